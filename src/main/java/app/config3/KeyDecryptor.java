/*
 * Central holder for app secrets and service URLs. keys supplies encoded strings, and each Lazy
 * field wraps one provider singleton whose invoke calls decrypt on instance. decrypt parses the
 * encoded text into two int arrays for Decrypter. Providers read the static keys field whenever
 * their invoke runs, so keys must be set before a value is first requested.
 */
package app.config3;

import androidx.lifecycle.p0_2;

import com.gartedex.core.util.Decrypter;
import com.gartedex.core.util.EncryptedKeys;

import kotlin.text.StringsKt;

import java.util.List;

public final class KeyDecryptor {

    public static final KeyDecryptor instance = new KeyDecryptor();

    /**
     * Mutable and typed as KeyProvider. AdjustKeyProvider, IntercomApiKeyProvider,
     * IntercomAppIdProvider and MixpanelKeyProvider cast it to EncryptedKeys, so any other
     * implementation makes their invoke throw ClassCastException.
     */
    public static KeyProvider keys = new EncryptedKeys();

    /**
     * Each field below wraps the INSTANCE of one provider class; callers get the string through
     * kotlin.Lazy.getValue, as getFusionAuthBaseUrl does.
     */
    public final static kotlin.Lazy<String> mixpanelKey = p0_2.b(MixpanelKeyProvider.INSTANCE);

    public final static kotlin.Lazy<String> intercomApiKey = p0_2.b(IntercomApiKeyProvider.INSTANCE);

    public final static kotlin.Lazy<String> intercomAppId = p0_2.b(IntercomAppIdProvider.INSTANCE);

    public final static kotlin.Lazy<String> atomSecret = p0_2.b(AtomSecretProvider.INSTANCE);

    public final static kotlin.Lazy<String> apiSalt = p0_2.b(ApiSaltProvider.INSTANCE);

    public final static kotlin.Lazy<String> dialerClientId = p0_2.b(DialerClientIdProvider.INSTANCE);

    public final static kotlin.Lazy<String> dialerClientSecret = p0_2.b(DialerClientSecretProvider.INSTANCE);

    public final static kotlin.Lazy<String> adjustKey = p0_2.b(AdjustKeyProvider.INSTANCE);

    public final static kotlin.Lazy<String> authBaseUrl = p0_2.b(AuthBaseUrlProvider.INSTANCE);

    public final static kotlin.Lazy<String> gatewayBaseUrl = p0_2.b(GatewayBaseUrlProvider.INSTANCE);

    public final static kotlin.Lazy<String> cdnBaseUrl = p0_2.b(CdnBaseUrlProvider.INSTANCE);

    public final static kotlin.Lazy<String> revenueCatKey = p0_2.b(RevenueCatKeyProvider.INSTANCE);

    public final static kotlin.Lazy<String> fusionAuthBaseUrl = p0_2.b(FusionAuthBaseUrlProvider.INSTANCE);

    public final static kotlin.Lazy<String> aesKey = p0_2.b(AesKeyProvider.INSTANCE);

    public final static kotlin.Lazy<String> domainFrontingBaseUrl = p0_2.b(DomainFrontingBaseUrlProvider.INSTANCE);

    public final static kotlin.Lazy<String> huaweiPublicKey = p0_2.b(HuaweiPublicKeyProvider.INSTANCE);

    // Input is "<data>==|==<key>", each part a space-separated list of numbers.
    public final String decrypt(String source) {
        // Example: "12 34==|==5 6" splits into "12 34" and "5 6", giving data {12, 34}, key {5, 6}
        // and a length argument of 2. Without the separator the list has one element and
        // list.get(1) throws IndexOutOfBoundsException. Text after a second separator is ignored.
        List list = StringsKt.split(source, new String[]{"==|=="}, false, 0);
        int[] unChunkedEncyptedData = toInts(StringsKt.split((CharSequence) list.get(0), new String[]{" "}, false, 0));
        int[] keyData = toInts(StringsKt.split((CharSequence) list.get(1), new String[]{" "}, false, 0));
        return Decrypter.INSTANCE.decrypt(unChunkedEncyptedData, keyData, keyData.length);
    }

    // Each part is a list of decimal numbers.
    private static int[] toInts(List parts) {
        int[] out = new int[parts.size()];
        for (int i = 0; i < out.length; i++) {
            // A doubled or trailing space leaves an empty token, and parseInt then throws
            // NumberFormatException, as it does for any non-numeric token. Leading '+' or '-'
            // signs are accepted.
            out[i] = Integer.parseInt((String) parts.get(i));
        }
        return out;
    }

    /**
     * With useDefault true, the fixed literal is returned and keys is not consulted. With false,
     * keys.getFusionAuthClientSecret() is decrypted afresh on every call, since no Lazy field
     * holds it.
     */
    public final String getFusionAuthClientSecret(boolean useDefault) {
        return useDefault ? "YOUR_FUSION_AUTH_CLIENT_SECRET" : decrypt(keys.getFusionAuthClientSecret());
    }

    /**
     * Yields the value of fusionAuthBaseUrl, which FusionAuthBaseUrlProvider produces by
     * decrypting keys.getFusionAuthBaseUrl().
     */
    public final String getFusionAuthBaseUrl() {
        // The cast to kotlin.Lazy throws ClassCastException if the field holds a different type.
        return (String) ((kotlin.Lazy) fusionAuthBaseUrl).getValue();
    }

}
