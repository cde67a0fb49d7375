/*
 * Stand-in for the app's native library "prodconfig" (libprodconfig.so), which is not part of the sources.
 * The app's ConfigUtils loads it and reads four settings from it, each Base64-encoded (the payment, support,
 * OneCloud client and web-service API keys). This stand-in holds no key: each call answers the Base64 of
 * "stand-in", so that the app's own decoding and set-up run. Built by build/prepare.py for the machine's JVM.
 */
#include <jni.h>

static jstring stand_in(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "c3RhbmQtaW4=");
}

JNIEXPORT jstring JNICALL Java_com_android_netgeargenie_utils_ConfigUtils_gPIAI(JNIEnv *env, jclass cls) {
    return stand_in(env);
}

JNIEXPORT jstring JNICALL Java_com_android_netgeargenie_utils_ConfigUtils_gOCID(JNIEnv *env, jclass cls) {
    return stand_in(env);
}

JNIEXPORT jstring JNICALL Java_com_android_netgeargenie_utils_ConfigUtils_gXDFAK(JNIEnv *env, jclass cls) {
    return stand_in(env);
}

JNIEXPORT jstring JNICALL Java_com_android_netgeargenie_utils_ConfigUtils_gWSAK(JNIEnv *env, jclass cls) {
    return stand_in(env);
}
