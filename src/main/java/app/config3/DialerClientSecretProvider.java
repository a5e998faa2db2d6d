/*
 * Function0 singleton whose invoke decrypts keys.getDialerApiClientSecret() through
 * KeyDecryptor.instance. KeyDecryptor.dialerClientSecret wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class DialerClientSecretProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final DialerClientSecretProvider INSTANCE = new DialerClientSecretProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getDialerApiClientSecret());
    }

    public DialerClientSecretProvider() {
        super(0);
    }

}
