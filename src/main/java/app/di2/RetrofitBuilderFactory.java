package app.di2;

import java.util.Objects;

import network.RetrofitModule;

import um.b0_2;

public final class RetrofitBuilderFactory {

    public static retrofit2.q_2.b_2 createRetrofitBuilder(final RetrofitModule rm,
                                                          final b0_2 base,
                                                          final String status,
                                                          final wo.a_2 cf,
                                                          final String url,
                                                          final b0_2 no_fail) {
        // rm is only null-checked. base, status, cf and url go only to wl.i_2.e, so the returned
        // builder is configured solely with no_fail.
        Objects.requireNonNull(rm);
        wl.i_2.e(base, status);
        wl.i_2.e(cf, url);
        retrofit2.q_2.b_2 builder = new retrofit2.q_2.b_2();
        builder.c(no_fail);
        return builder;
    }

}
