/*
 * Supplies the decrypted key behind KeyDecryptor.adjustKey. invoke picks one encoded key from
 * KeyDecryptor.keys and passes it to KeyDecryptor.instance.decrypt.
 */
package app.config3;

import com.gartedex.core.util.EncryptedKeys;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Lambda;

public final class AdjustKeyProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final AdjustKeyProvider INSTANCE = new AdjustKeyProvider();

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if KeyDecryptor.keys has been replaced by a
        // KeyProvider that is not an EncryptedKeys.
        KeyProvider keys = (EncryptedKeys) KeyDecryptor.keys;
        // The first literal does not contain the second, so the condition is false and
        // getAdjustKeyGoogle() is decrypted. getAdjustKeyAmazon() is not read on this path.
        return KeyDecryptor.instance.decrypt((StringsKt.contains("huawei", "amazon", false) ? keys.getAdjustKeyAmazon() : keys.getAdjustKeyGoogle()));
    }

    public AdjustKeyProvider() {
        super(0);
    }

}
