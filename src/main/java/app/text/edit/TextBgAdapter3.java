/*
 * Adapter and click listener that offer text background choices and apply the picked one to a
 * DM_TextFixedView3. Entry 0 shows the drawable dm_none and, when clicked, only removes the
 * current background. Every other entry is a color resource shown as a swatch. Clicking one turns
 * it into a solid bitmap, wraps that in a TextBgDrawer and sets it on the view's text drawer.
 * Items and item ids are the positions themselves, and every click ends with invalidate so the
 * view redraws.
 */
package app.text.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.photo.lib.text.draw.TextBgDrawer;

import org.nordavia.instatextview.R;
import org.nordavia.instatextview.edit.DM_TextFixedView3;

public class TextBgAdapter3 extends BaseAdapter implements AdapterView.OnItemClickListener {
	
	/**
	 * The resource ids are mixed: index 0 is a drawable and indices 1 to 16 are colors.
	 * onItemClick depends on this split, because only positions above 0 reach getColor.
	 */
	public int[] colors = {
		(R.drawable.dm_none),
		(R.color.text_bg_color_16),
		(R.color.text_bg_color_15),
		(R.color.text_bg_color_14),
		(R.color.text_bg_color_13),
		(R.color.text_bg_color_12),
		(R.color.text_bg_color_11),
		(R.color.text_bg_color_10),
		(R.color.text_bg_color_9),
		(R.color.text_bg_color_8),
		(R.color.text_bg_color_7),
		(R.color.text_bg_color_6),
		(R.color.text_bg_color_5),
		(R.color.text_bg_color_4),
		(R.color.text_bg_color_3),
		(R.color.text_bg_color_2),
		(R.color.text_bg_color_1)
		};
			
	public Context context;
	public DM_TextFixedView3 textView;
	
	public TextBgAdapter3(Context context, DM_TextFixedView3 textView) {
		this.context = context;
		this.textView = textView;
	}

	@Override
	public int getCount() {
		return   colors.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ImageView mImageView;
		if (convertView == null) {
			
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the inflater does not apply layout params from
			// the item layout's root.
			convertView = (LinearLayout) mInflater.inflate(R.layout.dm_text_background_item, null);
			
			mImageView = (ImageView) convertView.findViewById(R.id.text_bg_iamge);
			holder = new ViewHolder();
			holder.imageView = mImageView;
			// The holder is kept as the row's tag, so a recycled row reuses its ImageView without
			// another findViewById.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
			mImageView = holder.imageView;
		}
		
		// setImageResource takes both kinds of id in colors: a color id is shown as a plain color
		// fill.
		mImageView.setImageResource(colors[position]);
		return convertView;
	}
	
	public static class ViewHolder {
		public ImageView imageView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(position == 0){
			if(textView.textDrawer != null)
				textView.textDrawer.clearBackground();
			
			textView.invalidate();
		}else{
			if(textView.textDrawer != null)
				textView.textDrawer.clearBackground();
			
			// The swatch size comes from two dimension resources truncated to int, so 42.75 px
			// becomes 42. RGB_565 has no alpha channel, so the filled bitmap is opaque.
			Bitmap bitmap = Bitmap.createBitmap((int)context.getResources().getDimension(R.dimen.text_bg_image_w),  
					(int)context.getResources().getDimension(R.dimen.text_bg_image_h), Bitmap.Config.RGB_565);  
			new Canvas(bitmap).drawColor(context.getResources().getColor(colors[position]));
			
			// The TextBgDrawer receives the view's text drawer, the swatch, and a fixed rect from
			// (-15, -10) to (15, 10), which is 30 by 20.
			TextBgDrawer bgDrawer = new TextBgDrawer(
					textView.getTextDrawer(), 
					new BitmapDrawable(context.getResources(), bitmap),  
					new Rect(-15, -10, 15, 10));
			
			if(textView.textDrawer != null)
				textView.textDrawer.setBackground(bgDrawer, null, null, null,null);
			textView.invalidate();
		}
	}
}
