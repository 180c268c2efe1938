/* libICommNative: JNI for SWCommonNative (b2 base URLs, c3/d4 byte-shift hex codec). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* UTF-8 bytes of s via String.getBytes("UTF-8"); caller frees. NULL on failure. */
static unsigned char *utf8_bytes(JNIEnv *env, jstring s, jsize *len)
{
    jclass cls = (*env)->GetObjectClass(env, s);
    jmethodID m = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (jbyteArray)(*env)->CallObjectMethod(env, s, m, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env) || arr == NULL) return NULL;
    *len = (*env)->GetArrayLength(env, arr);
    unsigned char *buf = malloc(*len + 1);
    if (buf) (*env)->GetByteArrayRegion(env, arr, 0, *len, (jbyte *)buf);
    return buf;
}

/* new String(bytes, "UTF-8"). */
static jstring utf8_string(JNIEnv *env, const unsigned char *buf, jsize len)
{
    jbyteArray arr = (*env)->NewByteArray(env, len);
    if (arr == NULL) return NULL;
    (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *)buf);
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    return (jstring)(*env)->NewObject(env, cls, ctor, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

static int hexval(char c)
{
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    return -1;
}

JNIEXPORT jstring JNICALL
Java_com_brateria_android_toolkit_natives_common_SWCommonNative_d4(JNIEnv *env, jclass c, jstring s)
{
    static const char hex[] = "0123456789ABCDEF";
    jsize n;
    unsigned char *in;
    if (s == NULL || (in = utf8_bytes(env, s, &n)) == NULL) return NULL;
    char *out = malloc(2 * (size_t)n + 1);
    if (out == NULL) { free(in); return NULL; }
    for (jsize i = 0; i < n; i++) {
        unsigned char b = (unsigned char)(in[i] + 5 + i);
        out[2 * i] = hex[b >> 4];
        out[2 * i + 1] = hex[b & 15];
    }
    out[2 * n] = 0;
    jstring r = (*env)->NewStringUTF(env, out);
    free(in);
    free(out);
    return r;
}

JNIEXPORT jstring JNICALL
Java_com_brateria_android_toolkit_natives_common_SWCommonNative_c3(JNIEnv *env, jclass c, jstring s)
{
    if (s == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, s, NULL);
    if (in == NULL) return NULL;
    size_t len = strlen(in);
    unsigned char *out = malloc(len / 2 + 1);
    jstring r = NULL;
    if (out != NULL && len % 2 == 0) {
        size_t i;
        for (i = 0; i < len / 2; i++) {
            int hi = hexval(in[2 * i]), lo = hexval(in[2 * i + 1]);
            if (hi < 0 || lo < 0) break;
            out[i] = (unsigned char)((hi << 4 | lo) - 5 - (int)i);
        }
        if (i == len / 2) r = utf8_string(env, out, (jsize)i);
    }
    free(out);
    (*env)->ReleaseStringUTFChars(env, s, in);
    return r;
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
Java_com_brateria_android_toolkit_natives_common_SWCommonNative_b2(JNIEnv *env, jclass c, jint a)
{
    if (a == 0) return setting(env, "icomm.apiBaseUrl", "ICOMM_API_BASE_URL", "https://127.0.0.1:18443/v1");
    if (a == 1) return setting(env, "icomm.secondaryBaseUrl", "ICOMM_SECONDARY_BASE_URL", "http://127.0.0.1:18300/h5");
    return NULL;
}
