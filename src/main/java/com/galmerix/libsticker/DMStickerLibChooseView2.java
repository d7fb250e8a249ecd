/*
 * Inflates a selector layout and fills its container with two sticker icon items, then gives the
 * container a minimum width of 100 dp.
 */
package com.galmerix.libsticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galmerix.libsticker.sticker2.DMSticker2IconItemView;

import lib.core.app.AppHolder;

public class DMStickerLibChooseView2 extends FrameLayout{
	public LinearLayout iconContainer;
	public DMStickerLibChooseView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater localLayoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		localLayoutInflater.inflate(R.layout.dm_view_selector_sticker, this, true);
		iconContainer = findViewById(R.id.ly_container);
		// Each item is built only from the view's context; nothing else is set on it here.
		DMSticker2IconItemView localDMSticker2IconItemView1 = new DMSticker2IconItemView(getContext());
		// With weight 1 on both items, they share the container width equally.
		LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
		iconContainer.addView(localDMSticker2IconItemView1, localLayoutParams1);
		DMSticker2IconItemView localDMSticker2IconItemView2 = new DMSticker2IconItemView(getContext());
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
		iconContainer.addView(localDMSticker2IconItemView2, localLayoutParams2);
		// Example: at density 2 the minimum is 200 px, and the equal weights give each item at
		// least 100 px.
		iconContainer.setMinimumWidth(AppHolder.dpToPx(getContext(), 100.0F));
	}

}
