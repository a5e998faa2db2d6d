package modules;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartedex.core.di.SealedClassAdapterFactory;

import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.AtomNotification;
import com.lorrovia.sdk.android.AtomManager;

import app.config3.KeyDecryptor;
import app.vpn.settings.NetworkConnectivity;
import vpn.AtomInitCallback;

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

    /**
     * The VPN SDK. App's injected session needs it before App.onCreate reaches its own
     * AtomManager.initialize (a repeat there hands back this instance), so it is initialized here
     * with the configuration App builds.
     */
    public AtomManager provideAtomManager(Application application) {
        AtomConfiguration.Builder builder = new AtomConfiguration.Builder(KeyDecryptor.atomSecret.getValue());
        try {
            // The SDK's servers are this machine's, at the base URL the key library serves.
            builder.setBaseUrl(new java.net.URL(KeyDecryptor.gatewayBaseUrl.getValue()));
        } catch (java.net.MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        builder.setVpnInterfaceName(application.getString(com.lorrovia.bpc.R.string.app_name));
        builder.persistVPNDetails(true);
        builder.setNotification(new AtomNotification.Builder(99999, application.getString(com.lorrovia.bpc.R.string.app_name),
                application.getString(com.gartedex.huawei.free.vpn.proxy.R.string.msg_you_are_secured),
                com.gartedex.huawei.free.vpn.proxy.R.drawable.ic_notification, -1).build());
        try {
            AtomManager.initialize(application, builder.build(), AtomInitCallback.INSTANCE);
        } catch (AtomValidationException e) {
            throw new IllegalStateException(e);
        }
        return AtomManager.getInstance();
    }
}
