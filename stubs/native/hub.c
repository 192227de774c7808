/* Stand-in for the native engine's side of the hub bridge: the native methods of
 * com.daldavel.hub.activity.HubConstant. callCSHubInitialize calls HubConstant.HubInitialize back,
 * as the engine does at start; every other call is printed with its arguments through engine.c's say(). */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define HUB_APP_ID 101        /* the game's hub app id (gameindex) */
#define HUB_ORIENTATION 0     /* display orientation: portrait */

void say(JNIEnv *env, const char *fmt, ...);

/* "[a, b, c]" of the first size strings */
static const char *strings(JNIEnv *env, jobjectArray arr, jint size, char *buf, size_t len)
{
	size_t n = snprintf(buf, len, "[");
	for (jint i = 0; arr != NULL && i < size && i < (*env)->GetArrayLength(env, arr) && n < len; i++) {
		jstring s = (jstring)(*env)->GetObjectArrayElement(env, arr, i);
		const char *c = s == NULL ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
		n += snprintf(buf + n, len - n, i ? ", %s" : "%s", c == NULL ? "null" : c);
		if (c != NULL) (*env)->ReleaseStringUTFChars(env, s, c);
	}
	if (n < len) snprintf(buf + n, len - n, "]");
	return buf;
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callCSHubInitialize(JNIEnv *env, jclass cls)
{
	say(env, "engine: callCSHubInitialize() -> HubInitialize(%d, %d)", HUB_APP_ID, HUB_ORIENTATION);
	(*env)->CallStaticIntMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "HubInitialize", "(II)I"), HUB_APP_ID, HUB_ORIENTATION);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubCallback(JNIEnv *env, jclass cls,
		jint commandType, jint result, jobjectArray strArray, jint size)
{
	char buf[1024];
	say(env, "engine: callHubCallback(%d, %d, %s, %d)", commandType, result, strings(env, strArray, size, buf, sizeof buf), size);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubEventCallback(JNIEnv *env, jclass cls,
		jint event, jobjectArray strArray, jint size)
{
	char buf[1024];
	say(env, "engine: callHubEventCallback(%d, %s, %d)", event, strings(env, strArray, size, buf, sizeof buf), size);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubCallbackWithParam(JNIEnv *env, jclass cls,
		jint commandType, jint result, jobjectArray strArray, jint size, jint listener)
{
	char buf[1024];
	say(env, "engine: callHubCallbackWithParam(%d, %d, %s, %d, %d)", commandType, result, strings(env, strArray, size, buf, sizeof buf), size, listener);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubEventCallbackWithParam(JNIEnv *env, jclass cls,
		jint event, jobjectArray strArray, jint size, jint listener)
{
	char buf[1024];
	say(env, "engine: callHubEventCallbackWithParam(%d, %s, %d, %d)", event, strings(env, strArray, size, buf, sizeof buf), size, listener);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubAddUserAvatar(JNIEnv *env, jclass cls,
		jstring uid, jstring key, jbyteArray avatar)
{
	const char *u = uid == NULL ? NULL : (*env)->GetStringUTFChars(env, uid, NULL);
	const char *k = key == NULL ? NULL : (*env)->GetStringUTFChars(env, key, NULL);
	say(env, "engine: callHubAddUserAvatar(%s, %s, %d bytes)", u == NULL ? "null" : u, k == NULL ? "null" : k,
		avatar == NULL ? 0 : (*env)->GetArrayLength(env, avatar));
	if (u != NULL) (*env)->ReleaseStringUTFChars(env, uid, u);
	if (k != NULL) (*env)->ReleaseStringUTFChars(env, key, k);
}

JNIEXPORT jstring JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubAddUserData(JNIEnv *env, jclass cls,
		jobjectArray arr, jint did)
{
	char buf[1024];
	say(env, "engine: callHubAddUserData(%s, %d)", strings(env, arr, did, buf, sizeof buf), did);
	return NULL;
}
