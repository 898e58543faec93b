/*
 * Opens one camera through the Camera2 API, streams its YUV_420_888 frames into an ImageReader,
 * and passes each frame's bytes with a wall-clock timestamp to the native callbacks. startCamera
 * starts a handler thread, calls selectCamera to pick a camera, a preview size and the horizontal
 * field of view, then takes the single permit of cameraLock and calls openCamera. The device
 * callbacks build the reader and the capture session, and the session callback starts a repeating
 * request. From then on onImageAvailable copies the planes into frameBytes. stopCamera closes the
 * session, waits for the permit and closes the device, and onClosed releases the permit and resets
 * the state that cameraState tracks.
 */
package com.netease.insightar.input;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.insightar.ar.InsightARError;
import com.netease.insightar.utils.DeviceUtil;
import com.netease.insightar.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Every camera, session, capture and image callback is given backgroundHandler, so they all run on
 * one HandlerThread, one after another, while startCamera and stopCamera run on the caller's
 * thread.
 */
class Camera2Interface extends CameraInterface {
    private Handler backgroundHandler;
    private HandlerThread handlerThread;
    /**
     * Set by selectCamera when a camera matches, and used by startCamera when it calls openCamera.
     */
    private String cameraId = null;
    private ImageReader imageReader = null;
    /**
     * Holds one whole frame of width × height × 2 bytes and is handed to onFrameDataNative; it is
     * allocated in createImageReader only when imageFormat is YUV_420_888.
     */
    private byte[] frameBytes = null;
    /**
     * Staging buffer of the same capacity as frameBytes, where the planes are laid out before
     * being copied. releaseImageReader sets it to null, which makes the image listener return
     * early.
     */
    private ByteBuffer previewBuffer = null;
    /**
     * Semaphore with one permit. startCamera takes it before openCamera, the device callbacks give
     * it back, and stopCamera takes it again before closing the device. A null value means there
     * is no camera to stop.
     */
    private Semaphore cameraLock = null;
    private CameraDevice cameraDevice = null;
    private CameraCaptureSession captureSession = null;
    /**
     * Request built in onConfigured; getCameraAperture, getExposureDuration and getISO read their
     * values from it.
     */
    private CaptureRequest captureRequest = null;
    /**
     * Created in createCaptureSession with the reader surface as its only target, changed by the
     * autofocus methods, and set to null when the session fails or closes.
     */
    private CaptureRequest.Builder requestBuilder = null;
    /**
     * One-shot watchdog scheduled in onOpened; it reports a timeout only if no image callback has
     * run and the state is still CAMERA_OPENNED.
     */
    private TimerTask timeoutTask = null;
    private CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            Log.i(CameraInterface.TAG, "-ar- camera onOpened:" + camera);
            Camera2Interface.this.cameraDevice = camera;
            // Cancels any watchdog left from an earlier open, so that only the newest open can
            // report a timeout.
            if (Camera2Interface.this.timeoutTask != null) {
                Camera2Interface.this.timeoutTask.cancel();
            }
            // Report a timeout error if no frame has arrived 2.5 s after opening
            Camera2Interface.this.timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    if (Camera2Interface.this.imageCount == 0 && Camera2Interface.this.cameraState == CameraInterface.CAMERA_OPENNED) {
                        Camera2Interface.this.onCameraErrorNative(InsightARError.ERROR_CAMERA_TIMEOUT);
                    }
                }
            };
            new Timer().schedule(Camera2Interface.this.timeoutTask, 2500L);
            // The reader must exist first, because createCaptureSession uses its surface both as
            // the session output and as the request target.
            Camera2Interface.this.createImageReader();
            Camera2Interface.this.createCaptureSession();
            // Gives back the permit that startCamera took, so a stopCamera already blocked in
            // acquire can go on and close the device.
            if (Camera2Interface.this.cameraLock != null) {
                Camera2Interface.this.cameraLock.release();
            }
            // Reports the FOV, size, orientation and format chosen in selectCamera. At this point
            // the session is only being configured, so no frame has arrived yet.
            Camera2Interface.this.onCameraOpenedNative(Camera2Interface.this.getFOVX(), Camera2Interface.this.getWidth(), Camera2Interface.this.getHeight(), Camera2Interface.this.getImagePixelFormat(), Camera2Interface.this.getCameraOrientation());
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            Log.e(CameraInterface.TAG, "-ar- CameraInterface.State onDisconnected");
            // Disconnection tears down the reader, the watchdog and the device, and nulls
            // cameraLock so a later stopCamera returns 0 at once.
            Camera2Interface.this.releaseImageReader();
            if (Camera2Interface.this.timeoutTask != null) {
                Camera2Interface.this.timeoutTask.cancel();
                Camera2Interface.this.timeoutTask = null;
            }
            camera.close();
            Camera2Interface.this.cameraDevice = null;
            if (Camera2Interface.this.cameraLock != null) {
                Camera2Interface.this.cameraLock.release();
                Camera2Interface.this.cameraLock = null;
            }
            Camera2Interface.this.cameraState = CameraInterface.CAMERA_CLOSED;
            Camera2Interface.this.onCameraDisconnectedNative();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.e(CameraInterface.TAG, "-ar- CameraInterface.State onError:" + error);
            Camera2Interface.this.releaseImageReader();
            camera.close();
            Camera2Interface.this.cameraDevice = null;
            // Unlike onDisconnected, this path leaves the watchdog scheduled, and it reports an
            // error code instead of a disconnect.
            Camera2Interface.this.stopBackgroundThread();
            if (Camera2Interface.this.cameraLock != null) {
                Camera2Interface.this.cameraLock.release();
                Camera2Interface.this.cameraLock = null;
            }
            Camera2Interface.this.cameraState = CameraInterface.CAMERA_CLOSED;
            int errorCode;
            // In-use, max-in-use and disabled errors map to ERROR_CAMERA_DISABLE, device and
            // service errors map to ERROR_CAMERA_DEVICE, and any other code maps to
            // ERROR_CAMERA_UNKNOWN.
            if (error == CameraDevice.StateCallback.ERROR_CAMERA_IN_USE || error == CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE || error == CameraDevice.StateCallback.ERROR_CAMERA_DISABLED) {
                errorCode = InsightARError.ERROR_CAMERA_DISABLE;
            } else if (error == CameraDevice.StateCallback.ERROR_CAMERA_DEVICE || error == CameraDevice.StateCallback.ERROR_CAMERA_SERVICE) {
                errorCode = InsightARError.ERROR_CAMERA_DEVICE;
            } else {
                errorCode = InsightARError.ERROR_CAMERA_UNKNOWN;
            }
            Camera2Interface.this.onCameraErrorNative(errorCode);
        }

        @Override
        public void onClosed(CameraDevice camera) {
            Log.i(CameraInterface.TAG, "-ar- CameraDevice.State onClosed");
            Camera2Interface.this.releaseImageReader();
            if (Camera2Interface.this.cameraLock != null) {
                Camera2Interface.this.cameraLock.release();
                Camera2Interface.this.cameraLock = null;
            }
            Camera2Interface.this.cameraDevice = null;
            Camera2Interface.this.cameraState = CameraInterface.CAMERA_CLOSED;
            Camera2Interface.this.onCameraDisconnectedNative();
        }
    };
    private CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession session) {
            LogUtil.i(CameraInterface.TAG, "--CaptureSession.State onConfigured");
            // The device may have closed or failed before configuration finished; in that case the
            // session is not kept and no request is started.
            if (Camera2Interface.this.cameraDevice == null) {
                Camera2Interface.this.cameraState = CameraInterface.CAMERA_NOT_OPEND;
                return;
            }
            Camera2Interface.this.captureSession = session;
            try {
                // Continuous video autofocus is the starting mode, and autoFocusOn is set to true
                // below to match it, so a first openAutoFocus call does nothing.
                Camera2Interface.this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                Camera2Interface.this.captureRequest = Camera2Interface.this.requestBuilder.build();
                // Starts the frame stream. From here, each frame lands in imageReader and fires
                // imageAvailableListener on the background thread.
                session.setRepeatingRequest(Camera2Interface.this.captureRequest, Camera2Interface.this.captureCallback, Camera2Interface.this.backgroundHandler);
                Camera2Interface.this.cameraState = CameraInterface.CAMERA_OPENNED;
                Camera2Interface.this.autoFocusOn = true;
            } catch (Exception e) {
                e.printStackTrace();
                // The state becomes CAMERA_CLOSED, but the device stays open and cameraLock is not
                // released here.
                Camera2Interface.this.cameraState = CameraInterface.CAMERA_CLOSED;
                LogUtil.e(CameraInterface.TAG, "--camera setRepeatingRequest Error:" + Log.getStackTraceString(e));
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            LogUtil.e(CameraInterface.TAG, "--CaptureSession.State onConfigureFailed");
            // Detaches the listener and the reader surface before dropping the builder, so no
            // further frames reach the listener through this builder.
            if (Camera2Interface.this.requestBuilder != null) {
                if (Camera2Interface.this.imageReader != null) {
                    Camera2Interface.this.imageReader.setOnImageAvailableListener(null, null);
                    Camera2Interface.this.requestBuilder.removeTarget(Camera2Interface.this.imageReader.getSurface());
                }
                Camera2Interface.this.requestBuilder = null;
            }
            Camera2Interface.this.cameraState = CameraInterface.CAMERA_CLOSED;
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            LogUtil.i(CameraInterface.TAG, "--CaptureSession.State onClosed");
            // Runs after stopCaptureSession closes the session. It clears the same links as
            // onConfigureFailed and also drops captureSession, so the autofocus methods then do
            // nothing.
            if (Camera2Interface.this.requestBuilder != null) {
                if (Camera2Interface.this.imageReader != null) {
                    Camera2Interface.this.imageReader.setOnImageAvailableListener(null, null);
                    Camera2Interface.this.requestBuilder.removeTarget(Camera2Interface.this.imageReader.getSurface());
                }
                Camera2Interface.this.requestBuilder = null;
            }
            Camera2Interface.this.captureSession = null;
            Camera2Interface.this.cameraState = CameraInterface.CAMERA_CLOSED;
        }
    };
    /**
     * Only failures, aborted sequences and lost buffers are logged; completed results are ignored
     * and captureRequest is not updated from them.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            LogUtil.i(CameraInterface.TAG, "--CaptureSession.Capture onCaptureFailed");
        }

        @Override
        public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
            LogUtil.i(CameraInterface.TAG, "--CaptureSession.Capture onCaptureSequenceCompleted");
        }

        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            LogUtil.e(CameraInterface.TAG, "--CaptureSession.Capture onCaptureSequenceAborted");
        }

        @Override
        public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
            LogUtil.e(CameraInterface.TAG, "--CaptureSession.Capture onCaptureBufferLost");
        }
    };
    /**
     * Turns each ImageReader image into one frameBytes array, reports format changes before the
     * copy, and sends the bytes with a timestamp to onFrameDataNative.
     */
    private ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            int end;
            // The count goes up before any other check, so the watchdog sees a frame arrived even
            // if the buffers are gone; the count also paces the periodic gc below.
            Camera2Interface.this.imageCount++;
            if (Camera2Interface.this.previewBuffer == null || Camera2Interface.this.frameBytes == null) {
                return;
            }
            Image image = reader.acquireNextImage();
            if (image == null) {
                return;
            }
            int format = image.getFormat();
            Image.Plane[] planes = image.getPlanes();
            int width = image.getWidth();
            int height = image.getHeight();
            int area = width * height;
            if (format == ImageFormat.YUV_420_888) {
                // A pixel stride of 1 on the chroma plane means the chroma samples are not
                // interleaved; such frames are tagged with format code 56 and take the else branch
                // below.
                if (planes[1].getPixelStride() == 1) {
                    format = 56;
                }
                // The first frame whose layout differs from the stored imageFormat saves it and
                // calls onCameraChangedNative once; later frames with the same layout skip this.
                if (format != Camera2Interface.this.imageFormat) {
                    Camera2Interface.this.imageFormat = format;
                    Camera2Interface.this.onCameraChangedNative(Camera2Interface.this.getFOVX(), Camera2Interface.this.getWidth(), Camera2Interface.this.getHeight(), Camera2Interface.this.getImagePixelFormat(), Camera2Interface.this.getCameraOrientation());
                }
                // Each plane is placed at a fixed offset that depends on the pixel stride. For
                // 640×480 with stride 2, area = 307200, U starts at 307200, V starts at 307200 +
                // 307200·2/4 = 460800, and the end is 614400, which equals the buffer size.
                if (format == ImageFormat.YUV_420_888) {
                    Camera2Interface.this.previewBuffer.clear();
                    Camera2Interface.this.previewBuffer.put(planes[0].getBuffer());
                    int uOffset = area;
                    Camera2Interface.this.previewBuffer.position(uOffset);
                    Camera2Interface.this.previewBuffer.put(planes[1].getBuffer());
                    int vOffset = uOffset + ((area * planes[1].getPixelStride()) / 4);
                    Camera2Interface.this.previewBuffer.position(vOffset);
                    Camera2Interface.this.previewBuffer.put(planes[2].getBuffer());
                    end = vOffset + ((area * planes[2].getPixelStride()) / 4);
                    Camera2Interface.this.previewBuffer.position(end);
                } else {
                    Camera2Interface.this.previewBuffer.clear();
                    Camera2Interface.this.previewBuffer.put(planes[0].getBuffer());
                    // Same layout with the fixed half-area step: for 640×480, V starts at 460800
                    // and the end is 614400.
                    int uOffset = area;
                    Camera2Interface.this.previewBuffer.position(uOffset);
                    Camera2Interface.this.previewBuffer.put(planes[1].getBuffer());
                    int vOffset = uOffset + (area / 2);
                    Camera2Interface.this.previewBuffer.position(vOffset);
                    Camera2Interface.this.previewBuffer.put(planes[2].getBuffer());
                    end = vOffset + (area / 2);
                    Camera2Interface.this.previewBuffer.position(end);
                }
                // flip sets the limit to end, and get then needs at least frameBytes.length bytes,
                // so end must reach width × height × 2 or get throws a BufferUnderflowException.
                Camera2Interface.this.previewBuffer.flip();
                Camera2Interface.this.previewBuffer.get(Camera2Interface.this.frameBytes);
                Camera2Interface.this.previewBuffer.rewind();
                // When frameCount is not above zero, this frame sets the time base: startTime
                // holds the wall clock in seconds and timeBase holds the sensor timestamp in
                // seconds. Later frames get startTime + (sensor seconds − timeBase); for example,
                // startTime 1000.0, timeBase 50.0 and a frame at 50.033 s give 1000.033.
                if (Camera2Interface.this.frameCount <= 0) {
                    Camera2Interface.this.startTime = System.currentTimeMillis() / 1000.0d;
                    Camera2Interface.this.timeBase = image.getTimestamp() / 1.0E9d;
                    Camera2Interface.this.frameCount++;
                }
                if (Camera2Interface.this.frameCount > 0) {
                    double timestamp = (Camera2Interface.this.startTime + (image.getTimestamp() / 1.0E9d)) - Camera2Interface.this.timeBase;
                    Camera2Interface.this.onFrameDataNative(Camera2Interface.this.frameBytes, timestamp);
                }
            }
            // Closing the image hands its slot back to the reader, which holds at most 7 images.
            // This line runs for every acquired image, whatever its format.
            image.close();
            // Every 600th callback (600, 1200, and so on) posts a garbage-collection request to
            // the background thread instead of running it inside the listener.
            if (Camera2Interface.this.imageCount % 600 == 0) {
                Camera2Interface.this.backgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.d(CameraInterface.TAG, "gc when imgCount % 600 == 0");
                            Runtime.getRuntime().gc();
                        } catch (Exception unused) {
                        }
                    }
                });
            }
        }
    };

    Camera2Interface() {
        // TAG is static in CameraInterface, so this sets the log tag shared through the base class
        // to "Camera2Interface".
        CameraInterface.TAG = getClass().getSimpleName();
    }

    /**
     * Returns 0 after storing cameraId, previewWidth, previewHeight, fov and orientation for the
     * first camera whose facing matches and that has a stream configuration map. It returns
     * ERROR_CAMERA_DISABLE when the id list can't be read, and ERROR_CAMERA_DEVICE when
     * characteristics fail or nothing matches.
     */
    private int selectCamera(Context context) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        String[] cameraIdList;
        try {
            cameraIdList = cameraManager.getCameraIdList();
        } catch (Exception e2) {
            e2.printStackTrace();
            LogUtil.e(CameraInterface.TAG, "-ar- camera getCameraIdList Error:" + Log.getStackTraceString(e2));
            return InsightARError.ERROR_CAMERA_DISABLE;
        }
        for (String id : cameraIdList) {
            CameraCharacteristics cameraCharacteristics;
            try {
                cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(CameraInterface.TAG, "-ar- camera get Camera Characteristics Error:" + Log.getStackTraceString(e));
                return InsightARError.ERROR_CAMERA_DEVICE;
            }
            Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            // When facing is LENS_FACING_BACK, any camera that isn't front-facing is accepted,
            // including one with no LENS_FACING value. Otherwise a front-facing camera, or one
            // with no value, is accepted.
            if (this.facing == CameraCharacteristics.LENS_FACING_BACK ? lensFacing == null || lensFacing.intValue() != CameraCharacteristics.LENS_FACING_FRONT : lensFacing == null || lensFacing.intValue() == CameraCharacteristics.LENS_FACING_FRONT) {
                StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map != null) {
                    // Sensor rotations of 0, 90, 180 and 270 set orientation to 1, 3, 2 and 4; any
                    // other value leaves orientation as it was.
                    int sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    if (sensorOrientation == 0) {
                        this.orientation = 1;
                    } else if (sensorOrientation == 90) {
                        this.orientation = 3;
                    } else if (sensorOrientation == 180) {
                        this.orientation = 2;
                    } else if (sensorOrientation == 270) {
                        this.orientation = 4;
                    }
                    Point point = new Point();
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
                    // The requested preview height serves as the upper bound for the height. When
                    // no YUV size passes the filter, the preview size falls back to 640×480.
                    Size outputSize = chooseOutputSize(map.getOutputSizes(ImageFormat.YUV_420_888), this.previewWidth, this.previewHeight);
                    if (outputSize == null) {
                        this.previewWidth = 640;
                        this.previewHeight = 480;
                    } else {
                        this.previewWidth = outputSize.getWidth();
                        this.previewHeight = outputSize.getHeight();
                    }
                    double outputAspect = (double) this.previewWidth / this.previewHeight;
                    float[] focalLengths = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                    SizeF sensorSize = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                    // Worked example: a 6.4×3.6 mm sensor (aspect 1.778) with 640×480 output
                    // (1.333) crops the width to 6.4·1.333/1.778 = 4.8 mm. With a first focal
                    // length of 4 mm, fov = 2·atan(4.8/8) ≈ 61.9 degrees.
                    double sensorAspect = (double) sensorSize.getWidth() / sensorSize.getHeight();
                    double sensorWidth = sensorSize.getWidth();
                    // Use only the part of the sensor width that matches the output aspect ratio
                    if (sensorAspect - outputAspect > 0.0d) {
                        sensorWidth = sensorWidth * outputAspect / sensorAspect;
                    }
                    // Only the first listed focal length is used, so a lens with several focal
                    // lengths is treated as fixed at that one.
                    this.fov = (float) (Math.toDegrees(Math.atan(sensorWidth / (focalLengths[0] * 2.0f))) * 2.0d);
                    Log.i(CameraInterface.TAG, "-ar- camera params:" + this.previewWidth + "," + this.previewHeight + " | " + this.fov + "," + sensorOrientation + "," + this.imageFormat);
                    this.cameraId = id;
                    return 0;
                }
            }
        }
        return InsightARError.ERROR_CAMERA_DEVICE;
    }

    /**
     * Orders sizes by pixel area; the product is computed as a long, so large dimensions can't
     * overflow int before the sign is taken.
     */
    private class SizeAreaComparator implements Comparator<Size> {
        private SizeAreaComparator() {
        }

        @Override
        public int compare(Size a, Size b) {
            return compareArea(a, b);
        }

        public int compareArea(Size a, Size b) {
            return Long.signum(((long) a.getWidth() * a.getHeight()) - ((long) b.getWidth() * b.getHeight()));
        }
    }

    /**
     * Keeps sizes whose sides are both multiples of 16, whose height is at least 480 and at most
     * maxHeight, and whose width is exactly 16:9 or 4:3 of the height, then returns the largest by
     * area, or null if none pass. wantedWidth plays no part in the filter.
     */
    private Size chooseOutputSize(Size[] sizes, int wantedWidth, int maxHeight) {
        List<Size> arrayList = new ArrayList<Size>();
        for (Size size : sizes) {
            // Both sides must be multiples of 16, and the height must lie between 480 and maxHeight.
            if ((size.getHeight() % 16) + (size.getWidth() % 16) == 0 && size.getHeight() <= maxHeight && size.getHeight() >= 480) {
                // Truncating the float products gives the exact width for heights like 720 (1280)
                // and 960 (1280). For example, with maxHeight 1080, 1920×1080 fails the
                // multiple-of-16 test (1080 % 16 = 8), while 1280×720 and 1280×960 pass, and
                // 1280×960 wins by area.
                int width16x9 = (int) (size.getHeight() * 1.7777778f);
                int width4x3 = (int) (size.getHeight() * 1.3333334f);
                if (size.getWidth() == width16x9 || size.getWidth() == width4x3) {
                    arrayList.add(size);
                }
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return Collections.max(arrayList, new SizeAreaComparator());
    }

    /**
     * Requires imageReader to be set; onOpened calls createImageReader just before this method. A
     * failure sets CAMERA_CLOSED but leaves the device open, and success only becomes final in
     * sessionStateCallback.
     */
    private void createCaptureSession() {
        if (this.cameraDevice == null) {
            this.cameraState = CameraInterface.CAMERA_NOT_OPEND;
            return;
        }
        try {
            this.requestBuilder = this.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
        } catch (Exception e2) {
            e2.printStackTrace();
            this.cameraState = CameraInterface.CAMERA_CLOSED;
            LogUtil.e(CameraInterface.TAG, "-ar- camera createCaptureRequest Error:" + Log.getStackTraceString(e2));
            return;
        }
        List singletonList = Collections.singletonList(this.imageReader.getSurface());
        this.requestBuilder.addTarget(this.imageReader.getSurface());
        try {
            // The session uses the background handler, so onConfigured or onConfigureFailed runs
            // on the same thread as the device callbacks.
            this.cameraDevice.createCaptureSession(singletonList, this.sessionStateCallback, this.backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
            this.cameraState = CameraInterface.CAMERA_CLOSED;
            LogUtil.e(CameraInterface.TAG, "-ar- camera createCaptureSession Error:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Aborts pending captures, stops the repeating request and closes the session; the session's
     * onClosed callback then clears captureSession and requestBuilder. An IllegalStateException
     * drops the reference here instead.
     */
    private void stopCaptureSession() {
        CameraCaptureSession cameraCaptureSession = this.captureSession;
        if (cameraCaptureSession != null) {
            try {
                cameraCaptureSession.abortCaptures();
                this.captureSession.stopRepeating();
                this.captureSession.close();
            } catch (CameraAccessException e) {
                e.printStackTrace();
                LogUtil.e(CameraInterface.TAG, "-ar- camera capture stop repeat session error:" + Log.getStackTraceString(e));
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
                LogUtil.e(CameraInterface.TAG, "-ar- camera capture stop repeat session error:" + Log.getStackTraceString(e2));
                this.captureSession = null;
            }
        }
    }

    /**
     * Any existing thread is handed to stopBackgroundThread first, then a new looper thread named
     * "Camera2" backs the handler used by every callback.
     */
    private void startBackgroundThread() {
        if (this.handlerThread != null) {
            stopBackgroundThread();
        }
        this.handlerThread = new HandlerThread("Camera2");
        this.handlerThread.start();
        this.backgroundHandler = new Handler(this.handlerThread.getLooper());
    }

    private void stopBackgroundThread() {
    }

    private void createImageReader() {
        // The reader can hold up to 7 images at once, which onImageAvailable keeps free by closing
        // each image it acquires.
        this.imageReader = ImageReader.newInstance(this.previewWidth, this.previewHeight, this.imageFormat, 7);
        this.imageReader.setOnImageAvailableListener(this.imageAvailableListener, this.backgroundHandler);
        if (this.imageFormat == ImageFormat.YUV_420_888) {
            // Two bytes per pixel is room enough for either plane layout written by
            // onImageAvailable; both layouts end exactly at width × height × 2.
            this.frameBytes = new byte[this.previewWidth * this.previewHeight * 2];
            this.previewBuffer = ByteBuffer.allocate(this.frameBytes.length);
        }
    }

    /**
     * Detaches the listener before closing the reader, and nulls previewBuffer so any callback
     * still running returns early; frameBytes is kept.
     */
    private void releaseImageReader() {
        ImageReader imageReader = this.imageReader;
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
            this.imageReader.close();
            this.imageReader = null;
        }
        ByteBuffer byteBuffer = this.previewBuffer;
        if (byteBuffer != null) {
            byteBuffer.clear();
            this.previewBuffer = null;
        }
    }

    /**
     * Does nothing if autofocus is already on or there is no builder or session. Otherwise it
     * stops the repeating request, switches to continuous video focus and starts a new repeating
     * request built from the same builder.
     */
    @Override
    public void openAutoFocus() {
        CaptureRequest build;
        CameraCaptureSession cameraCaptureSession;
        if (this.autoFocusOn || this.requestBuilder == null || (cameraCaptureSession = this.captureSession) == null) {
            return;
        }
        try {
            cameraCaptureSession.stopRepeating();
            this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
            build = this.requestBuilder.build();
            this.captureSession.setRepeatingRequest(build, this.captureCallback, this.backgroundHandler);
            this.autoFocusOn = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(CameraInterface.TAG, "-ar- camera openAutoFocus Error:" + Log.getStackTraceString(e));
        }
    }

    /**
     * The reverse of openAutoFocus: it turns autofocus off and sets LENS_FOCUS_DISTANCE to 1.4f,
     * applied only when autofocus is on and a session exists.
     */
    @Override
    public void cancelAutoFocus() {
        CaptureRequest build;
        if (this.autoFocusOn && this.requestBuilder != null && this.captureSession != null) {
            try {
                this.captureSession.stopRepeating();
                this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
                this.requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 1.4f);
                build = this.requestBuilder.build();
                this.captureSession.setRepeatingRequest(build, this.captureCallback, this.backgroundHandler);
                this.autoFocusOn = false;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(CameraInterface.TAG, "-ar- camera cancleAutoFocus Error:" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Returns -1 before onConfigured has built a request. A key missing from the request yields
     * null, and unboxing that null throws, which is caught and returned as 0.
     */
    @Override
    public float getCameraAperture() {
        if (this.captureRequest != null) {
            try {
                return this.captureRequest.get(CaptureRequest.LENS_APERTURE);
            } catch (Exception unused) {
                return 0.0f;
            }
        }
        return -1.0f;
    }

    @Override
    public float getExposureDuration() {
        if (this.captureRequest != null) {
            try {
                // Converts the nanosecond value to seconds. For example, 10,000,000 ns gives 0.01.
                return this.captureRequest.get(CaptureRequest.SENSOR_EXPOSURE_TIME) * 1.0E-9f;
            } catch (Exception unused) {
                return 0.0f;
            }
        }
        return -1.0f;
    }

    @Override
    public float getISO() {
        if (this.captureRequest != null) {
            try {
                // Same -1 and 0 rule as getCameraAperture; the integer sensitivity is widened to
                // float.
                return this.captureRequest.get(CaptureRequest.SENSOR_SENSITIVITY);
            } catch (Exception unused) {
                return 0.0f;
            }
        }
        return -1.0f;
    }

    @Override
    public void lockAE() {
        super.lockAE();
    }

    /**
     * Returns 0 once openCamera has been issued; the camera then opens on its own, and onOpened
     * reports success. Errors are reported both through onCameraErrorNative and as the return
     * value, except for a missing permission, which is reported through the callback and returns
     * 0.
     */
    @Override
    public int startCamera(Context context, int width, int height, boolean front) {
        super.startCamera(context, width, height, front);
        // When DeviceUtil.isA is false, the method returns 13 right after super.startCamera,
        // without changing cameraState or calling any native callback.
        if (!DeviceUtil.isA) {
            LogUtil.e(TAG, "-ar- ERROR_AppKey_SECRET_ERROR");
            return 13;
        }
        this.cameraState = CameraInterface.CAMERA_OPENING;
        if (!DeviceUtil.isPermissionGranted(context, "android.permission.CAMERA")) {
            LogUtil.e(TAG, "-ar- ERR_CAMERA_PERMISION");
            this.cameraState = CameraInterface.CAMERA_CLOSED;
            onCameraErrorNative(InsightARError.ERROR_CAMERA_PERMISSION);
            return 0;
        }
        this.captureSession = null;
        // A new semaphore on each start means a permit left from an earlier run can't carry over.
        this.cameraLock = new Semaphore(1);
        // Setting YUV_420_888 here makes createImageReader allocate the frame buffers;
        // onImageAvailable may later switch imageFormat to 56.
        this.imageFormat = ImageFormat.YUV_420_888;
        startBackgroundThread();
        int selectCamera = selectCamera(context);
        if (selectCamera != 0) {
            stopBackgroundThread();
            this.cameraLock = null;
            this.cameraState = CameraInterface.CAMERA_CLOSED;
            onCameraErrorNative(InsightARError.ERROR_CAMERA_DISABLE);
            return selectCamera;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // On a fresh start the permit is free, so this returns at once. The 2.5 s wait covers
            // a permit still held, and on timeout the handler thread is left running.
            if (!this.cameraLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) {
                this.cameraState = CameraInterface.CAMERA_CLOSED;
                onCameraErrorNative(InsightARError.ERROR_CAMERA_TIMEOUT);
                return InsightARError.ERROR_CAMERA_TIMEOUT;
            }
            cameraManager.openCamera(this.cameraId, this.deviceStateCallback, this.backgroundHandler);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "-ar- camera open Error:\n" + Log.getStackTraceString(e));
            this.cameraState = CameraInterface.CAMERA_CLOSED;
            onCameraErrorNative(InsightARError.ERROR_CAMERA_DEVICE);
            // openCamera threw before any callback could run, so the permit taken above is given
            // back here, and the lock and thread are dropped.
            this.cameraLock.release();
            this.cameraLock = null;
            stopBackgroundThread();
            return InsightARError.ERROR_CAMERA_DEVICE;
        }
    }

    @Override
    public int stopCamera() {
        super.stopCamera();
        if (this.cameraLock == null) {
            return 0;
        }
        stopCaptureSession();
        try {
            // Blocks until the permit is free, so if the camera is still opening the caller waits
            // for onOpened. onClosed later gives the permit back and nulls cameraLock.
            this.cameraLock.acquire();
            if (this.cameraDevice != null) {
                this.cameraDevice.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "-ar- camera close Error." + Log.getStackTraceString(e));
        }
        return 1;
    }
}
