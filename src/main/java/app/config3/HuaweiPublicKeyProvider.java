package app.config3;

import kotlin.support.k_2;

public final class HuaweiPublicKeyProvider extends k_2 implements vl.a_2 {

    public static final HuaweiPublicKeyProvider INSTANCE = new HuaweiPublicKeyProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getHuaweiPublicKey());
    }

    public HuaweiPublicKeyProvider() {
        super(0);
    }

}
