package app.config3;

import com.gartedex.core.util.EncryptedKeys;

import kotlin.support.i_2;
import kotlin.support.k_2;

public final class MixpanelKeyProvider extends k_2 implements vl.a_2 {

    public static final MixpanelKeyProvider INSTANCE = new MixpanelKeyProvider();

    @Override
    public final Object invoke() {
        // This cast fails if KeyDecryptor.keys is replaced by a non-EncryptedKeys provider.
        KeyProvider keys = (EncryptedKeys) KeyDecryptor.keys;
        // The first two branches read the production Mixpanel key, and only the last one reads the
        // alpha key.
        return KeyDecryptor.instance.decrypt((i_2.a("production", "beta") ? keys.getMixpanelKeyProduction() : (i_2.a("production", "production") ? keys.getMixpanelKeyProduction() : keys.getMixpanelKeyAlpha())));
    }

    public MixpanelKeyProvider() {
        super(0);
    }

}
