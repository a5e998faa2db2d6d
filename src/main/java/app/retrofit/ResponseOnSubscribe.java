/*
 * Wraps an upstream source of p_2 values so that each subscriber receives them through a
 * ResponseSubscriber. When response.a() is true, the field response.b goes to the downstream's d.
 * Otherwise an HttpException built from the response goes to the downstream's c, and the
 * terminated flag is set. After that, later b and c calls are not forwarded.
 */
package app.retrofit;

import ep.n_2;

import java.util.Objects;

import retrofit2.adapter.rxjava.HttpException;
import retrofit2.p_2;

import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;

import app.vpn.util.LocationHelperFactory;

import zo.j_2;

public final class ResponseOnSubscribe<T> implements zo.e_2.a_2 {

    public final zo.e_2.a_2<p_2<T>> upstream;

    public ResponseOnSubscribe(zo.e_2.a_2<p_2<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void a(Object subscriber) {
        // A new wrapper is made for each subscription, so the terminated flag belongs to that
        // subscription alone.
        upstream.a(new ResponseSubscriber<>((j_2) subscriber));
    }

    public static class ResponseSubscriber<R> extends j_2<p_2<R>> {

        public final j_2<? super R> downstream;
        /**
         * Set only on the HttpException path; once true, the downstream gets no further b or c.
         */
        public boolean terminated;

        public ResponseSubscriber(j_2<? super R> subscriber) {
            super(subscriber, true);
            this.downstream = subscriber;
        }

        @Override
        public void b() {
            if (!terminated) {
                downstream.b();
            }
        }

        @Override
        public void c(Throwable throwable) {
            if (!terminated) {
                downstream.c(throwable);
            } else {
                new AssertionError(
                        "This should never happen! Report as a Retrofit bug with the full stacktrace.")
                        .initCause(throwable);
                Objects.requireNonNull(n_2.f.b());
            }
        }

        @Override
        public void d(p_2<R> response) {
            if (response.a()) {
                downstream.d(response.b);
            } else {
                // Set before downstream.c runs, so a b or c that arrives afterward, even while
                // that call is still in progress, is dropped.
                terminated = true;
                Throwable t = new HttpException(response);
                try {
                    downstream.c(t);
                } catch (OnCompletedFailedException | OnErrorFailedException
                         | OnErrorNotImplementedException inner) {
                    Objects.requireNonNull(n_2.f.b());
                } catch (Throwable inner) {
                    LocationHelperFactory.rethrowFatal(inner);
                    new CompositeException(t, inner);
                    Objects.requireNonNull(n_2.f.b());
                }
            }
        }
    }

}
