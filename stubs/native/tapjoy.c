/* Stand-in for the game engine's side of TapjoyManager: prints each call it receives. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_daldavel_tapjoy_TapjoyManager_tapjoyInitialize(JNIEnv *env, jobject self)
{
    printf("tapjoyInitialize()\n");
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_daldavel_tapjoy_TapjoyManager_tapjoyResult(JNIEnv *env, jobject self, jint resultType)
{
    printf("tapjoyResult(%d)\n", resultType);
    fflush(stdout);
}
