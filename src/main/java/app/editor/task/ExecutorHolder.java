/*
 * Supplies two shared executors, each created on first use: a fixed-size background pool sized to
 * the CPU count, and one that runs tasks on the Android main thread by posting them to its
 * Handler.
 */
package app.editor.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    public static ExecutorService pool;

    public static Executor getPool() {
        if (pool == null) {
            synchronized (ExecutorHolder.class) {
                if (pool == null) {
                    int processors = Runtime.getRuntime().availableProcessors();
                    // Falls back to two threads if the runtime reports no processors; on an 8-core
                    // device the pool has 8 threads.
                    int threadCount = processors > 0 ? processors : 2;
                    pool = Executors.newFixedThreadPool(threadCount);
                }
            }
        }
        return pool;
    }

    public static class MainThreadExecutor implements Executor {

        /**
         * Bound to the main looper, so posted runnables run on the UI thread in the order they
         * were posted, whatever thread calls execute.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        public static MainThreadExecutor instance;

        public static MainThreadExecutor getInstance() {
            if (instance == null) {
                synchronized (MainThreadExecutor.class) {
                    if (instance == null) {
                        instance = new MainThreadExecutor();
                    }
                }

            }
            return instance;
        }

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }

}
