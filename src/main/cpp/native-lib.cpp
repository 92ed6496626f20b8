#include <jni.h>
#include <cstdlib>

// Each native method of BasicActivity answers a setting of the process environment.
static jstring setting(JNIEnv *env, const char *name, const char *unset) {
    const char *value = getenv(name);
    return env->NewStringUTF(value != nullptr ? value : unset);
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_kwai_infm_activity_BasicActivity_MainString(JNIEnv *env, jobject) {
    return setting(env, "API_URL", "http://127.0.0.1:8080/");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_kwai_infm_activity_BasicActivity_key(JNIEnv *env, jobject) {
    return setting(env, "APP_KEY", "");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_kwai_infm_activity_BasicActivity_keycombine(JNIEnv *env, jobject) {
    return setting(env, "APP_KEY_CHARS", "");
}
