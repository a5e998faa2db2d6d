package app.config3;

import kotlin.support.k_2;

public final class DialerClientIdProvider extends k_2 implements vl.a_2 {

    public static final DialerClientIdProvider INSTANCE = new DialerClientIdProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getDialerApiClientId());
    }

    public DialerClientIdProvider() {
        super(0);
    }

}
