package com.flurry.android;

import android.content.Context;

import e.g.a.e_2;

/**
 * Stand-in for the analytics agent (the analytics service cannot be had here): the builder starts
 * the local agent, which logs events on this machine.
 */
public class FlurryAgent {
    public static volatile boolean started;

    /** Whether the agent was started. */
    public static boolean isStarted() {
        return started;
    }

    public static class Builder {
        public boolean k;
        public boolean e_4;
        public boolean f;
        public int c;
        public boolean b_3;
        public e_2 i;

        /**
         * Only sets started and ignores both arguments, unlike Flurry, which initialises its SDK
         * here.
         */
        public void build(Context context, String apiKey) {
            started = true;
        }
    }
}
