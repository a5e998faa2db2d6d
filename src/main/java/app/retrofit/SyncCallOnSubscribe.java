/*
 * Blocking counterpart of AsyncCallOnSubscribe. On subscription it clones the call, attaches a
 * RetrofitCallProducer, and runs execute() on the subscribing thread. A thrown exception goes to
 * emitError; otherwise the response goes to setResponse and is emitted once a request arrives.
 */
package app.retrofit;

import retrofit2.p_2;

import app.vpn.util.LocationHelperFactory;

import zo.j_2;

public final class SyncCallOnSubscribe<T> implements zo.e_2.a_2 {

    public final retrofit2.Call<T> call;

    public SyncCallOnSubscribe(retrofit2.Call<T> call) {
        this.call = call;
    }

    @Override
    public void a(Object subscriber) {
        j_2 s = (j_2) subscriber;
        retrofit2.Call<T> cloned = call.clone();

        RetrofitCallProducer producer = new RetrofitCallProducer<>(cloned, s);
        s.a.b(producer);
        s.f(producer);

        p_2<T> response;
        try {
            response = cloned.execute();
        } catch (Throwable inner) {
            LocationHelperFactory.rethrowFatal(inner);
            producer.emitError(inner);
            return;
        }
        producer.setResponse(response);
    }
}
