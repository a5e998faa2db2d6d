package app.config3;

import kotlin.support.k_2;

public final class DialerClientSecretProvider extends k_2 implements vl.a_2 {

    public static final DialerClientSecretProvider INSTANCE = new DialerClientSecretProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getDialerApiClientSecret());
    }

    public DialerClientSecretProvider() {
        super(0);
    }

}
