/*
 * Holds a camera pose twice, once in OpenGL and once in u3d form, each as a 3-element center and a
 * 4-element quaternion, with a copy into new arrays and a reset.
 */
package com.netease.insightar.ar;

public class InsightARCameraPose {
    public float[] center_opengl = new float[3];
    public float[] quaternion_opengl = new float[4];
    public float[] center_u3d = new float[3];
    public float[] quaternion_u3d = new float[4];

    public InsightARCameraPose makeCopy(){
        InsightARCameraPose result = new InsightARCameraPose();
        // One loop covers indices 0 to 2 of all four arrays; the fourth quaternion element is
        // copied separately after it.
        for(int i = 0; i < 3; ++i){
            result.quaternion_opengl[i] = quaternion_opengl[i];
            result.quaternion_u3d[i] = quaternion_u3d[i];
            result.center_opengl[i] = center_opengl[i];
            result.center_u3d[i] = center_u3d[i];
        }

        result.quaternion_opengl[3] = quaternion_opengl[3];
        result.quaternion_u3d[3] = quaternion_u3d[3];
        return result;
    }

    public void reset(){
        for(int i = 0; i < 3; ++i){
            quaternion_opengl[i] = quaternion_u3d[i] = center_opengl[i] = center_u3d[i] = 0.0f;
        }

        // Each quaternion becomes (0, 0, 0, 1), which is the identity rotation when the scalar
        // part is stored last.
        quaternion_opengl[3] = quaternion_u3d[3] = 1.0f;
    }
}
