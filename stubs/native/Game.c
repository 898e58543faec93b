/* Stand-in for the game engine (libGame). It implements every native method that the Java classes
 * Platform, MessiahEditText, CCLive and CloudMsg (com.netease.messiah) declare; each one only
 * prints one line with its name and arguments to the program's standard output (Java's
 * System.out, flushed), so that what the Java side pushed to the engine can be read. */
#include "say.h"

#define NATIVE(cls, name) JNIEXPORT void JNICALL Java_com_netease_messiah_##cls##_##name

/* Platform */
NATIVE(Platform, NativeRegisterClass)(JNIEnv *e, jclass c) { say(e, "Platform.NativeRegisterClass", ""); }
NATIVE(Platform, SetScreenOrientation)(JNIEnv *e, jclass c, jint portrait) { say(e, "Platform.SetScreenOrientation", "i", portrait); }
NATIVE(Platform, SetNetworkType)(JNIEnv *e, jclass c, jint type) { say(e, "Platform.SetNetworkType", "i", type); }
NATIVE(Platform, SetBatteryInfo)(JNIEnv *e, jclass c, jfloat power, jboolean charging) { say(e, "Platform.SetBatteryInfo", "fz", power, charging); }
NATIVE(Platform, SetAudioSessionRouteStatus)(JNIEnv *e, jclass c, jint status) { say(e, "Platform.SetAudioSessionRouteStatus", "i", status); }
NATIVE(Platform, OnSystemSilentChanged)(JNIEnv *e, jclass c, jboolean silent) { say(e, "Platform.OnSystemSilentChanged", "z", silent); }
NATIVE(Platform, OnPatcherAlert)(JNIEnv *e, jclass c, jint percent) { say(e, "Platform.OnPatcherAlert", "i", percent); }
NATIVE(Platform, OnPatcherRepair)(JNIEnv *e, jclass c) { say(e, "Platform.OnPatcherRepair", ""); }
NATIVE(Platform, OnRequestPermissionsResult)(JNIEnv *e, jclass c, jstring per, jint res) { say(e, "Platform.OnRequestPermissionsResult", "si", per, res); }
NATIVE(Platform, OnVideoPlayEnd)(JNIEnv *e, jclass c, jstring path) { say(e, "Platform.OnVideoPlayEnd", "s", path); }
NATIVE(Platform, SetJoystickStatus)(JNIEnv *e, jclass c, jint type, jint status) { say(e, "Platform.SetJoystickStatus", "ii", type, status); }
NATIVE(Platform, OnFileUnzipped)(JNIEnv *e, jclass c, jstring path, jboolean res) { say(e, "Platform.OnFileUnzipped", "sz", path, res); }
NATIVE(Platform, Exit)(JNIEnv *e, jclass c) { say(e, "Platform.Exit", ""); }

/* MessiahEditText */
NATIVE(MessiahEditText, NativeRegisterClass)(JNIEnv *e, jclass c) { say(e, "MessiahEditText.NativeRegisterClass", ""); }
NATIVE(MessiahEditText, OnHeightChanged)(JNIEnv *e, jclass c, jfloat height, jboolean finish) { say(e, "MessiahEditText.OnHeightChanged", "fz", height, finish); }
NATIVE(MessiahEditText, OnInputFinish)(JNIEnv *e, jclass c, jstring s, jboolean cancel) { say(e, "MessiahEditText.OnInputFinish", "sz", s, cancel); }
NATIVE(MessiahEditText, OnTextChanged)(JNIEnv *e, jclass c, jstring s) { say(e, "MessiahEditText.OnTextChanged", "s", s); }

/* CCLive */
NATIVE(CCLive, NativeRegisterClass)(JNIEnv *e, jclass c) { say(e, "CCLive.NativeRegisterClass", ""); }
NATIVE(CCLive, OnNotify)(JNIEnv *e, jclass c, jstring message) { say(e, "CCLive.OnNotify", "s", message); }
NATIVE(CCLive, OnVbrsUpdate)(JNIEnv *e, jclass c, jstring vbrs, jstring defaultUrl) { say(e, "CCLive.OnVbrsUpdate", "ss", vbrs, defaultUrl); }
NATIVE(CCLive, NativeOnFrameRawData)(JNIEnv *e, jclass c, jobject y, jint yStride, jobject u, jint uStride,
		jobject v, jint vStride, jint width, jint height, jint colorFormat)
{
	say(e, "CCLive.NativeOnFrameRawData", "oioioiiii", y, yStride, u, uStride, v, vStride, width, height, colorFormat);
}

/* CloudMsg */
NATIVE(CloudMsg, NativeRegisterClass)(JNIEnv *e, jclass c) { say(e, "CloudMsg.NativeRegisterClass", ""); }
NATIVE(CloudMsg, NativeOnReceiveCloudMsgMessage)(JNIEnv *e, jclass c, jstring mid, jstring payload) { say(e, "CloudMsg.NativeOnReceiveCloudMsgMessage", "ss", mid, payload); }
NATIVE(CloudMsg, NativeOnReceiveCloudMsgCallback)(JNIEnv *e, jclass c, jboolean success, jstring mid) { say(e, "CloudMsg.NativeOnReceiveCloudMsgCallback", "zs", success, mid); }
