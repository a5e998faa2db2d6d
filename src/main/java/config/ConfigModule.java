package config;

import app.config3.KeyDecryptor;

/**
 * The servers' base URLs, read from the key library once each.
 */
public final class ConfigModule {

    // The generated component passes a variant number; this module has a single one.
    public ConfigModule(int variant) {
    }

    public String provideGatewayBaseUrl() {
        return KeyDecryptor.gatewayBaseUrl.getValue();
    }

    public String provideAuthBaseUrl() {
        return KeyDecryptor.authBaseUrl.getValue();
    }

    public String provideFusionAuthBaseUrl() {
        return KeyDecryptor.fusionAuthBaseUrl.getValue();
    }

    public String provideDomainFrontingBaseUrl() {
        return KeyDecryptor.domainFrontingBaseUrl.getValue();
    }
}
