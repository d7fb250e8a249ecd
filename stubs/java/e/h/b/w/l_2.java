package e.h.b.w;

/** Stand-in for the remote-config settings (the service cannot be had here); it carries none. */
public class l_2 {
    public l_2(b builder, Object unused) {
    }

    public static class b {
    }
}
