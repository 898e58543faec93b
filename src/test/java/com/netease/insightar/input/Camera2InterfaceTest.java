/*
 * Checks Camera2Interface against Robolectric's shadow camera service. First, startCamera must
 * stop at the licence check without opening a device or leaving a camera thread behind. Second,
 * the private selectCamera must settle on the camera and preview size that were asked for. Third,
 * the device state callback must close a device it is handed on disconnect, even one the interface
 * never opened. Cameras are registered with the shadow CameraManager, and private members are
 * reached through reflection.
 */
package com.netease.insightar.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.util.SizeF;

import com.netease.insightar.InsightARSession;
import com.netease.insightar.ar.InsightARError;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class Camera2InterfaceTest {
    @Test
    public void startCameraEndsAtTheLicenceGate() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and a camera are both in place, so the licence check is the only thing
        // left to stop startCamera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        Camera2Interface camera = new Camera2Interface();
        // The licence error is returned and the state stays at not opened.
        assertEquals(InsightARError.ERROR_AppKey_SECRET_ERROR, camera.startCamera(app, 1280, 720, false));
        assertEquals(CameraInterface.CAMERA_NOT_OPEND, camera.cameraState);
        // The failed start must leave no thread named Camera2 behind.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            assertNotEquals("no camera thread", "Camera2", thread.getName());
        }
        assertEquals(0, camera.stopCamera());
    }

    @Test
    public void previewSizeKeepsToTheWantedHeight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(back).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {4.0f});
        shadowOf(back).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(4.8f, 3.6f));
        // Three sizes share one output format: 1280x720 matches the request, 1280x960 has the same
        // width but is taller, and 640x480 is smaller.
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(35, new Size(640, 480)).addOutputSize(35, new Size(1280, 720))
                .addOutputSize(35, new Size(1280, 960)).build());
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", back);
        Camera2Interface camera = new Camera2Interface();
        // startCamera is called first with the wanted 1280x720. Because it ends at the licence
        // check, the private selectCamera is then invoked directly.
        camera.startCamera(app, 1280, 720, false);
        Method select = Camera2Interface.class.getDeclaredMethod("selectCamera", Context.class);
        select.setAccessible(true);
        // Selection returns 0 and settles on 1280x720, passing over 1280x960 even though it has
        // the same width.
        assertEquals(0, select.invoke(camera, app));
        assertEquals(1280, camera.getWidth());
        assertEquals(720, camera.getHeight());
    }

    @Test
    public void disconnectBeforeOpenedClosesTheDeviceItWasGiven() throws Exception {
        // Loads InsightARSession so that its static initialization has run before the camera code
        // is used.
        Class.forName(InsightARSession.class.getName());
        Application app = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        final List<String> seen = new ArrayList<String>();
        final CameraDevice[] opened = new CameraDevice[1];
        // The test opens camera 0 itself. With a null handler, callbacks run on the calling
        // thread's looper, the main one here, which is idled next so onOpened can store the
        // device.
        manager.openCamera("0", new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice device) { opened[0] = device; }
            public void onDisconnected(CameraDevice device) { }
            public void onError(CameraDevice device, int error) { }
            public void onClosed(CameraDevice device) { seen.add("closed"); }
        }, null);
        ShadowLooper.idleMainLooper();
        Camera2Interface camera = new Camera2Interface();
        // Hands the device opened outside the interface to the interface's private callback as
        // disconnected. The interface must end in CAMERA_CLOSED and close that device, which the
        // test's own onClosed records.
        Field callback = Camera2Interface.class.getDeclaredField("deviceStateCallback");
        callback.setAccessible(true);
        ((CameraDevice.StateCallback) callback.get(camera)).onDisconnected(opened[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(CameraInterface.CAMERA_CLOSED, camera.cameraState);
        assertTrue(seen.toString(), seen.contains("closed"));
    }
}
