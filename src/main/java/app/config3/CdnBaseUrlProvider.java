/*
 * Function0 singleton behind KeyDecryptor.cdnBaseUrl. Unlike its sibling providers, invoke returns
 * a fixed literal and never calls decrypt.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class CdnBaseUrlProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final CdnBaseUrlProvider INSTANCE = new CdnBaseUrlProvider();

    public CdnBaseUrlProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "https://cdn.example/";
    }

}
