package lib.image.bitmap.util;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Stand-in for the GPU (OpenGL ES 2) that GPUImage renders filters on, used where no GL context
 * can be made, as on a JVM host: it renders nothing and hands back a copy of the input, so the
 * callers' flow (filter built, result delivered, result shown) runs unchanged.
 */
public class GpuRenderStandIn {
    public static Bitmap render(Bitmap bitmap, GPUImageFilter filter) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
