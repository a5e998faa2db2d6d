package app.config3;

import kotlin.support.k_2;

public final class AesKeyProvider extends k_2 implements vl.a_2 {

    public static final AesKeyProvider INSTANCE = new AesKeyProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getAESEncryptionSecretKey());

}

    public AesKeyProvider() {
        super(0);
    }

}
