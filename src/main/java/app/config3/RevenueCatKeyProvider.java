/*
 * Function0 singleton whose invoke decrypts keys.getRevenueCatAmazonKey() through
 * KeyDecryptor.instance. KeyDecryptor.revenueCatKey wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class RevenueCatKeyProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final RevenueCatKeyProvider INSTANCE = new RevenueCatKeyProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt((KeyDecryptor.keys.getRevenueCatAmazonKey()));
    }

    public RevenueCatKeyProvider() {
        super(0);
    }

}
