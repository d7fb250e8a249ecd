package e.h.b.w;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import e.h.b.g_2;

/**
 * Stand-in for the remote-config service, which cannot be had here: it keeps the in-app defaults
 * and answers them from getString; a fetch fails, saying that no server was reached.
 */
public class k_2 {
    public final Context a_4;
    public final Executor c = Executors.newSingleThreadExecutor();
    public final Defaults f = new Defaults();
    public l_2 settings;

    public k_2(Context context) {
        this.a_4 = context;
    }

    public static k_2 b() {
        if (g_2.app.remoteConfig == null) {
            g_2.app.remoteConfig = new k_2(g_2.app.context);
        }
        return g_2.app.remoteConfig;
    }

    public Void a(l_2 settings) {
        this.settings = settings;
        return null;
    }

    /** Fetch and activate: there is no server, so the task fails and the defaults stay active. */
    public Task<Boolean> a() {
        TaskCompletionSource<Boolean> task = new TaskCompletionSource<>();
        c.execute(() -> task.setException(new IOException("No remote config server was reached")));
        return task.getTask();
    }

    public static <R> Task<R> a(e.h.b.w.n.k_2 stored) {
        return Tasks.forResult((R) null);
    }

    /** The value for key from the defaults, or "" when there is none. */
    public String getString(String key) {
        e.h.b.w.n.k_2 container = f.container;
        return container == null ? "" : container.a.optString(key, "");
    }

    public static class Defaults {
        public volatile e.h.b.w.n.k_2 container;

        public Task<e.h.b.w.n.k_2> b(e.h.b.w.n.k_2 container) {
            this.container = container;
            return Tasks.forResult(container);
        }
    }
}
