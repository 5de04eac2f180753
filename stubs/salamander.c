/*
 * Stand-in for the game's native library salamander (its C++ part, which is not here).
 * Each native method that the Java side calls writes one android.util.Log line (tag "salamander")
 * naming the call and its arguments, so a run or a test can read what reached the game.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void append(JNIEnv *env, char *line, size_t size, const char *separator, jstring text, const char *plain)
{
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : plain;
	size_t used = strlen(line);
	snprintf(line + used, size - used, "%s%s", separator, chars);
	if (text)
		(*env)->ReleaseStringUTFChars(env, text, chars);
}

static void report(JNIEnv *env, const char *name, jstring first, jstring second, const char *last)
{
	char line[8192];
	snprintf(line, sizeof line, "%s(", name);
	if (first)
		append(env, line, sizeof line, "", first, NULL);
	if (second)
		append(env, line, sizeof line, ", ", second, NULL);
	if (last)
		append(env, line, sizeof line, first ? ", " : "", NULL, last);
	strncat(line, ")", sizeof line - strlen(line) - 1);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "salamander"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_dravivan_ironman_mi_Salamander_setPackageName(JNIEnv *env, jclass cls, jstring packageName)
{
	report(env, "setPackageName", packageName, NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_dravivan_ironman_mi_Salamander_sendPropGift(JNIEnv *env, jclass cls, jstring propId)
{
	report(env, "sendPropGift", propId, NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_dravivan_ironman_mi_Salamander_cancelSendPropGift(JNIEnv *env, jclass cls, jstring propId)
{
	report(env, "cancelSendPropGift", propId, NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_dravivan_ironman_mi_Salamander_faildSendPropGift(JNIEnv *env, jclass cls, jstring propId, jstring failReason)
{
	report(env, "faildSendPropGift", propId, failReason, NULL);
}

JNIEXPORT void JNICALL Java_com_dravivan_ironman_mi_Salamander_receivingGifts(JNIEnv *env, jclass cls, jstring response, jint successCode)
{
	char code[16];
	snprintf(code, sizeof code, "%d", successCode);
	report(env, "receivingGifts", response, NULL, code);
}

JNIEXPORT void JNICALL Java_com_dravivan_ironman_mi_Salamander_shareSinaSuccess(JNIEnv *env, jclass cls)
{
	report(env, "shareSinaSuccess", NULL, NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_dravivan_ironman_mi_Salamander_shareWeixinSuccess(JNIEnv *env, jclass cls)
{
	report(env, "shareWeixinSuccess", NULL, NULL, NULL);
}
