package e.h.a.b.m;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the task implementation: completes once, then runs each queued listener once. */
public class j0<T> extends h_2<T> {
    public final Queue b = new Queue();

    public void setResult(T value) {
        result = value;
        complete = true;
        f();
    }

    public void setException(Exception e) {
        error = e;
        complete = true;
        f();
    }

    /** Runs the queued listeners if the task is complete. */
    public void f() {
        if (complete) {
            b.flush(this);
        }
    }

    public interface Listener {
        void onComplete(h_2<?> task);
    }

    public static class Queue {
        public final List<Listener> items = new ArrayList<>();

        public synchronized void a(Listener listener) {
            items.add(listener);
        }

        public void flush(h_2<?> task) {
            List<Listener> ready;
            synchronized (this) {
                ready = new ArrayList<>(items);
                items.clear();
            }
            for (Listener listener : ready) {
                listener.onComplete(task);
            }
        }
    }
}
