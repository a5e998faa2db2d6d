/*
 * Stand-in for the native library StringsValues, which can't be had: the JNI members of
 * com.gartedex.core.util.EncryptedKeys. It serves this machine's settings, never the product's
 * values: the local backend's base URL (http://127.0.0.1:<port>/, the port from the system
 * property backend.port, default 18080) and local test keys. Each value goes out in the layout
 * KeyDecryptor.decrypt splits ("<numbers>==|==<numbers>"): here the numbers are simply the
 * characters' codes, and the key part is unused.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* The account key pair is a local test pair: the backend stand-in encrypts account secrets with
 * its public half. The store's signature key is a public key whose private half was thrown away,
 * so no purchase can ever verify against it. */
static const char *ACCOUNT_PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAOIoVstmd3BPNTVNxRyKEijMczGwYvYt8RsNkP1aKgEn6FAUH9uaIcTXbUEEwBxpl87IR0lTfU1Nm6nguasDzNlrOYG2tuG81k0FJyMqhVwtR+TTtB+xUX3JKPKenoiZ4b0yrjySqkK8MoRehWEI4YhYDtMFLvO4VR2H+NKL8wnRAgMBAAECgYEAuYfmTE7vRQ910xjNz6/lXdr71ZOiW9sspMjoXS+OrgwTJT6dNAaqFVW1p1VCVQy7IURkVt9LOBOm1CIrrwQbE+c5gNLFArNRqDkCLX6dDSJqjJFuf3A8S5tVtKo+zQs5yMzAC9elBASZAGVbZENWZuJH9PtYnPVxcV07rf4NfcECQQD5iUPP3ZmWJugJ8f+2Wp1PA3ip9Lte4KnEFng2NH+kXXSlBYHeeJmDf6QnfqIUjk/k7Oksl7ZiBEdH8iP1+8kdAkEA6AQLfDNJhVfSe/eu+4QmT4lbBYa0zFtTZw8DAej7N5MVClTdtleVZ98O7I6EwVhB1hVAUbKvCIAnQokE0ZoZRQJBAMvoB7qm+ScCWeAumOc4+oyjaIlwy1+HNBJgzhB1K8xy9asXaf0SDVewCMKhLu6fL9gAY7Wlr0o+9sRqsEoEWl0CQDOrau9e8JmchEiNUU+8D1gZK8cgR7VXBUznP/E19HRc8guZ+MI54RD/0PAHkTMJt6e4ldlb5LUM7TFZGFShb80CQQD0//C9PJKJJ+Hj1vXXEWpo825FPsjRv3DOVGwK8Z8ytBd0XEEYy1rJ4a5Iuz/Ys3EtdLeneYhsC5/V/4/sIBdH";
static const char *STORE_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTrDPdysFaOh2RjdiFeDVKzWtBvBC47pfpmEOWlG5NLNk3whCEAXvq5h4eHsoqg49ohROqgjYqOEatdLI+MhDIuCHNSYKj0Qc2wiphH23CY8psjagCWDREK8PjiOi6Rv/p90TbjuXwydEEgqqdkfRVlrVg/Zw71NBYQx6aIF7ZNwIDAQAB";

static jstring encoded(JNIEnv *env, const char *value) {
    size_t n = strlen(value);
    char *out = (char *) malloc(n * 4 + 16);
    char *p = out;
    for (size_t i = 0; i < n; i++) {
        p += sprintf(p, i ? " %d" : "%d", (unsigned char) value[i]);
    }
    strcpy(p, "==|==0");
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

static jstring baseUrl(JNIEnv *env) {
    char url[64];
    int port = 18080;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "backend.port"));
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        sscanf(chars, "%d", &port);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    snprintf(url, sizeof url, "http://127.0.0.1:%d/", port);
    return encoded(env, url);
}

#define URL(name) JNIEXPORT jstring JNICALL Java_com_gartedex_core_util_EncryptedKeys_##name(JNIEnv *env, jobject self) { return baseUrl(env); }
#define KEY(name, value) JNIEXPORT jstring JNICALL Java_com_gartedex_core_util_EncryptedKeys_##name(JNIEnv *env, jobject self) { return encoded(env, value); }

URL(getGatewayBaseUrl)
URL(getAuthBaseUrl)
URL(getFusionAuthBaseUrl)
URL(getDomainFrontingBaseUrl)
KEY(getApiSalt, "local-test-salt")
KEY(getApiSaltForTV, "local-test-salt-tv")
KEY(getLoginApiSalt, "local-test-login-salt")
KEY(getDialerApiClientId, "local-dialer-client")
KEY(getDialerApiClientSecret, "local-dialer-secret")
KEY(getIntercomAPPIdProduction, "local-intercom-app")
KEY(getIntercomAPIKeyProduction, "local-intercom-key")
KEY(getFusionAuthClientSecret, "local-fusionauth-client")
KEY(getRSAPrivateKey, ACCOUNT_PRIVATE_KEY)
KEY(getRSAPrivateKeyForTV, ACCOUNT_PRIVATE_KEY)
KEY(getHuaweiPublicKey, STORE_PUBLIC_KEY)
KEY(getAdjustKeyGoogle, "local-adjust-key")
KEY(getAdjustKeyAmazon, "local-adjust-key")
KEY(getAtomSecret, "local-reseller-secret")
KEY(getRevenueCatAmazonKey, "local-revenuecat-key")
KEY(getMixpanelKeyProduction, "local-mixpanel-key")
KEY(getMixpanelKeyAlpha, "local-mixpanel-key")
KEY(getAESEncryptionSecretKey, "local-aes-key-16")
