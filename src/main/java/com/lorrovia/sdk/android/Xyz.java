package com.lorrovia.sdk.android;

/**
 * The SDK's keys from its native library (libXyz), loaded when the SDK is initialized: the key
 * of the SDK's encrypted data (getDC) and the staging analytics key (getAS).
 */
public final class Xyz {
    public static native String getAS();

    public static native String getDC();
}
