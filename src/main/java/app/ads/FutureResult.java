package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners once it is done: each listener runs on its executor, at once when
 * it is added after completion.
 */
public interface FutureResult<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
