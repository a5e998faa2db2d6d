/* Stand-in for the TaskScheduler library's task (not served): doInBackground runs where the task is run,
   and its result, or its failure, is handed to onSuccess or onFail on the main thread. */
package com.silencedut.taskscheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class Task<R> implements Runnable {
    public abstract R doInBackground() throws Exception;

    public void onSuccess(R result) {
    }

    public void onFail(Throwable throwable) {
    }

    @Override
    public final void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            R result = doInBackground();
            main.post(() -> onSuccess(result));
        } catch (Throwable t) {
            main.post(() -> onFail(t));
        }
    }
}
