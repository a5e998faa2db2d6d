package app.di2;

import java.util.Objects;

import network.RetrofitModule;

import okhttp3.OkHttpClient;

public final class RetrofitBuilderFactory {

    public static retrofit2.Retrofit.Builder createRetrofitBuilder(final RetrofitModule rm,
                                                          final OkHttpClient base,
                                                          final String status,
                                                          final retrofit2.Converter.Factory cf,
                                                          final String url,
                                                          final OkHttpClient no_fail) {
        // rm is only null-checked. base, status, cf and url go only to checkNotNullParameter, so
        // the returned builder is configured solely with no_fail.
        Objects.requireNonNull(rm);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(base, status);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cf, url);
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        builder.client(no_fail);
        return builder;
    }

}
