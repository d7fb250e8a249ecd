package e.h.b;

import android.content.Context;

import e.h.b.w.k_2;

/**
 * Stand-in for the app-services entry (the hosted backend cannot be had here): one default app
 * per initialisation, holding its context and its remote-config component.
 */
public class g_2 {
    public static g_2 app;
    public final Context context;
    public k_2 remoteConfig;

    public g_2(Context context) {
        this.context = context;
    }

    public static g_2 b(Context context) {
        app = new g_2(context);
        return app;
    }
}
