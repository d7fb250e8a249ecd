/*
 * Pairs an Android ColorMatrix with a GPUImage filter in one holder.
 */
package app.background.model;

import android.graphics.ColorMatrix;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterState {
    public ColorMatrix colorMatrix;
    public GPUImageFilter filter;
}
