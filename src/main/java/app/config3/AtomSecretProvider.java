package app.config3;

import kotlin.support.k_2;

public final class AtomSecretProvider extends k_2 implements vl.a_2 {

    public static final AtomSecretProvider INSTANCE = new AtomSecretProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getAtomSecret());
    }

    public AtomSecretProvider() {
        super(0);
    }

}
