/* Stand-in for the game engine's side of TapjoyManager: prints each call it receives
 * (through engine.c's say). No game logic. */
#include <jni.h>

void say(JNIEnv *env, const char *fmt, ...);

JNIEXPORT void JNICALL Java_com_daldavel_tapjoy_TapjoyManager_tapjoyInitialize(JNIEnv *env, jobject self)
{
    say(env, "engine: tapjoyInitialize()");
}

JNIEXPORT void JNICALL Java_com_daldavel_tapjoy_TapjoyManager_tapjoyResult(JNIEnv *env, jobject self, jint resultType)
{
    say(env, "engine: tapjoyResult(%d)", resultType);
}
