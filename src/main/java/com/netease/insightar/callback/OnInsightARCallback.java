package com.netease.insightar.callback;

import com.netease.insightar.ar.InsightARAnchorData;
import com.netease.insightar.ar.InsightARResult;

/**
 * Listener of an InsightARSession: tracking results, anchors and errors from the AR engine.
 */
public interface OnInsightARCallback {
    void onTracking(InsightARResult result);

    void onAnchorAdded(InsightARAnchorData anchor);

    void onAnchorUpdated(InsightARAnchorData anchor);

    void onAnchorRemoved(InsightARAnchorData anchor);

    void onARError(int code, String message);
}
