/*
 * Function0 singleton behind KeyDecryptor.intercomApiKey. invoke chooses among encoded keys by
 * comparing fixed string literals, then decrypts the choice through KeyDecryptor.instance.
 */
package app.config3;

import com.gartedex.core.util.EncryptedKeys;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntercomApiKeyProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final IntercomApiKeyProvider INSTANCE = new IntercomApiKeyProvider();

    @Override
    public final Object invoke() {
        KeyProvider keys = (EncryptedKeys) KeyDecryptor.keys;
        // The comparison of unequal literals is false and the one of equal literals is true. Every
        // branch returns getIntercomAPIKeyProduction(), so that key is always the one decrypted.
        return KeyDecryptor.instance.decrypt((Intrinsics.areEqual("production", "beta") ? keys.getIntercomAPIKeyProduction() : (Intrinsics.areEqual("production", "production") ? keys.getIntercomAPIKeyProduction() : keys.getIntercomAPIKeyProduction())));

    }

    public IntercomApiKeyProvider() {
        super(0);
    }

}
