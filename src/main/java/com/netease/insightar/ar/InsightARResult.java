package com.netease.insightar.ar;

/**
 * The tracking result that the native engine hands to onARUpdate: the tracking state and the
 * video textures of the current frame.
 */
public class InsightARResult {
    public int state;
    public InsightARCameraBuffer videoBuffer;
}
