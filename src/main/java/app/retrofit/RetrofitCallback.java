/*
 * Adapts Retrofit's asynchronous Callback to a RetrofitCallProducer: failures pass through
 * LocationHelperFactory.rethrowFatal and then go to emitError, and responses go to setResponse.
 */
package app.retrofit;

import retrofit2.p_2;

import app.vpn.util.LocationHelperFactory;

public class RetrofitCallback implements retrofit2.Callback<Object> {
    public final RetrofitCallProducer producer;

    public RetrofitCallback(AsyncCallOnSubscribe parent, RetrofitCallProducer producer) {
        this.producer = producer;
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        LocationHelperFactory.rethrowFatal(t);
        producer.emitError(t);
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, p_2<Object> response) {
        producer.setResponse(response);
    }
}
