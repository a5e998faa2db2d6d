/*
 * Function0 singleton whose invoke decrypts keys.getDomainFrontingBaseUrl() through
 * KeyDecryptor.instance. KeyDecryptor.domainFrontingBaseUrl wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class DomainFrontingBaseUrlProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final DomainFrontingBaseUrlProvider INSTANCE = new DomainFrontingBaseUrlProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getDomainFrontingBaseUrl());
    }

    public DomainFrontingBaseUrlProvider() {
        super(0);
    }

}
