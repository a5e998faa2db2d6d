package app.config3;

import kotlin.support.k_2;

public final class AuthBaseUrlProvider extends k_2 implements vl.a_2 {

    public static final AuthBaseUrlProvider INSTANCE = new AuthBaseUrlProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getAuthBaseUrl());
    }

    public AuthBaseUrlProvider() {
        super(0);
    }

}
