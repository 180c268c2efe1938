/* libSWSL: JNI for SWSLNative.s4, cache text cipher (UTF-8 bytes XOR a fixed key, as upper-case hex). */
#include "jni_text.h"

static const unsigned char KEY[] = "iComm#SWSL$cache";
#define KEYLEN (sizeof(KEY) - 1)

static unsigned char with_key(unsigned char b, size_t i) { return b ^ KEY[i % KEYLEN]; }

JNIEXPORT jstring JNICALL
Java_com_brateria_android_toolkit_natives_swsl_SWSLNative_s4(JNIEnv *env, jclass c, jstring text, jint encrypt)
{
    return encrypt == 1 ? hex_encode(env, text, with_key) : hex_decode(env, text, with_key);
}
