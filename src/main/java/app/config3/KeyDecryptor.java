package app.config3;

import androidx.lifecycle.p0_2;

import com.gartedex.core.util.Decrypter;
import com.gartedex.core.util.EncryptedKeys;

import text.ranges.m_2;

import java.util.List;

public final class KeyDecryptor {

    /**
     * This is the single shared decryptor that every provider calls.
     */
    public static final KeyDecryptor instance = new KeyDecryptor();

    /**
     * keys is public and reassignable, but several providers cast it to EncryptedKeys. Any other
     * KeyProvider implementation makes those casts throw ClassCastException.
     */
    public static KeyProvider keys = new EncryptedKeys();

    /**
     * Each field wraps a provider singleton, and that provider's invoke does the decryption.
     */
    public final static jl.d_2 mixpanelKey = p0_2.b(MixpanelKeyProvider.INSTANCE);

    public final static jl.d_2 intercomApiKey = p0_2.b(IntercomApiKeyProvider.INSTANCE);

    public final static jl.d_2 intercomAppId = p0_2.b(IntercomAppIdProvider.INSTANCE);

    public final static jl.d_2 atomSecret = p0_2.b(AtomSecretProvider.INSTANCE);

    public final static jl.d_2 apiSalt = p0_2.b(ApiSaltProvider.INSTANCE);

    public final static jl.d_2 dialerClientId = p0_2.b(DialerClientIdProvider.INSTANCE);

    public final static jl.d_2 dialerClientSecret = p0_2.b(DialerClientSecretProvider.INSTANCE);

    public final static jl.d_2 adjustKey = p0_2.b(AdjustKeyProvider.INSTANCE);

    public final static jl.d_2 authBaseUrl = p0_2.b(AuthBaseUrlProvider.INSTANCE);

    public final static jl.d_2 gatewayBaseUrl = p0_2.b(GatewayBaseUrlProvider.INSTANCE);

    public final static jl.d_2 cdnBaseUrl = p0_2.b(CdnBaseUrlProvider.INSTANCE);

    public final static jl.d_2 revenueCatKey = p0_2.b(RevenueCatKeyProvider.INSTANCE);

    public final static jl.d_2 fusionAuthBaseUrl = p0_2.b(FusionAuthBaseUrlProvider.INSTANCE);

    public final static jl.d_2 aesKey = p0_2.b(AesKeyProvider.INSTANCE);

    public final static jl.d_2 domainFrontingBaseUrl = p0_2.b(DomainFrontingBaseUrlProvider.INSTANCE);

    public final static jl.d_2 huaweiPublicKey = p0_2.b(HuaweiPublicKeyProvider.INSTANCE);

    // Input is "<data>==|==<key>", each part a space-separated list of numbers.
    public final String decrypt(String source) {
        // At least two parts are needed, otherwise get(1) throws IndexOutOfBoundsException. Any
        // parts after the second are ignored.
        List list = m_2.V(source, new String[]{"==|=="}, false, 0, 6);
        int[] unChunkedEncyptedData = e.c_2.a(m_2.V((CharSequence) list.get(0), new String[]{" "}, false, 0, 6));
        int[] keyData = e.c_2.a(m_2.V((CharSequence) list.get(1), new String[]{" "}, false, 0, 6));
        // The key array's own length is passed as the third argument.
        return Decrypter.instance.decrypt(unChunkedEncyptedData, keyData, keyData.length);
    }

    public final String getFusionAuthClientSecret(boolean useDefault) {
        // useDefault returns the literal placeholder without reading keys or decrypting.
        return useDefault ? "YOUR_FUSION_AUTH_CLIENT_SECRET" : decrypt(keys.getFusionAuthClientSecret());
    }

    public final String getFusionAuthBaseUrl() {
        // The cast to jl.j_2 throws ClassCastException if the field holds a different type.
        return (String) ((jl.j_2) fusionAuthBaseUrl).getValue();
    }

}
