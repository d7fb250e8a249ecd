package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Stand-in for the app-services entry (the hosted backend cannot be had here): one default app
 * per initialisation, holding its context and its remote-config component.
 */
public class FirebaseApp {
    public static FirebaseApp app;
    public final Context context;
    public FirebaseRemoteConfig remoteConfig;

    public FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Replaces any existing app, unlike Firebase, which returns the existing default app.
     */
    public static FirebaseApp initializeApp(Context context) {
        app = new FirebaseApp(context);
        return app;
    }
}
