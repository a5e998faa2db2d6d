package app.config3;

import kotlin.support.k_2;

public final class GatewayBaseUrlProvider extends k_2 implements vl.a_2 {

    public static final GatewayBaseUrlProvider INSTANCE = new GatewayBaseUrlProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getGatewayBaseUrl());
    }

    public GatewayBaseUrlProvider() {
        super(0);
    }

}
