package app.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

@Keep2
public final class ListenableFutureTask<V> extends FutureTask<V> implements FutureResult<V> {
    /** Queue of listeners to run when the future is done. */
    public final DeferredTaskQueue listeners = new DeferredTaskQueue();

    /** Creates an instance. */
    public ListenableFutureTask(Runnable runnable, V result) {
        super(runnable, result);
    }

    /** Creates an instance. */
    public ListenableFutureTask(Callable<V> callable) {
        super(callable);
    }

    /**
     * FutureTask calls done() once on any completion: success, failure or cancellation. Draining
     * here releases every listener queued so far.
     */
    @Override
    public final void done() {
        listeners.setReadyAndDrain();
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        listeners.executeWhenReady(listener, executor);
    }
}
