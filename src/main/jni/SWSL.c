/* libSWSL: JNI for SWSLNative.s4, cache text cipher (UTF-8 bytes XOR a fixed key, as upper-case hex). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const unsigned char KEY[] = "iComm#SWSL$cache";
#define KEYLEN (sizeof(KEY) - 1)

static int hexval(char c)
{
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    return -1;
}

static jstring encrypt(JNIEnv *env, jstring s)
{
    static const char hex[] = "0123456789ABCDEF";
    jclass cls = (*env)->GetObjectClass(env, s);
    jmethodID m = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (jbyteArray)(*env)->CallObjectMethod(env, s, m, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env) || arr == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, arr);
    jbyte *in = (*env)->GetByteArrayElements(env, arr, NULL);
    char *out = malloc(2 * (size_t)n + 1);
    jstring r = NULL;
    if (in != NULL && out != NULL) {
        for (jsize i = 0; i < n; i++) {
            unsigned char b = (unsigned char)in[i] ^ KEY[i % KEYLEN];
            out[2 * i] = hex[b >> 4];
            out[2 * i + 1] = hex[b & 15];
        }
        out[2 * n] = 0;
        r = (*env)->NewStringUTF(env, out);
    }
    if (in != NULL) (*env)->ReleaseByteArrayElements(env, arr, in, JNI_ABORT);
    free(out);
    return r;
}

static jstring decrypt(JNIEnv *env, jstring s)
{
    const char *in = (*env)->GetStringUTFChars(env, s, NULL);
    if (in == NULL) return NULL;
    size_t len = strlen(in), i;
    unsigned char *out = malloc(len / 2 + 1);
    jstring r = NULL;
    if (out != NULL && len % 2 == 0) {
        for (i = 0; i < len / 2; i++) {
            int hi = hexval(in[2 * i]), lo = hexval(in[2 * i + 1]);
            if (hi < 0 || lo < 0) break;
            out[i] = (unsigned char)(hi << 4 | lo) ^ KEY[i % KEYLEN];
        }
        jbyteArray arr = i == len / 2 ? (*env)->NewByteArray(env, (jsize)i) : NULL;
        if (arr != NULL) {
            (*env)->SetByteArrayRegion(env, arr, 0, (jsize)i, (const jbyte *)out);
            jclass cls = (*env)->FindClass(env, "java/lang/String");
            jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
            r = (jstring)(*env)->NewObject(env, cls, ctor, arr, (*env)->NewStringUTF(env, "UTF-8"));
        }
    }
    free(out);
    (*env)->ReleaseStringUTFChars(env, s, in);
    return r;
}

JNIEXPORT jstring JNICALL
Java_com_brateria_android_toolkit_natives_swsl_SWSLNative_s4(JNIEnv *env, jclass c, jstring a, jint isSplite)
{
    if (a == NULL) return NULL;
    return isSplite == 1 ? encrypt(env, a) : decrypt(env, a);
}
