package com.google.firebase.remoteconfig;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * Stand-in for the remote-config service, which cannot be had here: it keeps the in-app defaults
 * and answers them from getString; a fetch fails, saying that no server was reached.
 */
public class FirebaseRemoteConfig {
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Defaults defaultConfigs = new Defaults();
    public FirebaseRemoteConfigSettings settings;

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /**
     * Before initializeApp this throws NullPointerException, unlike Firebase, whose
     * FirebaseApp.getInstance throws IllegalStateException.
     */
    public static FirebaseRemoteConfig getInstance() {
        if (FirebaseApp.app.remoteConfig == null) {
            FirebaseApp.app.remoteConfig = new FirebaseRemoteConfig(FirebaseApp.app.context);
        }
        return FirebaseApp.app.remoteConfig;
    }

    public Void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return null;
    }

    /** Fetch and activate: there is no server, so the task fails and the defaults stay active. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> task = new TaskCompletionSource<>();
        executor.execute(() -> task.setException(new IOException("No remote config server was reached")));
        return task.getTask();
    }

    /** The continuation after the defaults are stored: a task with no result. */
    public static <R> Task<R> defaultsStored(ConfigContainer stored) {
        return Tasks.forResult((R) null);
    }

    /** The value for key from the defaults, or "" when there is none. */
    public String getString(String key) {
        ConfigContainer container = defaultConfigs.container;
        return container == null ? "" : container.configs.optString(key, "");
    }

    public static class Defaults {
        public volatile ConfigContainer container;

        public Task<ConfigContainer> put(ConfigContainer container) {
            this.container = container;
            return Tasks.forResult(container);
        }
    }
}
