/*
 * Function0 singleton behind KeyDecryptor.mixpanelKey. invoke chooses an encoded key by comparing
 * fixed string literals, then decrypts it through KeyDecryptor.instance.
 */
package app.config3;

import com.gartedex.core.util.EncryptedKeys;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MixpanelKeyProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final MixpanelKeyProvider INSTANCE = new MixpanelKeyProvider();

    @Override
    public final Object invoke() {
        KeyProvider keys = (EncryptedKeys) KeyDecryptor.keys;
        // The first comparison is false and the second true, so getMixpanelKeyProduction() is
        // decrypted. With these literals the getMixpanelKeyAlpha() branch is never reached.
        return KeyDecryptor.instance.decrypt((Intrinsics.areEqual("production", "beta") ? keys.getMixpanelKeyProduction() : (Intrinsics.areEqual("production", "production") ? keys.getMixpanelKeyProduction() : keys.getMixpanelKeyAlpha())));
    }

    public MixpanelKeyProvider() {
        super(0);
    }

}
