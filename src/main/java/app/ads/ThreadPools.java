/*
 * Two shared executors are built once in the static initializer: a default pool that grows on
 * demand and a fixed-size loader pool. Both submit and execute go through the default executor and
 * return a Future2.
 */
package app.ads;

import app.background.NamedThreadFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep2
public final class ThreadPools {
    public static final ExecutorHandle defaultExecutor;
    public static final ExecutorHandle loaderExecutor;

    static {
            // A SynchronousQueue holds no tasks, so a task that finds no idle thread starts a new
            // one. Two core threads stay alive, and extra threads exit after 10 s idle.
            defaultExecutor = Executors2.wrap(new ThreadPoolExecutor(2, Integer.MAX_VALUE,
                    10, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), new NamedThreadFactory("Default")));

            // Five threads share an unbounded queue, so extra tasks wait in line.
            // allowCoreThreadTimeOut lets all five threads exit after 10 s idle.
            final ThreadPoolExecutor loaderPool = new ThreadPoolExecutor(5,
                    5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory("Loader"));
            loaderPool.allowCoreThreadTimeOut(true);
        loaderExecutor = Executors2.wrap(loaderPool);
    }

    public static <T> Future2<T> submit(final Callable<T> callable) {
        // This relies on wrap returning a DelegatingExecutor; any other type makes the cast throw
        // ClassCastException.
        return ((DelegatingExecutor) defaultExecutor).submit(callable);
    }

    public static Future2<?> execute(final Runnable runnable) {
        return ((DelegatingExecutor) defaultExecutor).execute(runnable);
    }
}
