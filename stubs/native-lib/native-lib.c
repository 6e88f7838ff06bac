/*
 * Stand-in for the app's native library "native-lib". The real library hides the API address;
 * this one returns the Java system property "api.base.url" (set by the start and the tests to the
 * API stand-in's loopback address), or an empty string when it is not set.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_info_live7_plus7_free_rest_ApiClient_stringFromJNI(JNIEnv *env, jclass clazz) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "api.base.url");
    jstring fallback = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key, fallback);
}
