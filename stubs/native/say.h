/* Part of the native stand-ins (stubs/native): the one helper they share, which prints each call
 * that reaches a stand-in as one line on Java's System.out, flushed. A file that wants its calls
 * printed as "Lib.name(...)" defines SAY_PREFIX as "Lib." before including this one. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#ifndef SAY_PREFIX
#define SAY_PREFIX ""
#endif

/* Appends String.valueOf(o) to the line. */
static int text(JNIEnv *env, char *at, size_t room, jobject o, int quoted)
{
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
	jstring s = (jstring)(*env)->CallStaticObjectMethod(env, string, valueOf, o);
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	int n = snprintf(at, room, quoted && o ? "\"%s\"" : "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return n;
}

/* Prints "name(arg, ...)". Each letter of types takes one argument: i int, f float or double,
 * z boolean, s String (quoted), b byte[] (its length), o any other object. */
static void say(JNIEnv *env, const char *name, const char *types, ...)
{
	char line[8192];
	size_t n = snprintf(line, sizeof line, "%s%s(", SAY_PREFIX, name);
	va_list ap;
	va_start(ap, types);
	for (const char *t = types; *t; t++) {
		if (t != types)
			n += snprintf(line + n, sizeof line - n, ", ");
		if (n >= sizeof line)
			n = sizeof line - 1;
		jobject o;
		switch (*t) {
		case 'i': n += snprintf(line + n, sizeof line - n, "%d", va_arg(ap, int)); break;
		case 'f': n += snprintf(line + n, sizeof line - n, "%g", va_arg(ap, double)); break;
		case 'z': n += snprintf(line + n, sizeof line - n, "%s", va_arg(ap, int) ? "true" : "false"); break;
		case 'b':
			o = va_arg(ap, jobject);
			n += o ? snprintf(line + n, sizeof line - n, "byte[%d]", (int)(*env)->GetArrayLength(env, o))
				: snprintf(line + n, sizeof line - n, "null");
			break;
		default: n += text(env, line + n, sizeof line - n, va_arg(ap, jobject), *t == 's'); break;
		}
		if (n >= sizeof line)
			n = sizeof line - 1;
	}
	va_end(ap);
	snprintf(line + n, sizeof line - n, ")");
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jclass stream = (*env)->GetObjectClass(env, out);
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V"),
		(*env)->NewStringUTF(env, line));
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "flush", "()V"));
}
