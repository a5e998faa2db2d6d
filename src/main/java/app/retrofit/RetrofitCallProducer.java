/*
 * Pairs one Retrofit call's result with a subscriber's request, using the AtomicInteger value as
 * two bits. Value 1 is set by p on any nonzero request, and value 2 is set when setResponse stores
 * the response. Whichever of setResponse and p completes the pair by compare-and-set calls
 * emitResult, so the response is delivered once whichever comes first. emitError skips this
 * handshake and forces state 3. unsubscribe sets a volatile flag that gates every delivery and
 * cancels the call.
 */
package app.retrofit;

import androidx.appcompat.widget.d0_2;

import ep.n_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.p_2;

import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;

import app.vpn.util.LocationHelperFactory;

import zo.f_2;
import zo.j_2;
import zo.k_2;

public final class RetrofitCallProducer<T> extends AtomicInteger implements k_2, f_2 {
    public final retrofit2.Call<T> call;
    public final j_2<? super p_2<T>> subscriber;

    /**
     * Holds the response between setResponse and a later p; volatile so that the thread winning
     * the 2-to-3 transition reads the stored value.
     */
    public volatile p_2<T> result;
    // state:
    // 000 - NO_REQUEST_NO_RESULT
    // 001 - HAS_REQUEST_NO_RESULT
    // 010 - NO_REQUEST_HAS_RESULT
    // 011 - HAS_REQUEST_HAS_RESULT
    public volatile boolean unsubscribed;

    public RetrofitCallProducer(retrofit2.Call<T> call, j_2<? super p_2<T>> subscriber) {
        this.call = call;
        this.subscriber = subscriber;
    }

    public void setResponse(p_2<T> response) {
        for (; ; ) {
            int state = get();
            switch (state) {
                case 0:
                    // Stored before the CAS: if a concurrent p wins 0 to 1 first, this CAS fails
                    // and the loop retries in state 1, emitting directly.
                    result = response;
                    if (compareAndSet(0, 2)) return;
                    break;
                case 1:
                    if (compareAndSet(1, 3)) {
                        emitResult(response);
                        return;
                    }
                    break;
                case 2:
                case 3:
                    // A response or error is already recorded, so setResponse may run at most once
                    // per producer and never after emitError.
                    throw new AssertionError();
                default:
                    throw new IllegalStateException(d0_2.a("Unknown state: ", state));
            }
        }
    }

    /**
     * Sets state 3 unconditionally, so a later p returns without emitting and a later setResponse
     * throws AssertionError; the error reaches subscriber.c only while not unsubscribed.
     */
    public void emitError(Throwable throwable) {
        set(3);
        if (!unsubscribed) {
            try {
                subscriber.c(throwable);
            } catch (OnCompletedFailedException | OnErrorFailedException | OnErrorNotImplementedException inner) {
                Objects.requireNonNull(n_2.f.b());
            } catch (Throwable inner) {
                LocationHelperFactory.rethrowFatal(inner);
                new CompositeException(throwable, inner);
                Objects.requireNonNull(n_2.f.b());
            }
        }
    }

    /**
     * Calls subscriber.d and then subscriber.b, each only while not unsubscribed. If d throws, b
     * is skipped, and a throwable outside the three rx exception types is passed on to
     * subscriber.c.
     */
    public final void emitResult(p_2<T> response) {
        try {
            if (!unsubscribed) {
                subscriber.d(response);
            }
        } catch (OnCompletedFailedException | OnErrorFailedException | OnErrorNotImplementedException inner) {
            Objects.requireNonNull(n_2.f.b());
            return;
        } catch (Throwable inner) {
            LocationHelperFactory.rethrowFatal(inner);
            try {
                subscriber.c(inner);
            } catch (OnCompletedFailedException | OnErrorFailedException | OnErrorNotImplementedException inner2) {
                Objects.requireNonNull(n_2.f.b());
            } catch (Throwable inner2) {
                LocationHelperFactory.rethrowFatal(inner2);
                new CompositeException(inner, inner2);
                Objects.requireNonNull(n_2.f.b());
            }
            return;
        }
        // Reached only when d returned normally or was skipped because of unsubscription.
        try {
            if (!unsubscribed) {
                subscriber.b();
            }
        } catch (OnCompletedFailedException | OnErrorFailedException | OnErrorNotImplementedException inner) {
            Objects.requireNonNull(n_2.f.b());
        } catch (Throwable inner) {
            LocationHelperFactory.rethrowFatal(inner);
            Objects.requireNonNull(n_2.f.b());
        }
    }

    @Override public boolean a() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        // The flag is set before call.cancel, so a delivery racing with cancellation sees it.
        unsubscribed = true;
        call.cancel();
    }

    @Override
    public void p(long n) {
        // Zero requests nothing; any other value counts as one request, since there is only a
        // single response to deliver.
        if (n == 0) return;
        // state:
        // 000 - NO_REQUEST_NO_RESULT   -> HAS_REQUEST_NO_RESULT
        // 010 - NO_REQUEST_HAS_RESULT -> HAS_REQUEST_HAS_RESULT
        for (; ; ) {
            int state = get();
            switch (state) {
                case 0:
                    if (compareAndSet(0, 1)) return;
                    break;
                case 1:
                    // Repeat requests change nothing, and state 3 means delivery already ran or
                    // emitError preempted it.
                    return;
                case 2:
                    // Winning 2 to 3 makes this thread the emitter of the stored result; losing
                    // means the state changed, so the loop reads it again.
                    if (compareAndSet(2, 3)) {
                        emitResult(result);
                        return;
                    }
                    break;
                case 3:
                    return;
                default:
                    throw new IllegalStateException(d0_2.a("Unknown state: ", state));
            }
        }
    }

}
