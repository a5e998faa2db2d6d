/*
 * Function0 singleton whose invoke decrypts keys.getAtomSecret() through KeyDecryptor.instance.
 * KeyDecryptor.atomSecret wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class AtomSecretProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final AtomSecretProvider INSTANCE = new AtomSecretProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getAtomSecret());
    }

    public AtomSecretProvider() {
        super(0);
    }

}
