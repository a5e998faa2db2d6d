package com.lorrovia.sdk.android.di;

import android.app.Application;

import com.lorrovia.sdk.android.AtomManager;
import com.lorrovia.sdk.android.AtomManager_MembersInjector;
import com.lorrovia.sdk.android.common.TrafficMonitor;
import com.lorrovia.sdk.android.data.AtomApi;
import com.lorrovia.sdk.android.data.remote.AtomRemoteDataSourceImpl_Factory;
import com.lorrovia.sdk.android.data.remote.AtomRepository;
import com.lorrovia.sdk.android.data.remote.AtomRepository_Factory;
import com.lorrovia.sdk.android.wireguard.WireGuardVPNConfiguration;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import de.blinkt.openvpn.core.StatusListener;
import de.blinkt.openvpn.core.StatusListener_MembersInjector;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SDK's object graph: one OpenVPN status listener, and one traffic monitor, WireGuard
 * configuration and repository (over the HTTP API) per process, injected into the AtomManager.
 */
public class AtomController {
    public static StatusListener mStatus;
    private static Component component;

    public AtomController(Application application) {
        if (mStatus == null) {
            mStatus = new StatusListener();
            mStatus.init(application);
        }
    }

    public static synchronized Component getComponent(Application application) {
        if (component == null) component = new Component();
        return component;
    }

    /** Provides the graph's objects and injects them, in the manner of generated component code. */
    public static final class Component {
        private final Provider<TrafficMonitor> trafficMonitorProvider = DoubleCheck.provider((Provider<TrafficMonitor>) TrafficMonitor::new);
        private final Provider<WireGuardVPNConfiguration> wireGuardVPNConfigurationProvider =
                DoubleCheck.provider((Provider<WireGuardVPNConfiguration>) WireGuardVPNConfiguration::new);
        private final Provider<AtomApi> atomApiProvider = DoubleCheck.provider((Provider<AtomApi>) Component::provideAtomApi);
        private final Provider<AtomRepository> atomRepositoryProvider = DoubleCheck.provider(
                (Provider<AtomRepository>) AtomRepository_Factory.create(AtomRemoteDataSourceImpl_Factory.create(atomApiProvider)::get)::get);

        private static AtomApi provideAtomApi() {
            // One call at a time, so answers arrive in the order the repository sent the calls.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            OkHttpClient client = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .addInterceptor(chain -> {
                        // The per-call timeouts travel as headers and are not sent on.
                        Request request = chain.request();
                        okhttp3.Interceptor.Chain c = chain;
                        String connect = request.header(AtomApi.CONNECT_TIMEOUT);
                        String read = request.header(AtomApi.READ_TIMEOUT);
                        String write = request.header(AtomApi.WRITE_TIMEOUT);
                        if (connect != null) c = c.withConnectTimeout(Integer.parseInt(connect), TimeUnit.SECONDS);
                        if (read != null) c = c.withReadTimeout(Integer.parseInt(read), TimeUnit.SECONDS);
                        if (write != null) c = c.withWriteTimeout(Integer.parseInt(write), TimeUnit.SECONDS);
                        return c.proceed(request.newBuilder().removeHeader(AtomApi.CONNECT_TIMEOUT)
                                .removeHeader(AtomApi.READ_TIMEOUT).removeHeader(AtomApi.WRITE_TIMEOUT).build());
                    })
                    .build();
            // Every call names its full URL, so the base URL here is never used.
            // Answers are handed over on the main thread, as Retrofit does on a device (it only
            // picks that by itself when it detects the Android runtime).
            android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            return new Retrofit.Builder().baseUrl("http://localhost/").client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(AtomApi.class);
        }

        public void injectAtom(AtomManager atomManager) {
            AtomManager_MembersInjector.create(trafficMonitorProvider, wireGuardVPNConfigurationProvider, atomRepositoryProvider)
                    .injectMembers(atomManager);
            if (mStatus != null) StatusListener_MembersInjector.injectTrafficMonitor(mStatus, trafficMonitorProvider.get());
        }
    }
}
