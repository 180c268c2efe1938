/* libAPKPatch: JNI for PatchUtil.patch, applies a bsdiff patch by running Debian's bspatch. */
#include <jni.h>
#include <errno.h>
#include <spawn.h>
#include <sys/types.h>
#include <sys/wait.h>

extern char **environ;

JNIEXPORT jint JNICALL
Java_com_brateria_android_toolkit_natives_patch_PatchUtil_patch(JNIEnv *env, jclass c,
        jstring src, jstring dest, jstring patchFile)
{
    if (src == NULL || dest == NULL || patchFile == NULL) return -1;
    const char *s = (*env)->GetStringUTFChars(env, src, NULL);
    const char *d = (*env)->GetStringUTFChars(env, dest, NULL);
    const char *p = (*env)->GetStringUTFChars(env, patchFile, NULL);
    int rc = -1, status;
    pid_t pid;
    if (s != NULL && d != NULL && p != NULL) {
        char *argv[] = { "bspatch", (char *)s, (char *)d, (char *)p, NULL };
        if (posix_spawnp(&pid, "bspatch", NULL, NULL, argv, environ) == 0) {
            pid_t w;
            do w = waitpid(pid, &status, 0); while (w < 0 && errno == EINTR);
            if (w == pid && WIFEXITED(status)) rc = WEXITSTATUS(status);
        }
    }
    if (s != NULL) (*env)->ReleaseStringUTFChars(env, src, s);
    if (d != NULL) (*env)->ReleaseStringUTFChars(env, dest, d);
    if (p != NULL) (*env)->ReleaseStringUTFChars(env, patchFile, p);
    return rc;
}
