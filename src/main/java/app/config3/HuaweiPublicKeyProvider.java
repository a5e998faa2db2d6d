/*
 * Function0 singleton whose invoke decrypts keys.getHuaweiPublicKey() through
 * KeyDecryptor.instance. KeyDecryptor.huaweiPublicKey wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class HuaweiPublicKeyProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final HuaweiPublicKeyProvider INSTANCE = new HuaweiPublicKeyProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getHuaweiPublicKey());
    }

    public HuaweiPublicKeyProvider() {
        super(0);
    }

}
