package app.config3;

import kotlin.support.k_2;

public final class ApiSaltProvider extends k_2 implements vl.a_2 {

    public static final ApiSaltProvider INSTANCE = new ApiSaltProvider();

    @Override
    public final Object invoke() {
        // Decrypts on every invoke call. This class stores no result.
        return KeyDecryptor.instance.decrypt(KeyDecryptor.keys.getApiSalt());
    }

    public ApiSaltProvider() {
        super(0);
    }

}
