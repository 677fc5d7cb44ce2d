/*
 * A subclass supplies onExecute and may override the two callbacks, which do nothing by default.
 * The parameter is fixed when the Task is built and handed back to onExecute by execute().
 */
package org.privirix.core.tools;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task's work on a background thread and hands its result or error to the main thread.
 */
public final class TaskHelper {

    /**
     * A cached pool starts a new thread whenever none is idle, so concurrent tasks are neither
     * queued nor capped.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskHelper() {
    }

    public static <P, R> void execute(Task<P, R> task) {
        EXECUTOR.execute(() -> {
            try {
                R result = task.onExecute(task.param);
                MAIN.post(() -> task.onPostResult(result));
            } catch (Exception e) {
                // Only Exception is caught; an Error thrown by onExecute never reaches onError.
                MAIN.post(() -> task.onError(e));
            }
        });
    }

    public abstract static class Task<P, R> {
        private final P param;

        public Task(P param) {
            this.param = param;
        }

        public abstract R onExecute(P param) throws Exception;

        public void onPostResult(R result) {
        }

        public void onError(Exception e) {
        }
    }
}
