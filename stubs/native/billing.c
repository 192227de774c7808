/* Stand-in for the game engine's side of the store billing modules: prints each result it receives. */
#include <jni.h>
#include <stdio.h>

static void print_string(JNIEnv *env, jstring s)
{
    const char *c;
    if (s == NULL) {
        printf("null");
        return;
    }
    c = (*env)->GetStringUTFChars(env, s, NULL);
    printf("\"%s\"", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_daldavel_module_inapp_DefaultBilling_InAppResult(JNIEnv *env, jclass cls,
        jint cbRef, jint state, jstring pid, jint quantity, jstring hubuid, jstring orderKey, jobjectArray value)
{
    jsize i, n = value == NULL ? 0 : (*env)->GetArrayLength(env, value);
    printf("InAppResult(%d, %d, ", cbRef, state);
    print_string(env, pid);
    printf(", %d, ", quantity);
    print_string(env, hubuid);
    printf(", ");
    print_string(env, orderKey);
    printf(", [");
    for (i = 0; i < n; i++) {
        if (i > 0) printf(", ");
        print_string(env, (jstring) (*env)->GetObjectArrayElement(env, value, i));
    }
    printf("])\n");
    fflush(stdout);
}
