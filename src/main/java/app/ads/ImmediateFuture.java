/*
 * Future that is already complete with a fixed value. It never cancels, and get never blocks and
 * ignores any timeout.
 */
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@Keep2 public final class ImmediateFuture<T> implements FutureResult<T> {
    public final T value;
    public final DeferredTaskQueue listeners;

    public ImmediateFuture(T t) {
        this.value = t;
        this.listeners = new DeferredTaskQueue();
        // The listener queue is set ready before addListener can run. Later listeners are
        // therefore handed to executeWhenReady on a queue already past this call.
        this.listeners.setReadyAndDrain();
    }

    @Override
    public final boolean cancel(boolean z) {
        return false;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.listeners.executeWhenReady(runnable, executor);
    }

    @Override
    public final T get() {
        return this.value;
    }

    @Override
    public final T get(long j, TimeUnit timeUnit) {
        return this.value;
    }
}
