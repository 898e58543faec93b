package com.netease.insightar.input;

import android.content.Context;

/**
 * A camera feeding the native AR engine: it holds the camera state and preview parameters, and
 * passes what the camera does to the engine through the on...Native methods. The engine, which
 * has loaded libAREngine, builds the camera (Camera2Interface) and starts it.
 */
abstract class CameraInterface {
    protected static String TAG = "CameraInterface";

    protected static final int CAMERA_NOT_OPEND = 0;
    protected static final int CAMERA_OPENING = 1;
    protected static final int CAMERA_OPENNED = 2;
    protected static final int CAMERA_CLOSED = 3;

    protected int cameraState = CAMERA_NOT_OPEND;
    protected int imageCount;
    protected int frameCount;
    /** The wanted lens, in CameraCharacteristics.LENS_FACING values (0 front, 1 back). */
    protected int facing;
    protected int orientation;
    protected int previewWidth;
    protected int previewHeight;
    protected int imageFormat;
    protected float fov;
    protected double startTime;
    protected double timeBase;
    protected boolean autoFocusOn;

    public float getFOVX() {
        return fov;
    }

    public int getWidth() {
        return previewWidth;
    }

    public int getHeight() {
        return previewHeight;
    }

    public int getImagePixelFormat() {
        return imageFormat;
    }

    public int getCameraOrientation() {
        return orientation;
    }

    /**
     * Takes the wanted preview size and lens, and starts counting images and frames afresh.
     * Subclasses open the camera.
     */
    public int startCamera(Context context, int width, int height, boolean front) {
        previewWidth = width;
        previewHeight = height;
        facing = front ? 0 : 1;
        imageCount = 0;
        frameCount = 0;
        return 0;
    }

    public int stopCamera() {
        return 0;
    }

    public void lockAE() {
    }

    public abstract void openAutoFocus();

    public abstract void cancelAutoFocus();

    public abstract float getCameraAperture();

    public abstract float getExposureDuration();

    public abstract float getISO();

    protected native void onCameraOpenedNative(float fov, int width, int height, int format, int orientation);

    protected native void onCameraChangedNative(float fov, int width, int height, int format, int orientation);

    protected native void onCameraDisconnectedNative();

    protected native void onCameraErrorNative(int error);

    protected native void onFrameDataNative(byte[] data, double timestamp);
}
