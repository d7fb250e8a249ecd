package e.h.a.b.m;

/** Stand-in for the task completion listener. */
public interface d_2<T> {
    void a(h_2<T> task);
}
