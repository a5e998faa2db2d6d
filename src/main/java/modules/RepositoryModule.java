package modules;

import android.content.Context;

import com.gartedex.core.api.DialerApi;
import com.gartedex.core.api.DomainFrontingApi;
import com.gartedex.core.data.domainfronting.DomainProvider;
import com.gartedex.core.data.ipaddress.IpAddressLocalDataSource;
import com.gartedex.core.data.login.LoginRemoteDataSource;
import com.gartedex.core.data.login.LoginRepository;
import com.google.gson.Gson;

import app.prefs.KeyValueStore;
import app.prefs.PreferenceStore;
import app.vpn.settings.NetworkConnectivity;

/**
 * The repositories and data sources that have no generated factory of their own.
 */
public final class RepositoryModule {

    public DomainProvider provideDomainProvider(Context context, KeyValueStore storage, DomainFrontingApi api,
                                                NetworkConnectivity network, Gson gson) {
        return new DomainProvider(context, storage, api, network, gson);
    }

    public LoginRepository provideLoginRepository(Context context, NetworkConnectivity network, DialerApi dialerApi) {
        return new LoginRepository(new LoginRemoteDataSource(context, network, dialerApi));
    }

    public IpAddressLocalDataSource provideIpAddressLocalDataSource(PreferenceStore settings) {
        return new IpAddressLocalDataSource(settings);
    }
}
