/*
 * Function0 singleton whose invoke decrypts keys.getDialerApiClientId() through
 * KeyDecryptor.instance. KeyDecryptor.dialerClientId wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class DialerClientIdProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final DialerClientIdProvider INSTANCE = new DialerClientIdProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getDialerApiClientId());
    }

    public DialerClientIdProvider() {
        super(0);
    }

}
