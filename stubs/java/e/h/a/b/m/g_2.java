package e.h.a.b.m;

/** Stand-in for the task success continuation. */
public interface g_2<T, R> {
    h_2<R> a(T value) throws Exception;
}
