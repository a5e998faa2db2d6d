/*
 * Stand-in for the native library Xyz, which can't be had: the JNI members of
 * com.lorrovia.sdk.android.Xyz. It serves this machine's local test keys, never the product's:
 * getDC the 16-byte key the SDK's local data is encrypted with here, getAS the staging analytics
 * key (none on this machine, so the SDK's decryption of it yields nothing).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_lorrovia_sdk_android_Xyz_getDC(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "local-test-key16");
}

JNIEXPORT jstring JNICALL Java_com_lorrovia_sdk_android_Xyz_getAS(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
