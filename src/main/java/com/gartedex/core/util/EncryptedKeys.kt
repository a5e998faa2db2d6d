/*
 * Provides every KeyProvider value through external functions, so each string comes from native
 * code at run time rather than from Kotlin source. All getters return nullable strings, so callers
 * must handle a missing value. In RsaDecryptor, the RSA key getters reached through
 * KeyDecryptor.keys are passed through KeyDecryptor.instance.decrypt before use.
 */
package com.gartedex.core.util

import app.config3.KeyProvider

/**
 * Holds no state, so each call goes straight to the native implementation.
 */
class EncryptedKeys : KeyProvider {
    external override fun getGatewayBaseUrl(): String?
    external override fun getAuthBaseUrl(): String?
    external override fun getFusionAuthBaseUrl(): String?
    external override fun getApiSalt(): String?
    external override fun getApiSaltForTV(): String?
    external override fun getDialerApiClientId(): String?
    external override fun getDialerApiClientSecret(): String?
    external override fun getIntercomAPPIdProduction(): String?
    external override fun getIntercomAPIKeyProduction(): String?
    external override fun getFusionAuthClientSecret(): String?
    external override fun getDomainFrontingBaseUrl(): String?
    external override fun getRSAPrivateKey(): String?
    external override fun getRSAPrivateKeyForTV(): String?
    external override fun getHuaweiPublicKey(): String?
    external override fun getAdjustKeyGoogle(): String?
    external override fun getAdjustKeyAmazon(): String?
    external override fun getLoginApiSalt(): String?
    external override fun getAtomSecret(): String?
    external override fun getRevenueCatAmazonKey(): String?
    external override fun getMixpanelKeyProduction(): String?
    external override fun getMixpanelKeyAlpha(): String?
    external override fun getAESEncryptionSecretKey(): String?
}
