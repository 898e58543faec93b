/*
 * Integer codes for camera, sensor, configuration, authentication, device and tracking-quality
 * problems, plus a lookup that turns a code into a readable message. Codes run from 0 for success
 * through 23 with no gaps. Names starting with ERROR mark failures, and names starting with
 * WARNING mark degraded conditions. InsightARSession.onARError passes each reported code through
 * getErrorMessage and hands both the code and the text to listeners.
 */
package com.netease.insightar.ar;

public class InsightARError {

    public static final int SUCCESS = 0;
    /**
     * Camera failures, codes 1 to 5, differ by cause: device in use, permission, opening timeout,
     * camera disabled, or unknown.
     */
    public static final int ERROR_CAMERA_DEVICE = 1;
    public static final int ERROR_CAMERA_PERMISSION = 2;
    public static final int ERROR_CAMERA_TIMEOUT = 3;
    public static final int ERROR_CAMERA_DISABLE = 4;
    public static final int ERROR_CAMERA_UNKNOWN = 5;
    /**
     * Codes 6 to 9 report that the sensor service or one kind of motion sensor is unavailable;
     * codes 10 and 20 are the error forms for missing sensor data and sensor access problems.
     */
    public static final int WARNING_IMU_ACCESS = 6;
    public static final int WARNING_ACCE_ACCESS = 7;
    public static final int WARNING_GYRO_ACCESS = 8;
    public static final int WARNING_GRAV_ACCESS = 9;
    public static final int ERROR_NO_IMU_DATA = 10;
    /**
     * Codes 11 to 13 cover missing or malformed config files and a failed app key and secret
     * check.
     */
    public static final int ERROR_CONFIGFILE_NOT_FOUND = 11;
    public static final int ERROR_CONFIGFILE_ERROR = 12;
    public static final int ERROR_AppKey_SECRET_ERROR = 13;
    /**
     * Code 14 is reported when an AR scene is already running.
     */
    public static final int WARNING_AR_RUNGING = 14;
    public static final int ERROR_DEVICE_UNSUPPORTED = 15;
    /**
     * Codes 16 to 19 describe poor tracking conditions: too few features, bad tracking, low light
     * and fast movement.
     */
    public static final int WARNING_INSUFFICIENT_FEATURES = 16;
    public static final int WARNING_TRACK_BAD = 17;
    public static final int WARNING_LOW_LIGHT = 18;
    public static final int WARNING_EXCESSIVE_MOTION = 19;
    public static final int ERROR_IMU_ACCESS = 20;
    /**
     * Codes 21 to 23 cover an unsupported API level and ARCore init and resume failures.
     */
    public static final int ERROR_API_LEVEL = 21;
    public static final int ERROR_ARCORE_INIT_FAIL = 22;
    public static final int ERROR_ARCORE_RESUME_FAIL = 23;

    /**
     * A plain switch over the constants. Every non-zero code from 1 to 23 returns an upper-case
     * label, a period, then a sentence; for example, code 3 gives text starting with
     * ERROR_CAMERA_TIMEOUT.
     */
    public static String getErrorMessage(int errorCode){
        switch (errorCode){
            case SUCCESS:
                return "SUCCESS";
            case ERROR_CAMERA_DEVICE:
                return "ERROR_CAMERA_DEVICE.Camera may be in use,or maybe permission is not granted";
            case ERROR_CAMERA_PERMISSION:
                return "ERROR_CAMERA_PERMISSION.Camera permission is not granted";
            case ERROR_CAMERA_TIMEOUT:
                return "ERROR_CAMERA_TIMEOUT.Opening camera is out of wait Time";
            case ERROR_CAMERA_DISABLE:
                return "ERROR_CAMERA_DISABLE.Camera is not available,or permission may be not granted";
            case ERROR_CAMERA_UNKNOWN:
                return "ERROR_CAMERA_UNKNOWN.Camera is not available with unknown reason";
            case WARNING_IMU_ACCESS:
                return "WARNING_IMU_ACCESS.This device's IMU sensor service is not available";
            case WARNING_ACCE_ACCESS:
                return "WARNING_ACCE_ACCESS.This device's accelerator sensor is not available";
            case WARNING_GYRO_ACCESS:
                return "WARNING_GYRO_ACCESS.This device's gyroscrope sensor is not available";
            case WARNING_GRAV_ACCESS:
                return "WARNING_GRAV_ACCESS.This device's gravity sensor is not available";
            case ERROR_NO_IMU_DATA:
                return "ERROR_NO_IMU_DATA.This type ARScene is running with IMU sensors which is not available";
            case ERROR_CONFIGFILE_NOT_FOUND:
                return "ERROR_CONFIGFILE_NOT_FOUND.InsightAR SDK config files is missing,please check the files configured in MR";
            case ERROR_CONFIGFILE_ERROR:
                return "ERROR_CONFIGFILE_ERROR.InsightAR SDK config files is Wrong,please check the files configured in MR";
            case ERROR_AppKey_SECRET_ERROR:
                return "ERROR_AppKey_SECRET_ERROR.Checking authentication work went wrong,plaese check the network, AppKey or AppSecret ";
            case WARNING_AR_RUNGING:
                return "WARNING_AR_RUNGING.Current ARScene is running";
            case ERROR_DEVICE_UNSUPPORTED:
                return "ERROR_DEVICE_UNSUPPORTED.Sorry this device is not support by InsightAR,maybe because OS version is too low,or performace is not satisfied";
            case WARNING_INSUFFICIENT_FEATURES:
                return "WARNING_INSUFFICIENT_FEATURES.This environment may be too simple and lack of features for AR-Tracking";
            case WARNING_TRACK_BAD:
                return "WARNING_TRACK_BAD.Sorry ,AR is working badly right now";
            case WARNING_LOW_LIGHT:
                return "WARNING_LOW_LIGHT.This environment may be too dark.Please move to somewhere brighter";
            case WARNING_EXCESSIVE_MOTION:
                return "WARNING_EXCESSIVEMOTION.Your movement was too fast";
            case ERROR_IMU_ACCESS:
                return "ERROR_IMU_ACCESS.Some problem occur when accessing sensors";
            case ERROR_API_LEVEL:
                return "ERROR_API_LEVEL.This device's API level may be not in supported list";
            case ERROR_ARCORE_INIT_FAIL:
                return "ERROR_ARCORE_INIT_FAIL.Failed to init ARCore";
            case ERROR_ARCORE_RESUME_FAIL:
                return "ERROR_ARCORE_RESUME_FAIL.Failed to resume ARCore";
            // Any code outside 0 to 23, such as 24 or -1, returns the same text as SUCCESS, so the
            // message alone cannot tell an unknown code from success.
            default:
                return "SUCCESS";
        }
    }
}
