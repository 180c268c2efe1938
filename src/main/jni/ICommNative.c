/* libICommNative: JNI for SWCommonNative (b2 base URLs, c3/d4 byte-shift hex codec). */
#include "jni_text.h"

static unsigned char shift_up(unsigned char b, size_t i) { return (unsigned char)(b + 5 + i); }
static unsigned char shift_down(unsigned char b, size_t i) { return (unsigned char)(b - 5 - (int)i); }

JNIEXPORT jstring JNICALL
Java_com_brateria_android_toolkit_natives_common_SWCommonNative_d4(JNIEnv *env, jclass c, jstring s)
{
    return hex_encode(env, s, shift_up);
}

JNIEXPORT jstring JNICALL
Java_com_brateria_android_toolkit_natives_common_SWCommonNative_c3(JNIEnv *env, jclass c, jstring s)
{
    return hex_decode(env, s, shift_down);
}

/* System.getProperty(prop), else getenv(var), else def; read on every call. */
static jstring setting(JNIEnv *env, const char *prop, const char *var, const char *def)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID gp = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring)(*env)->CallStaticObjectMethod(env, sys, gp, (*env)->NewStringUTF(env, prop));
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); v = NULL; }
    if (v != NULL && (*env)->GetStringLength(env, v) > 0) return v;
    const char *e = getenv(var);
    return (*env)->NewStringUTF(env, (e != NULL && *e) ? e : def);
}

JNIEXPORT jstring JNICALL
Java_com_brateria_android_toolkit_natives_common_SWCommonNative_b2(JNIEnv *env, jclass c, jint urlIndex)
{
    if (urlIndex == 0) return setting(env, "icomm.apiBaseUrl", "ICOMM_API_BASE_URL", "https://127.0.0.1:18443/v1");
    if (urlIndex == 1) return setting(env, "icomm.secondaryBaseUrl", "ICOMM_SECONDARY_BASE_URL", "http://127.0.0.1:18300/h5");
    return NULL;
}
