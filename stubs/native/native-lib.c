/*
 * Stand-in for the app's native library "native-lib" (com.talvanix.app.wallpaper.api.NativeObject).
 * It holds no value of the original. baseUrl() returns the content server's address from a setting:
 * the Java system property "wallpaper.base.url", else the environment variable WALLPAPER_BASE_URL,
 * else the local stand-in server's default address. key() and initVector() are called by no code
 * and are not written.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_talvanix_app_wallpaper_api_NativeObject_baseUrl(JNIEnv *env, jobject thiz) {
    (void) thiz;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) return NULL;
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) return NULL;
    jstring key = (*env)->NewStringUTF(env, "wallpaper.base.url");
    if (key == NULL) return NULL;
    jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    if (value != NULL) return (jstring) value;
    const char *env_value = getenv("WALLPAPER_BASE_URL");
    return (*env)->NewStringUTF(env, env_value != NULL ? env_value : "http://127.0.0.1:8080/");
}
