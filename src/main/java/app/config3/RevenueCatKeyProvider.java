package app.config3;

import kotlin.support.k_2;

public final class RevenueCatKeyProvider extends k_2 implements vl.a_2 {

    public static final RevenueCatKeyProvider INSTANCE = new RevenueCatKeyProvider();

    @Override
    public final Object invoke() {
        // Always reads the Amazon key, with no branch for other stores.
        return KeyDecryptor.instance.decrypt((KeyDecryptor.keys.getRevenueCatAmazonKey()));
    }

    public RevenueCatKeyProvider() {
        super(0);
    }

}
