/* Stand-in for the TaskScheduler library (not served): background work on a small thread pool, results
   on the main thread. */
package com.silencedut.taskscheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskScheduler {
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "task-scheduler");
        t.setDaemon(true);
        return t;
    });
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <R> void execute(Task<R> task) {
        executor.execute(task);
    }

    public static void runOnUIThread(Runnable runnable) {
        main.post(runnable);
    }
}
