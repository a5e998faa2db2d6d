/*
 * Source of encoded strings. EncryptedKeys is the default implementation placed in
 * KeyDecryptor.keys. Values read by the providers must be in the "<data>==|==<key>" form that
 * KeyDecryptor.decrypt parses.
 */
package app.config3;

public interface KeyProvider {

    String getAESEncryptionSecretKey();

    String getRSAPrivateKey();

    String getRSAPrivateKeyForTV();

    String getMixpanelKeyAlpha();

    String getMixpanelKeyProduction();

    String getAdjustKeyGoogle();

    String getAdjustKeyAmazon();

    String getApiSalt();

    String getApiSaltForTV();

    String getLoginApiSalt();

    String getAtomSecret();

    String getDialerApiClientId();

    String getDialerApiClientSecret();

    String getIntercomAPIKeyProduction();

    String getIntercomAPPIdProduction();

    String getRevenueCatAmazonKey();

    String getAuthBaseUrl();

    String getGatewayBaseUrl();

    String getFusionAuthBaseUrl();

    /**
     * Read by KeyDecryptor.getFusionAuthClientSecret(false) directly, not through a Lazy field.
     */
    String getFusionAuthClientSecret();

    String getDomainFrontingBaseUrl();

    String getHuaweiPublicKey();

}
