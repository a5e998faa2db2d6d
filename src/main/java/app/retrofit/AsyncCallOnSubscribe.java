/*
 * On each subscription, clones the Retrofit call so that the stored call can be used again, wires
 * a RetrofitCallProducer to the subscriber, and enqueues the clone with a RetrofitCallback.
 */
package app.retrofit;

import zo.j_2;

public final class AsyncCallOnSubscribe<T> implements zo.e_2.a_2 {
    public final retrofit2.Call<T> call;

    public AsyncCallOnSubscribe(retrofit2.Call<T> call) {
        this.call = call;
    }

    @Override
    public void a(Object subscriber) {
        j_2 s = (j_2) subscriber;
        retrofit2.Call<T> cloned = call.clone();

        RetrofitCallProducer producer = new RetrofitCallProducer<>(cloned, s);
        s.a.b(producer);
        s.f(producer);

        cloned.enqueue((retrofit2.Callback<T>) new RetrofitCallback(this, producer));
    }
}
