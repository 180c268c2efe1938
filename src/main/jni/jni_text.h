/* Shared by libICommNative and libSWSL: Java strings as UTF-8 bytes, and a per-byte codec written as upper-case hex. */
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

/* Byte i of a text changed by the codec. */
typedef unsigned char (*byte_codec)(unsigned char b, size_t i);

/* Upper-case hex of s's UTF-8 bytes, each first changed by f. NULL for NULL or on failure. */
static jstring hex_encode(JNIEnv *env, jstring s, byte_codec f)
{
    static const char hex[] = "0123456789ABCDEF";
    jsize n;
    unsigned char *in;
    if (s == NULL || (in = utf8_bytes(env, s, &n)) == NULL) return NULL;
    char *out = malloc(2 * (size_t)n + 1);
    if (out == NULL) { free(in); return NULL; }
    for (jsize i = 0; i < n; i++) {
        unsigned char b = f(in[i], (size_t)i);
        out[2 * i] = hex[b >> 4];
        out[2 * i + 1] = hex[b & 15];
    }
    out[2 * n] = 0;
    jstring r = (*env)->NewStringUTF(env, out);
    free(in);
    free(out);
    return r;
}

/* The text whose UTF-8 bytes are s's hex bytes, each changed back by f. NULL for NULL, odd length or a non-hex digit. */
static jstring hex_decode(JNIEnv *env, jstring s, byte_codec f)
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
            out[i] = f((unsigned char)(hi << 4 | lo), i);
        }
        if (i == len / 2) r = utf8_string(env, out, (jsize)i);
    }
    free(out);
    (*env)->ReleaseStringUTFChars(env, s, in);
    return r;
}
