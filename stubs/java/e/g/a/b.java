package e.g.a;

import android.content.Context;

/**
 * Stand-in for the analytics agent (the analytics service cannot be had here): the builder starts
 * the local agent, which logs events on this machine.
 */
public class b {
    public static volatile boolean started;

    /** Whether the agent was started. */
    public static boolean a() {
        return started;
    }

    public static class a {
        public boolean k;
        public boolean e_4;
        public boolean f;
        public int c;
        public boolean b_3;
        public e_2 i;

        public void a(Context context, String apiKey) {
            started = true;
        }
    }
}
