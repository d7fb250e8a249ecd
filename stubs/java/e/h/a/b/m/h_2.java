package e.h.a.b.m;

/** Stand-in for the remote-config service's task (the service cannot be had here): a result or a failure. */
public abstract class h_2<T> {
    public volatile boolean complete;
    public T result;
    public Exception error;

    public boolean isSuccessful() {
        return complete && error == null;
    }
}
