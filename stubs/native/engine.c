/*
 * Stand-in for the game engine (libescapetheape2.so, native, not in the tree): the natives that
 * CWrapperKernel, jump.MainActivity and jump.IAPListener declare. No game logic: each call is printed
 * with its arguments to stdout, through java.lang.System.out so that it shows in the JVM's own output
 * (a forked surefire JVM keeps the native stdout for its channel).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

void say(JNIEnv *env, const char *fmt, ...)
{
	char line[2048];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(line, sizeof line, fmt, ap);
	va_end(ap);
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, sys,
		(*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
	jclass ps = (*env)->GetObjectClass(env, out);
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V"),
		(*env)->NewStringUTF(env, line));
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, ps, "flush", "()V"));
}

#define KERNEL(name) JNIEXPORT void JNICALL Java_com_daldavel_wrapper_kernel_CWrapperKernel_##name(JNIEnv *env, jclass c) { say(env, "engine: " #name "()"); }
KERNEL(nativeStart)
KERNEL(nativeStartClet)
KERNEL(nativePauseClet)
KERNEL(nativeResumeClet)
KERNEL(nativeDestroyClet)
KERNEL(nativeDestroy)
KERNEL(nativeSurfaceCreated)
KERNEL(nativeTimerTick)

JNIEXPORT void JNICALL Java_com_daldavel_wrapper_kernel_CWrapperKernel_nativeSurfaceChanged(JNIEnv *env, jclass c, jint w, jint h)
{
	say(env, "engine: nativeSurfaceChanged(%d, %d)", w, h);
}

JNIEXPORT void JNICALL Java_com_daldavel_wrapper_kernel_CWrapperKernel_nativeTouchEvent(JNIEnv *env, jclass c,
	jint type, jint x, jint y, jint pointer, jint count)
{
	say(env, "engine: nativeTouchEvent(%d, %d, %d, %d, %d)", type, x, y, pointer, count);
}

JNIEXPORT void JNICALL Java_com_daldavel_jump_IAPListener_MMBillingCallback(JNIEnv *env, jclass c, jint result, jint index)
{
	say(env, "engine: MMBillingCallback(%d, %d)", result, index);
}

JNIEXPORT void JNICALL Java_com_daldavel_jump_MainActivity_ContactsCallback(JNIEnv *env, jclass c, jint result)
{
	say(env, "engine: ContactsCallback(%d)", result);
}

JNIEXPORT void JNICALL Java_com_daldavel_jump_MainActivity_on360LoginCancelled(JNIEnv *env, jclass c)
{
	say(env, "engine: on360LoginCancelled()");
}

JNIEXPORT void JNICALL Java_com_daldavel_jump_MainActivity_GameSCeneRankingRefresh(JNIEnv *env, jclass c)
{
	say(env, "engine: GameSCeneRankingRefresh()");
}

JNIEXPORT void JNICALL Java_com_daldavel_jump_MainActivity_Upload360Score(JNIEnv *env, jclass c, jint score)
{
	say(env, "engine: Upload360Score(%d)", score);
}
