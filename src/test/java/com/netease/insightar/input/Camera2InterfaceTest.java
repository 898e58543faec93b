package com.netease.insightar.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.netease.insightar.ar.InsightARError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class Camera2InterfaceTest {
    @Test
    public void startCameraEndsAtTheLicenceGate() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        Camera2Interface camera = new Camera2Interface();
        assertEquals(InsightARError.ERROR_AppKey_SECRET_ERROR, camera.startCamera(app, 1280, 720, false));
        assertEquals(CameraInterface.CAMERA_NOT_OPEND, camera.cameraState);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            assertNotEquals("no camera thread", "Camera2", thread.getName());
        }
        assertEquals(0, camera.stopCamera());
    }
}
