/*
 * Mutable camera parameters, namely image size, field of view, focal lengths, a 16-element
 * projection matrix and orientation, with a deep copy and a reset.
 */
package com.netease.insightar.ar;

public class InsightARCameraParam {
        public int width;
        public int height;
        public float[] fov = new float[2];
        public float[] projectionMatrix = new float[16];
        public float[] focalLength = new float[2];
        public int orientation;

        public InsightARCameraParam() {
        }

        /**
         * Builds a new object with fresh arrays, so the copy and the source do not share fov,
         * projectionMatrix or focalLength storage.
         */
        public InsightARCameraParam makeCopy(){
                InsightARCameraParam result = new InsightARCameraParam();
                result.width = width;
                result.height = height;
                result.fov[0] = fov[0];
                result.fov[1] = fov[1];
                result.focalLength[0] = focalLength[0];
                result.focalLength[1] = focalLength[1];
                // Both projection arrays must hold at least 16 floats; a shorter source makes
                // arraycopy throw IndexOutOfBoundsException.
                System.arraycopy(projectionMatrix, 0, result.projectionMatrix, 0, 16);
                result.orientation = orientation;
                return result;
        }

        public void reset(){
                // projectionMatrix is not touched here, so after reset it still holds its previous
                // values.
                width = height = 0;
                fov[0] = fov[1] = 0.0f;
                focalLength[0] = focalLength[1] = 0.0f;
                orientation = 3;//Surface.ROTATION_270;
        }
}
