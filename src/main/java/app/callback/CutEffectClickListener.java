/*
 * Handles a tap on one effect in the paste screen's effect list. A tap on an effect whose content
 * is already on the device selects it, tells the item-select listener and scrolls the list to
 * center the item. A tap on an effect that is not yet on the device selects it, centers it and
 * starts downloading its zip. Taps on an empty slot or on an effect still downloading are ignored.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import app.collage.util.CollageListBuilder;

import app.cutout.effects.EffectRepository;

import app.cutout.editor.common.module.download.EffectDownloader;

import photo.editor.cutout.pic.show.activity.PasteActivity;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;
import photo.editor.cutout.pic.show.cutouteffect.res.WBEffectResType;

public class CutEffectClickListener implements View.OnClickListener {
    public final PasteActivity.EffectAdapter.EffectHolder holder;
    public final int position;

    public CutEffectClickListener(PasteActivity.EffectAdapter.EffectHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is created, so it must still match the adapter's
        // list when the tap arrives.
        CutEffectRes cutEffectRes = holder.adapter.effects.get(position);
        if (cutEffectRes == null) {
            return;
        }
        // An effect that is still downloading ignores further taps, so a second download is not
        // started.
        if (PasteActivity.isEffectDownloading(holder.adapter.activity, cutEffectRes)) {
            return;
        }
        if (cutEffectRes.isContentExists(holder.thumbView.getContext())) {
            // Tapping the item that is already selected does nothing, except for the effect with
            // this one fixed id, which is handled again on every tap.
            if (position == holder.adapter.selectedPosition && !TextUtils.equals("addresrabsd", cutEffectRes.getUniqueId())) {
                return;
            }
            if (null != holder.adapter.itemSelectListener) {
                holder.adapter.itemSelectListener.onItemSelected(position);
            }
            // The bounds check keeps selectedPosition a valid index. Both the old and the new rows
            // are notified so each redraws its selected state.
            if (position >= 0 && position < holder.adapter.effects.size()) {
                holder.adapter.previousPosition = holder.adapter.selectedPosition;
                holder.adapter.selectedPosition = position;
                holder.adapter.notifyItemChanged(holder.adapter.previousPosition);
                holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            }
            if (holder.adapter.activity.effectRecycler != null) {
                // The scroll distance is the item's center minus half the screen width. For
                // example, left 300, width 100 and screen 1080 give 300 - 540 + 50 = -190, so the
                // list scrolls 190 pixels back and the item ends up centered.
                float shift = holder.itemView.getLeft() - holder.adapter.activity.screenWidth / 2f;
                int newScrollX = (int) (shift + (float) holder.itemView.getWidth() / 2);
                holder.adapter.activity.effectRecycler.smoothScrollBy(newScrollX, 0);
            }
        } else {
            if (position >= 0 && position < holder.adapter.effects.size()) {
                holder.adapter.previousPosition = holder.adapter.selectedPosition;
                holder.adapter.selectedPosition = position;
                holder.adapter.notifyItemChanged(holder.adapter.previousPosition);
                holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            }
            if (holder.adapter.activity.effectRecycler != null) {
                float shift = holder.itemView.getLeft() - holder.adapter.activity.screenWidth / 2f;
                int newScrollX = (int) (shift + (float) holder.itemView.getWidth() / 2);
                holder.adapter.activity.effectRecycler.smoothScrollBy(newScrollX, 0);
            }
            // The .tmp and .zip paths share this base path, and the contents are unpacked into the
            // sibling "_data/" directory.
            String dir = EffectRepository.tag + holder.thumbView.getContext().getPackageName() + "/cuteffect/" + cutEffectRes.getResName();
            String dstDir = EffectRepository.tag + holder.thumbView.getContext().getPackageName() + "/cuteffect/" + cutEffectRes.getResName() + "_data/";
            // Only resources of type ONLINE are fetched as online downloads. Progress is reported
            // to the holder's listener.
            boolean onlineDownload = (cutEffectRes.getResType() == WBEffectResType.ONLINE);
            EffectDownloader.getInstance().download(onlineDownload, holder.thumbView.getContext(),
                    cutEffectRes.getZipUrl(),
                    CollageListBuilder.withSuffix(dir, ".tmp"),
                    CollageListBuilder.withSuffix(dir, ".zip"),
                    dstDir, holder.progressListener);
        }
    }
}
