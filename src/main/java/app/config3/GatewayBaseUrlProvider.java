/*
 * Function0 singleton whose invoke decrypts keys.getGatewayBaseUrl() through
 * KeyDecryptor.instance. KeyDecryptor.gatewayBaseUrl wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class GatewayBaseUrlProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final GatewayBaseUrlProvider INSTANCE = new GatewayBaseUrlProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getGatewayBaseUrl());
    }

    public GatewayBaseUrlProvider() {
        super(0);
    }

}
