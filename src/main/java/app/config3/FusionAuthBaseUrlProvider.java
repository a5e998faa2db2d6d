package app.config3;

import kotlin.support.k_2;

public final class FusionAuthBaseUrlProvider extends k_2 implements vl.a_2 {

    public static final FusionAuthBaseUrlProvider INSTANCE = new FusionAuthBaseUrlProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getFusionAuthBaseUrl());
    }

    public FusionAuthBaseUrlProvider() {
        super(0);
    }

}
