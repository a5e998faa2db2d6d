/*
 * OkHttp EventListener.Factory that hands every Call the same shared listener rather than creating
 * one per call.
 */
package app.di;

import okhttp3.Call;
import okhttp3.EventListener;

public final class SessionProviderFactory implements EventListener.Factory {
    public final EventListener delegate;

    public SessionProviderFactory(EventListener delegate) {
        this.delegate = delegate;
    }


    @Override
    public final EventListener create(Call call) {
        return delegate;
    }
}
