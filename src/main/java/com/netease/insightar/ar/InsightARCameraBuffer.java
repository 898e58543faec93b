package com.netease.insightar.ar;

/**
 * The video texture handles of a frame, as the native engine fills them into InsightARResult.
 * The Java side only hands it on (InsightARSession.iarGetVideoTextureHandles).
 */
public class InsightARCameraBuffer {
}
