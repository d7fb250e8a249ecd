/*
 * Holds the storage permissions HomeFragment requests and one static slot for the effect selection
 * waiting on that request's result.
 */
package app.home;

import java.lang.ref.WeakReference;

import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;

public final class StoragePermissions {

    /**
     * Single shared slot, overwritten by each new pending selection and cleared after a result.
     */
    public static PendingEffect pendingCallback;

    public final static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    // Effect selection kept until the storage permission result arrives
    public final static class PendingEffect {
        /**
         * Held weakly so a parked selection does not keep a destroyed fragment alive.
         */
        public final WeakReference<HomeFragment> fragment;
        public final String keyword;
        public final CutEffectRes effect;

        public PendingEffect(HomeFragment fragment, String keyword, CutEffectRes effect) {
            this.fragment = new WeakReference<>(fragment);
            this.keyword = keyword;
            this.effect = effect;
        }
    }
}
