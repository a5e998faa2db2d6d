package modules;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartedex.core.di.SealedClassAdapterFactory;

import app.vpn.settings.NetworkConnectivity;

/**
 * App-wide helpers: the JSON mapper and the connectivity check.
 */
public final class AppModule {

    public Gson provideGson() {
        return new GsonBuilder().registerTypeAdapterFactory(new SealedClassAdapterFactory()).create();
    }

    public NetworkConnectivity provideNetworkConnectivity(Context context) {
        return new NetworkConnectivity(context);
    }
}
