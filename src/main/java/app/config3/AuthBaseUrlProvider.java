/*
 * Function0 singleton whose invoke decrypts keys.getAuthBaseUrl() through KeyDecryptor.instance.
 * KeyDecryptor.authBaseUrl wraps its INSTANCE.
 */
package app.config3;

import kotlin.jvm.internal.Lambda;

public final class AuthBaseUrlProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final AuthBaseUrlProvider INSTANCE = new AuthBaseUrlProvider();

    @Override
    public final Object invoke() {
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getAuthBaseUrl());
    }

    public AuthBaseUrlProvider() {
        super(0);
    }

}
