/*
 * Lazily creates one shared store with double-checked locking. When a remote config fetch
 * completes, it copies a non-empty "rate_js" string into the "bcoe_rate_prefs" preferences.
 */
package app.rate;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import lib.core.app.AppHolder;

public class RateConfigStore {
    public static RateConfigStore instance;
    public FirebaseRemoteConfig remoteConfig;
    public Context appContext;

    public RateConfigStore(Context context) {
        // Keeping the application context stops the static instance from holding an activity.
        this.appContext = context.getApplicationContext();
    }

    public static RateConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (RateConfigStore.class) {
                if (instance == null) {
                    instance = new RateConfigStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存rate弹窗配置到本地
     */
    public void onFetchComplete(Task<Boolean> fetchTask) {
        // remoteConfig is never assigned here, so it must be set before this runs; the fetch
        // task's result is not read.
        String jsString = remoteConfig.getString("rate_js");
        if (jsString != null && appContext != null) {
            if (!TextUtils.isEmpty(jsString)) {
                AppHolder.putString(appContext, "bcoe_rate_prefs", "rate_js", jsString);
            }
        }
    }
}
