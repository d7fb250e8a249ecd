package e.h.a.b.d.k.p;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import e.h.a.b.m.h_2;
import e.h.a.b.m.j0;

/** Stand-in for the task helpers: a task of a call run on an executor, or of a ready result. */
public class a {
    public static <T> h_2<T> a(Executor executor, Callable<T> callable) {
        j0<T> task = new j0<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static <T> h_2<T> a(T result) {
        j0<T> task = new j0<>();
        task.setResult(result);
        return task;
    }
}
