package app.config3;

import com.gartedex.core.util.EncryptedKeys;

import kotlin.support.i_2;
import kotlin.support.k_2;

public final class IntercomApiKeyProvider extends k_2 implements vl.a_2 {

    public static final IntercomApiKeyProvider INSTANCE = new IntercomApiKeyProvider();

    @Override
    public final Object invoke() {
        // This cast fails if KeyDecryptor.keys is replaced by a non-EncryptedKeys provider.
        KeyProvider keys = (EncryptedKeys) KeyDecryptor.keys;
        // Two fixed-string checks pick the branch, and every branch reads the production Intercom
        // API key.
        return KeyDecryptor.instance.decrypt((i_2.a("production", "beta") ? keys.getIntercomAPIKeyProduction() : (i_2.a("production", "production") ? keys.getIntercomAPIKeyProduction() : keys.getIntercomAPIKeyProduction())));

    }

    public IntercomApiKeyProvider() {
        super(0);
    }

}
