/*
 * Base class for cancellable work: subclasses supply onExecute and onCancelled, and the shared
 * runnable goes to a thread pool whenever getResult or getFuture is called.
 */
package app.ads;

import tasks.TaskRunnable;

@Keep2
public abstract class CancellableTask implements Cancellable {
    /**
     * The runnable is built once per task, so each getResult or getFuture call submits the same
     * runnable again.
     */
    public final Runnable runnable;
    public volatile Thread thread;
    public boolean useLoaderThread;

    public abstract void onCancelled();

    public abstract void onExecute();

    public CancellableTask() {
        this.useLoaderThread = false;
        this.runnable = new TaskRunnable(this);
    }

    /**
     * This constructor routes submissions to the loader executor.
     */
    public CancellableTask(boolean loaderThread) {
        this.useLoaderThread = true;
        this.runnable = new TaskRunnable(this);
    }

    @Override
    public final void cancel() {
        onCancelled();
        // onCancelled runs first; the thread is interrupted only if something has recorded it, and
        // because the field is volatile, a write from the worker is visible here.
        if (this.thread != null) {
            this.thread.interrupt();
        }
    }

    @Override
    public final Object getResult() {
        if (this.useLoaderThread) {
            return ((Executor2) ThreadPools.loaderExecutor).submit(this.runnable);
        }
        return ThreadPools.submit(this.runnable);
    }

    public final Future2 getFuture() {
        if (this.useLoaderThread) {
            return ((Executor2) ThreadPools.loaderExecutor).submit(this.runnable);
        }
        return ThreadPools.submit(this.runnable);
    }
}
