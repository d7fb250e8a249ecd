/*
 * Reports a tap on an effect tile to the adapter's listener, passing the current group name and
 * the effect at the index captured at bind time.
 */
package app.cutout.effects;

import android.view.View;

import java.util.List;

import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;

public class ItemClickListener implements View.OnClickListener {

    public final CutEffectAdapter.ViewHolder holder;
    public final int position;

    public ItemClickListener(CutEffectAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (holder.adapter.listener != null) {
            List<CutEffectRes> effects = holder.adapter.effects;
            if (effects != null) {

                // The list may have shrunk since the bind, so the index is checked again and
                // out-of-range taps are ignored.
                if (position >= 0 && position < effects.size()) {

                    holder.adapter.listener.onSelect(
                            holder.adapter.groupName,
                            holder.adapter.effects.get(position));
                }
            }
        }
    }
}
