package app.config3;

import com.gartedex.core.util.EncryptedKeys;

import kotlin.support.i_2;
import kotlin.support.k_2;

public final class IntercomAppIdProvider extends k_2 implements vl.a_2 {

    public static final IntercomAppIdProvider INSTANCE = new IntercomAppIdProvider();

    @Override
    public final Object invoke() {
        // This cast fails if KeyDecryptor.keys is replaced by a non-EncryptedKeys provider.
        KeyProvider keys = (EncryptedKeys) KeyDecryptor.keys;
        // Two fixed-string checks pick the branch, and every branch reads the production Intercom
        // app id.
        return KeyDecryptor.instance.decrypt((i_2.a("production", "beta") ? keys.getIntercomAPPIdProduction() : (i_2.a("production", "production") ? keys.getIntercomAPPIdProduction() : keys.getIntercomAPPIdProduction())));
    }

    public IntercomAppIdProvider() {
        super(0);
    }

}
