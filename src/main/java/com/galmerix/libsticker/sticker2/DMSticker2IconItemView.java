/*
 * Plain AppCompatImageView subclass with no added behaviour, built from a context only.
 */
package com.galmerix.libsticker.sticker2;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** One icon of the sticker selector. */
public class DMSticker2IconItemView extends AppCompatImageView {
    public DMSticker2IconItemView(Context context) {
        super(context);
    }
}
