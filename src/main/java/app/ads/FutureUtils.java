/*
 * Builds derived futures from a FutureResult and reads futures with a bounded wait. withTimeout,
 * transform and transformWith each create a new c1_2, and chainTo takes one. Each hooks a listener
 * runnable onto the source and calls propagate, which registers an ActionRunnable2 on the derived
 * future that refers to the source. The two resolve helpers block on get. On any exception they
 * cancel the future with interruption, report the exception under "Futures.resolveFuture" and
 * return the caller's default.
 */
package app.ads;

import app.background.TaskRunnable;
import app.futures.ResponseHolder;
import app.task.ActionRunnable;
import app.task.ActionRunnable2;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@Keep2
public final class FutureUtils {
    /**
     * Casts its first argument to c1_2 and registers on its f with Executors2.defaultExecutor. A
     * FutureResult of any other class fails here with ClassCastException.
     */
    public static <A, B> void propagate(FutureResult<A> futureResult, Future<B> future) {
        ((com.google.android.gms.internal.ads.c1_2) futureResult).f.a(new ActionRunnable2(futureResult, future), Executors2.defaultExecutor);
    }

    public static <V> FutureResult<V> withTimeout(FutureResult<V> futureResult, long timeout, TimeUnit timeUnit, ScheduledExecutorService scheduledExecutorService) {
        com.google.android.gms.internal.ads.c1_2<V> settableFuture = new com.google.android.gms.internal.ads.c1_2<>();
        propagate(settableFuture, futureResult);
        // The DelayedTask is given the returned future, not the source. The ScheduledFuture is
        // kept so the canceller below can refer to it.
        final ScheduledFuture<?> schedule = scheduledExecutorService.schedule(new DelayedTask(settableFuture), timeout, timeUnit);
        chainTo(futureResult, settableFuture);
        // Attached to the returned future only after schedule exists, since FutureCanceller is
        // built from that ScheduledFuture.
        settableFuture.f.a(new FutureCanceller(schedule), Executors2.defaultExecutor);
        return settableFuture;
    }

    /**
     * Example: a 500 ms timeout on an unfinished future ends in TimeoutException, which the
     * generic branch catches, cancelling the future and returning defaultValue. A future that
     * completes with null returns null, not the default.
     */
    public static <T> T resolveOrDefaultWithTimeout(Future<T> future, T defaultValue, long timeout, TimeUnit timeUnit) {
        try {
            return future.get(timeout, timeUnit);
        } catch (InterruptedException e) {
            Exception exception = e;
            future.cancel(true);
            com.google.android.gms.internal.ads.n0_2.b(5);
            // Restores the interrupt status that throwing InterruptedException cleared, so callers
            // further up still see it.
            Thread.currentThread().interrupt();
            SdkState sdkState = v6.g0_2.h();
            ExceptionReporter.create(sdkState.context, sdkState.versionInfo).report(exception, "Futures.resolveFuture");
            return defaultValue;
        } catch (Exception e2) {
            Exception exception = e2;
            // This branch is also reached for ExecutionException and CancellationException.
            // Cancelling a future that has already finished has no effect.
            future.cancel(true);
            com.google.android.gms.internal.ads.n0_2.b(6);
            SdkState sdkState = v6.g0_2.h();
            ExceptionReporter.create(sdkState.context, sdkState.versionInfo).report(exception, "Futures.resolveFuture");
            return defaultValue;
        }
    }

    public static <A, B> FutureResult<B> transform(FutureResult<A> futureResult, b8.d7_2<A, B> function, Executor executor) {
        com.google.android.gms.internal.ads.c1_2<B> settableFuture = new com.google.android.gms.internal.ads.c1_2<>();
        ((com.google.android.gms.internal.ads.c1_2) futureResult).f.a(new ResponseHolder(settableFuture, function, futureResult), executor);
        propagate(settableFuture, futureResult);
        return settableFuture;
    }

    public static <V> void addCallback(FutureResult<V> futureResult, b8.e7_2<V> futureCallback, Executor executor) {
        futureResult.addListener(new TaskRunnable(futureCallback, futureResult), executor);
    }

    public static <V> void chainTo(FutureResult<? extends V> futureResult, com.google.android.gms.internal.ads.c1_2<V> settableFuture) {
        propagate(settableFuture, futureResult);
        futureResult.addListener(new ActionRunnable(settableFuture, futureResult), Executors2.defaultExecutor);
    }

    public static <T> T resolveOrDefault(Future<T> future, T defaultValue) {
        try {
            // The wait length in milliseconds is read from AdConfig on every call, so a changed
            // flag value applies to the next call.
            ConfigFlag<Long> timeoutFlag = AdConstants.FUTURE_RESOLVE_TIMEOUT_MS;
            return future.get(AdConfig.getInstance().get(timeoutFlag).longValue(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Exception exception = e;
            future.cancel(true);
            com.google.android.gms.internal.ads.n0_2.b(5);
            Thread.currentThread().interrupt();
            v6.g0_2.h().reportException(exception, "Futures.resolveFuture");
            return defaultValue;
        } catch (Exception e2) {
            Exception exception = e2;
            future.cancel(true);
            com.google.android.gms.internal.ads.n0_2.b(6);
            v6.g0_2.h().reportException(exception, "Futures.resolveFuture");
            return defaultValue;
        }
    }

    public static <T> b8.k7_2<T> immediateFuture(T value) {
        return new b8.k7_2<>(value);
    }

    public static <A, B> FutureResult<B> transformWith(FutureResult<A> futureResult, com.google.android.gms.internal.ads.z0_2<? super A, ? extends B> transformer, Executor executor) {
        com.google.android.gms.internal.ads.c1_2<B> settableFuture = new com.google.android.gms.internal.ads.c1_2<>();
        futureResult.addListener(new AdTaskRunnable(settableFuture, transformer, futureResult), executor);
        propagate(settableFuture, futureResult);
        return settableFuture;
    }
}
