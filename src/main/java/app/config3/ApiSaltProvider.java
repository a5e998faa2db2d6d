/*
 * Function0 singleton whose invoke decrypts keys.getApiSalt() through KeyDecryptor.instance.
 * KeyDecryptor.apiSalt wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class ApiSaltProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final ApiSaltProvider INSTANCE = new ApiSaltProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getApiSalt());
    }

    public ApiSaltProvider() {
        super(0);
    }

}
