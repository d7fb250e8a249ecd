package com.google.firebase.remoteconfig;

/** Stand-in for the remote-config settings (the service cannot be had here); it carries none. */
public class FirebaseRemoteConfigSettings {
    /**
     * Ignores the builder and holds no values, unlike Firebase, whose settings carry fetch
     * timeouts.
     */
    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
