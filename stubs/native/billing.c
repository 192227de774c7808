/* Stand-in for the game engine's side of the store billing modules: prints each result it receives
 * (through engine.c's say, so that it shows in the JVM's own output). No game logic. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

void say(JNIEnv *env, const char *fmt, ...);

/* appends the Java string, quoted (or null), to line */
static void add(JNIEnv *env, char *line, size_t size, jstring s)
{
    size_t n = strlen(line);
    const char *c;
    if (s == NULL) {
        snprintf(line + n, size - n, "null");
        return;
    }
    c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(line + n, size - n, "\"%s\"", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_daldavel_module_inapp_DefaultBilling_InAppResult(JNIEnv *env, jclass cls,
        jint cbRef, jint state, jstring pid, jint quantity, jstring hubuid, jstring orderKey, jobjectArray value)
{
    char line[2000];
    jsize i, n = value == NULL ? 0 : (*env)->GetArrayLength(env, value);
    snprintf(line, sizeof line, "engine: InAppResult(%d, %d, ", cbRef, state);
    add(env, line, sizeof line, pid);
    snprintf(line + strlen(line), sizeof line - strlen(line), ", %d, ", quantity);
    add(env, line, sizeof line, hubuid);
    strncat(line, ", ", sizeof line - strlen(line) - 1);
    add(env, line, sizeof line, orderKey);
    strncat(line, ", [", sizeof line - strlen(line) - 1);
    for (i = 0; i < n; i++) {
        if (i > 0) strncat(line, ", ", sizeof line - strlen(line) - 1);
        add(env, line, sizeof line, (jstring) (*env)->GetObjectArrayElement(env, value, i));
    }
    strncat(line, "])", sizeof line - strlen(line) - 1);
    say(env, "%s", line);
}
