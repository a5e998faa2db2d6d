/*
 * Function0 singleton behind KeyDecryptor.intercomAppId. invoke chooses an encoded id by comparing
 * fixed string literals, then decrypts it through KeyDecryptor.instance.
 */
package app.config3;

import com.gartedex.core.util.EncryptedKeys;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntercomAppIdProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final IntercomAppIdProvider INSTANCE = new IntercomAppIdProvider();

    @Override
    public final Object invoke() {
        KeyProvider keys = (EncryptedKeys) KeyDecryptor.keys;
        // Whichever way the literal comparisons fall, all three branches return
        // getIntercomAPPIdProduction(), so that id is always the one decrypted.
        return KeyDecryptor.instance.decrypt((Intrinsics.areEqual("production", "beta") ? keys.getIntercomAPPIdProduction() : (Intrinsics.areEqual("production", "production") ? keys.getIntercomAPPIdProduction() : keys.getIntercomAPPIdProduction())));
    }

    public IntercomAppIdProvider() {
        super(0);
    }

}
