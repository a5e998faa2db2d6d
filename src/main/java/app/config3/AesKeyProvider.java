/*
 * Function0 singleton whose invoke decrypts keys.getAESEncryptionSecretKey() through
 * KeyDecryptor.instance. KeyDecryptor.aesKey wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class AesKeyProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final AesKeyProvider INSTANCE = new AesKeyProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getAESEncryptionSecretKey());

}

    public AesKeyProvider() {
        super(0);
    }

}
