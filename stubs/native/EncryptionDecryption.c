/*
 * Stand-in for the native library EncryptionDecryption, which can't be had: the JNI member of
 * com.gartedex.core.util.Decrypter. It takes the values of the StringsValues stand-in, whose
 * numbers are the characters' codes, and hands those characters back; the key part is unused.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_gartedex_core_util_Decrypter_decrypt(JNIEnv *env, jobject self, jintArray enc,
                                                                        jintArray temp, jint length) {
    jsize n = (*env)->GetArrayLength(env, enc);
    jint *codes = (*env)->GetIntArrayElements(env, enc, NULL);
    jchar *chars = (jchar *) malloc(sizeof(jchar) * (n + 1));
    for (jsize i = 0; i < n; i++) {
        chars[i] = (jchar) codes[i];
    }
    (*env)->ReleaseIntArrayElements(env, enc, codes, JNI_ABORT);
    jstring result = (*env)->NewString(env, chars, n);
    free(chars);
    return result;
}
