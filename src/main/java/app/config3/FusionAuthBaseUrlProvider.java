/*
 * Function0 singleton whose invoke decrypts keys.getFusionAuthBaseUrl() through
 * KeyDecryptor.instance. KeyDecryptor.fusionAuthBaseUrl wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class FusionAuthBaseUrlProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final FusionAuthBaseUrlProvider INSTANCE = new FusionAuthBaseUrlProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getFusionAuthBaseUrl());
    }

    public FusionAuthBaseUrlProvider() {
        super(0);
    }

}
