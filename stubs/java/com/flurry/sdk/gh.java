package com.flurry.sdk;

/** Stand-in for the analytics service's event kinds. */
public class gh {
    public enum a {
        CUSTOM
    }
}
