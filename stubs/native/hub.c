/* Stand-in for the native engine's side of the hub bridge: the native methods of
 * com.daldavel.hub.activity.HubConstant. callCSHubInitialize calls HubConstant.HubInitialize back,
 * as the engine does at start; every other call is printed to stdout with its arguments. */
#include <jni.h>
#include <stdio.h>

#define HUB_APP_ID 101        /* the game's hub app id (gameindex) */
#define HUB_ORIENTATION 0     /* display orientation: portrait */

static void printStrings(JNIEnv *env, jobjectArray arr, jint size)
{
	printf("[");
	for (jint i = 0; arr != NULL && i < size && i < (*env)->GetArrayLength(env, arr); i++) {
		jstring s = (jstring)(*env)->GetObjectArrayElement(env, arr, i);
		const char *c = s == NULL ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
		printf(i ? ", %s" : "%s", c == NULL ? "null" : c);
		if (c != NULL) (*env)->ReleaseStringUTFChars(env, s, c);
	}
	printf("]");
}

static void printString(JNIEnv *env, jstring s)
{
	const char *c = s == NULL ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
	printf("%s", c == NULL ? "null" : c);
	if (c != NULL) (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callCSHubInitialize(JNIEnv *env, jclass cls)
{
	printf("callCSHubInitialize() -> HubInitialize(%d, %d)\n", HUB_APP_ID, HUB_ORIENTATION);
	fflush(stdout);
	jmethodID init = (*env)->GetStaticMethodID(env, cls, "HubInitialize", "(II)I");
	(*env)->CallStaticIntMethod(env, cls, init, HUB_APP_ID, HUB_ORIENTATION);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubCallback(JNIEnv *env, jclass cls,
		jint commandType, jint result, jobjectArray strArray, jint size)
{
	printf("callHubCallback(%d, %d, ", commandType, result);
	printStrings(env, strArray, size);
	printf(", %d)\n", size);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubEventCallback(JNIEnv *env, jclass cls,
		jint event, jobjectArray strArray, jint size)
{
	printf("callHubEventCallback(%d, ", event);
	printStrings(env, strArray, size);
	printf(", %d)\n", size);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubCallbackWithParam(JNIEnv *env, jclass cls,
		jint commandType, jint result, jobjectArray strArray, jint size, jint listener)
{
	printf("callHubCallbackWithParam(%d, %d, ", commandType, result);
	printStrings(env, strArray, size);
	printf(", %d, %d)\n", size, listener);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubEventCallbackWithParam(JNIEnv *env, jclass cls,
		jint event, jobjectArray strArray, jint size, jint listener)
{
	printf("callHubEventCallbackWithParam(%d, ", event);
	printStrings(env, strArray, size);
	printf(", %d, %d)\n", size, listener);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubAddUserAvatar(JNIEnv *env, jclass cls,
		jstring uid, jstring key, jbyteArray avatar)
{
	printf("callHubAddUserAvatar(");
	printString(env, uid);
	printf(", ");
	printString(env, key);
	printf(", %d bytes)\n", avatar == NULL ? 0 : (*env)->GetArrayLength(env, avatar));
	fflush(stdout);
}

JNIEXPORT jstring JNICALL Java_com_daldavel_hub_activity_HubConstant_callHubAddUserData(JNIEnv *env, jclass cls,
		jobjectArray arr, jint did)
{
	printf("callHubAddUserData(");
	printStrings(env, arr, did);
	printf(", %d)\n", did);
	fflush(stdout);
	return NULL;
}
