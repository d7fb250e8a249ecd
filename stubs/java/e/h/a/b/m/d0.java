package e.h.a.b.m;

import java.util.concurrent.Executor;

/**
 * Stand-in for the queued success continuation: on success it runs the continuation on its
 * executor and completes next with the continuation's task; a failure passes straight on.
 */
public class d0 implements j0.Listener {
    public final Executor executor;
    public final g_2 continuation;
    public final j0 next;

    public d0(Executor executor, g_2 continuation, j0 next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    @Override
    public void onComplete(h_2<?> task) {
        if (!task.isSuccessful()) {
            next.setException(task.error);
            return;
        }
        executor.execute(() -> {
            try {
                j0<?> then = (j0<?>) continuation.a(task.result);
                then.b.a(done -> {
                    if (done.isSuccessful()) {
                        next.setResult(done.result);
                    } else {
                        next.setException(done.error);
                    }
                });
                then.f();
            } catch (Exception e) {
                next.setException(e);
            }
        });
    }
}
