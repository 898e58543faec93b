/* Stand-in for the native AR engine (libAREngine), which InsightARSession loads. It implements the
 * natives of InsightARSession and CameraInterface (com.netease.insightar) as an engine that is
 * present and idle: it supports the InsightAR engine type, starts no camera, tracks nothing and
 * calls nothing back. Each one prints one line with its name and arguments to the program's
 * standard output (Java's System.out, flushed). */
#define SAY_PREFIX "AREngine."
#include "say.h"

#define INSIGHT_AR 1               /* AREngineTypes.INSIGHT_AR */
#define ERROR_DEVICE_UNSUPPORTED 15 /* InsightARError.ERROR_DEVICE_UNSUPPORTED */

static int running; /* between iarInitNative and iarStopNative */

#define SESSION(type, name) JNIEXPORT type JNICALL Java_com_netease_insightar_InsightARSession_##name
#define CAMERA(name) JNIEXPORT void JNICALL Java_com_netease_insightar_input_CameraInterface_##name

/* InsightARSession, static: support and availability are answered for the InsightAR engine type. */
SESSION(jint, iarSupportNative)(JNIEnv *e, jclass c, jobject context)
{
	say(e, "iarSupportNative", "o", context);
	return INSIGHT_AR;
}
SESSION(jint, iarCheckAvailabilityNative)(JNIEnv *e, jclass c, jobject context, jint engineType)
{
	say(e, "iarCheckAvailabilityNative", "oi", context, engineType);
	return engineType & INSIGHT_AR ? 0 : ERROR_DEVICE_UNSUPPORTED;
}
SESSION(jfloat, iarCheckPerformance)(JNIEnv *e, jclass c) { say(e, "iarCheckPerformance", ""); return 1.0f; }
SESSION(jint, iarGetVersion)(JNIEnv *e, jclass c) { say(e, "iarGetVersion", ""); return 16; }

/* InsightARSession, per session */
SESSION(void, iarInitNative)(JNIEnv *e, jobject s, jobject context, jstring configPath, jboolean useSensors)
{
	say(e, "iarInitNative", "osz", context, configPath, useSensors);
	running = 1;
}
SESSION(void, iarResetNative)(JNIEnv *e, jobject s, jstring config) { say(e, "iarResetNative", "s", config); }
SESSION(void, iarStopNative)(JNIEnv *e, jobject s) { say(e, "iarStopNative", ""); running = 0; }
SESSION(void, iarRegisterNative)(JNIEnv *e, jobject s, jstring key, jstring value) { say(e, "iarRegisterNative", "ss", key, value); }
SESSION(void, iarUpdateOnGLThreadNative)(JNIEnv *e, jobject s) { say(e, "iarUpdateOnGLThreadNative", ""); }
SESSION(jint, iarGetCurrentAREngineNative)(JNIEnv *e, jobject s)
{
	say(e, "iarGetCurrentAREngineNative", "");
	return running ? INSIGHT_AR : 0;
}
/* No camera frame has come, so there is no hit, no texture to update and no UV coordinates. */
SESSION(jobject, iarGetLastHitTestNative)(JNIEnv *e, jobject s, jfloat x, jfloat y)
{
	say(e, "iarGetLastHitTestNative", "ff", x, y);
	return NULL;
}
SESSION(jint, iarUpdateVideotextureNative)(JNIEnv *e, jobject s) { say(e, "iarUpdateVideotextureNative", ""); return 0; }
SESSION(jobject, getDisplayUVCoordsNative)(JNIEnv *e, jobject s) { say(e, "getDisplayUVCoordsNative", ""); return NULL; }

/* CameraInterface: what the camera tells the engine */
CAMERA(onCameraOpenedNative)(JNIEnv *e, jobject c, jfloat fov, jint width, jint height, jint format, jint orientation)
{
	say(e, "onCameraOpenedNative", "fiiii", fov, width, height, format, orientation);
}
CAMERA(onCameraChangedNative)(JNIEnv *e, jobject c, jfloat fov, jint width, jint height, jint format, jint orientation)
{
	say(e, "onCameraChangedNative", "fiiii", fov, width, height, format, orientation);
}
CAMERA(onCameraDisconnectedNative)(JNIEnv *e, jobject c) { say(e, "onCameraDisconnectedNative", ""); }
CAMERA(onCameraErrorNative)(JNIEnv *e, jobject c, jint error) { say(e, "onCameraErrorNative", "i", error); }
CAMERA(onFrameDataNative)(JNIEnv *e, jobject c, jbyteArray data, jdouble timestamp) { say(e, "onFrameDataNative", "bf", data, timestamp); }
