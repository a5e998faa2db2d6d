package network;

import android.content.Context;

import com.gartedex.core.data.authenticate.oauth.AccessTokenRepository;
import com.gartedex.core.data.domainfronting.DomainProvider;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import analytics.AnalyticsReporter;
import app.vpn.settings.AuthInterceptor;
import app.vpn.settings.AuthorizationInterceptor;
import app.vpn.settings.ErrorReportingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP clients and Retrofit instances of the servers. Each API client takes the host rotation
 * of its own server, so a failing host is swapped for the next one from the base-URL list.
 */
public final class RetrofitModule {

    // The generated component passes a variant number; this module has a single one.
    public RetrofitModule(int variant) {
    }

    /** The client of the CDN files (the base-URL list and the status file), with no extras. */
    public OkHttpClient providePlainClient() {
        return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    }

    /** The client of the dialer gateway: signed requests, token refresh on 401, error reports. */
    public OkHttpClient provideDialerClient(OkHttpClient plain, Context context, AccessTokenRepository tokens,
                                            AnalyticsReporter analytics, Interceptor hostRotation) {
        return plain.newBuilder()
                .addInterceptor(hostRotation)
                .addInterceptor(new AuthInterceptor(context, tokens))
                .addInterceptor(new ErrorReportingInterceptor(analytics))
                .authenticator(new AuthorizationInterceptor(tokens))
                .build();
    }

    /** The client of the OAuth servers, rotating their hosts only. */
    public OkHttpClient provideAuthClient(OkHttpClient plain, Interceptor hostRotation) {
        return plain.newBuilder().addInterceptor(hostRotation).build();
    }

    /** The client of the OAuth userinfo and device calls, which carry the user's token. */
    public OkHttpClient provideUserInfoClient(OkHttpClient plain, Context context, AccessTokenRepository tokens,
                                              Interceptor hostRotation) {
        return plain.newBuilder().addInterceptor(hostRotation).addInterceptor(new AuthInterceptor(context, tokens)).build();
    }

    public Retrofit provideRetrofit(OkHttpClient client, String baseUrl, Gson gson) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
