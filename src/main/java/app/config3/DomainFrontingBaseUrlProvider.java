package app.config3;

import kotlin.support.k_2;

public final class DomainFrontingBaseUrlProvider extends k_2 implements vl.a_2 {

    public static final DomainFrontingBaseUrlProvider INSTANCE = new DomainFrontingBaseUrlProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getDomainFrontingBaseUrl());
    }

    public DomainFrontingBaseUrlProvider() {
        super(0);
    }

}
