/*
 * Builds a Retrofit service implementation for cls. inf and api are the parameter and expression
 * names that appear in the messages of the Kotlin null checks.
 */
package app.di2;

import java.util.Objects;

import network.RetrofitModule;

public final class ApiServiceFactory {

    public static Object createService(final RetrofitModule rm, final retrofit2.Retrofit retrofit, final String inf, final Class cls, final String api) {
        Objects.requireNonNull(rm);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retrofit, inf);
        Object obj = retrofit.create(cls);
        // Fails with a NullPointerException naming api if retrofit.create returned null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, api);
        return obj;
    }

}
