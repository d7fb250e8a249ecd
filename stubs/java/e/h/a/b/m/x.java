package e.h.a.b.m;

import java.util.concurrent.Executor;

/** Stand-in for the queued completion listener: calls the listener on its executor. */
public class x implements j0.Listener {
    public final Executor executor;
    public final d_2 listener;

    public x(Executor executor, d_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(h_2<?> task) {
        executor.execute(() -> listener.a(task));
    }
}
