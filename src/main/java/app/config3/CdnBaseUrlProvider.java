package app.config3;

import kotlin.support.k_2;

public final class CdnBaseUrlProvider extends k_2 implements vl.a_2 {

    public static final CdnBaseUrlProvider INSTANCE = new CdnBaseUrlProvider();

    public CdnBaseUrlProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Unlike the other providers, this returns a fixed literal without decrypting anything.
        return "https://cdn.example/";
    }

}
