package e.h.b.w;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import e.h.a.b.m.h_2;
import e.h.a.b.m.j0;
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
    public h_2<Boolean> a() {
        j0<Boolean> task = new j0<>();
        c.execute(() -> task.setException(new IOException("No remote config server was reached")));
        return task;
    }

    public static <R> h_2<R> a(e.h.b.w.n.k_2 stored) {
        return e.h.a.b.d.k.p.a.a((R) null);
    }

    /** The value for key from the defaults, or "" when there is none. */
    public String getString(String key) {
        e.h.b.w.n.k_2 container = f.container;
        return container == null ? "" : container.a.optString(key, "");
    }

    public static class Defaults {
        public volatile e.h.b.w.n.k_2 container;

        public h_2<e.h.b.w.n.k_2> b(e.h.b.w.n.k_2 container) {
            this.container = container;
            return e.h.a.b.d.k.p.a.a(container);
        }
    }
}
