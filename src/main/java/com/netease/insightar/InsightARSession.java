/*
 * Wraps a native AR engine from the AREngine library, exposing support checks, hit testing,
 * background video texture updates and session lifecycle calls that forward to native methods. A
 * static running flag allows only one session at a time. iarInit sets the flag after native
 * initialisation, iarStop clears it, and the constructor refuses to build a session while it is
 * set. The private on* methods cache the latest tracking result for iarGetVideoTextureHandles and
 * keep gesture and face strings. They also fan anchor and tracking events out to registered
 * listeners through dispatchCallback. iarStop ends a run by dropping the cached result and every
 * listener.
 */
package com.netease.insightar;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.insightar.ar.InsightARAnchorData;
import com.netease.insightar.ar.InsightARCameraBuffer;
import com.netease.insightar.ar.InsightARError;
import com.netease.insightar.ar.InsightARResult;
import com.netease.insightar.callback.OnInsightARCallback;
import com.netease.insightar.utils.LogUtil;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class InsightARSession {
    private static final String TAG = InsightARSession.class.getSimpleName();
    /**
     * Listeners in registration order; contains checks in iarInit and registerInsightARListener
     * reject duplicates, and iarStop empties the list.
     */
    private ArrayList<OnInsightARCallback> callbacks = new ArrayList<OnInsightARCallback>();
    /**
     * Latest tracking result from onARUpdate; iarInit seeds it with an empty result whose state is
     * 0, and iarStop sets it back to null.
     */
    private InsightARResult lastResult = null;


    static {
        // Native methods in this class need the library loaded, so this runs once when the class
        // is first initialised.
        System.loadLibrary("AREngine");
    }

    /**
     * Static, so it is shared by every instance: no other session can be constructed or
     * initialised until the running one is stopped.
     */
    private static boolean isRunning = false;

    public InsightARSession() {
        // A constructor has no result to refuse with, so it throws; the running session must be
        // stopped with iarStop first.
        if(isRunning) {
            LogUtil.e(TAG, "A InsightARSession is still running");
            throw new IllegalAccessError("A InsightARSession is still running");
        }
    }


    /**
     * Check if InsightAR SDK is supported for this application
     *
     * @param context  the application scope context in which this ability is a part
     * @return support result。
     */
    public static int iarSupport(Context context) {
        return iarSupportNative(context);
    }

    private static native int iarSupportNative(Context context);

    /**
     * Check if config file can be run by InsightAR SDK
     *
     * @param context      the application scope context in which this ability is a part
     * @param engineType   engineType
     * @return Availability result.
     */
    public static int iarCheckAvailability(Context context, int engineType) {
        return iarCheckAvailabilityNative(context, engineType);
    }

    private static native int iarCheckAvailabilityNative(Context context, int engineType);


    public     InsightARAnchorData iarGetLastHitTest(float x, float y){
        InsightARAnchorData hit = iarGetLastHitTestNative(x, y);
        // A non-null native hit whose isValid is 0 is reported as no hit, so callers only have to
        // check for null.
        if(hit != null && hit.isValid != 0){
            return hit;
        }else{
            return null;
        }
    }
    private native        InsightARAnchorData iarGetLastHitTestNative(float x, float y);


    static private native float iarCheckPerformance();

    public void iarUpdateOnGLThread() {
        iarUpdateOnGLThreadNative();
    }

    private native void iarUpdateOnGLThreadNative();


    public int iarGetCurrentAREngineType() {
        return iarGetCurrentAREngineNative();
    }

    private native int iarGetCurrentAREngineNative();


    public InsightARCameraBuffer iarGetVideoTextureHandles(){
        // Returns null before iarInit and after iarStop; between them it returns whatever
        // videoBuffer the latest result carries, which may itself be null.
        if(lastResult==null) return null;
        return lastResult.videoBuffer;
    }

    /*
    background texture rendering
     */
    public int iarUpdateBackgroundTexture() {
        return iarUpdateVideotextureNative();
    }

    private native int iarUpdateVideotextureNative();

    public FloatBuffer getDisplayUVCoords(){
        return getDisplayUVCoordsNative();
    }
    private native FloatBuffer  getDisplayUVCoordsNative();
        /*
    recognition result
     */
    private String gestureResult;
    private String faceResult;

    private static native int iarGetVersion();

    /*
    callback
     */
    private void dispatchCallback(Object obj, String eventType) {
        // The try wraps the whole loop. An exception from one listener, including a
        // ClassCastException from a mismatched obj, is printed, and the listeners after it are
        // skipped.
        try {
            for (OnInsightARCallback listener : callbacks) {
                // An eventType other than these four strings reaches no listener.
                switch (eventType) {
                    case "status":
                        listener.onTracking((InsightARResult) obj);
                        break;
                    case "onAnchorRemoved":
                        listener.onAnchorRemoved((InsightARAnchorData) obj);
                        break;
                    case "onAnchorUpdated":
                        listener.onAnchorUpdated((InsightARAnchorData) obj);
                        break;
                    case "onAnchorAdded":
                        listener.onAnchorAdded((InsightARAnchorData) obj);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onARAnchorAdded(InsightARAnchorData result){
        if(result == null) return;
        // only anchors of type 2 (logged) and type 0 are dispatched
        if(result.type == 2){
            LogUtil.i(TAG, "ob new marker recognized:" + result.identifier);
        }
        else if(result.type != 0){
            return;
        }
        dispatchCallback(result, "onAnchorAdded");

    }
    private void onARAnchorUpdated(InsightARAnchorData result){
        if(result == null) return;
        dispatchCallback(result, "onAnchorUpdated");

    }
    private void onARAnchorRemoved(InsightARAnchorData result){
        if(result == null) return;
        dispatchCallback(result, "onAnchorRemoved");

    }
    private void onARUpdate(InsightARResult result){
        // Null results are dropped before caching, so lastResult keeps the previous frame's
        // result.
        if(result == null) return;
        lastResult = result;
        dispatchCallback(result, "status");

    }
    private void onProductRecognized(String identifier){

    }
    private void onARGestureDetected(String gesture){
        // Stores a copy of the characters; a null gesture throws NullPointerException here.
        gestureResult = String.copyValueOf(gesture.toCharArray());
    }

    public String getGestureResult() {
        return gestureResult;
    }

    public String getFaceResult() {
        return faceResult;
    }

    private void onARFaceDetected(String faces){
        // Same copying as for gestures; a null argument throws NullPointerException.
        faceResult = String.copyValueOf(faces.toCharArray());
    }

    private void onARBodyDetected(String bodies){
    }

    private void onARError(int reason){
        // This loop has no try, unlike dispatchCallback, so an exception thrown by a listener
        // propagates out of this method.
        for (OnInsightARCallback listener : callbacks) {
            listener.onARError(reason, InsightARError.getErrorMessage(reason));
        }
    }

    private native void iarInitNative(Context context, String configPath, boolean useSensors);

    /**
     * Initializes the AR session with the given config path
     * @param context  the application scope context in which this ability is a part
     * @param jsonConfig
     */
    public void iarInit(Context context, String jsonConfig, OnInsightARCallback callback) {
        // Returns silently when a session is already running or the config path is null or empty,
        // and in both cases the callback is not registered.
        if(isRunning){
            LogUtil.w(TAG,"--Insight AR is already Running");
            return;
        }
        if(TextUtils.isEmpty(jsonConfig)) return;
        Log.i(TAG, "-ar- iarInit configPath:"+jsonConfig);

        if(lastResult==null){
            lastResult = new InsightARResult();
        }
        // The state is reset to 0 even when an existing result object is reused.
        lastResult.state = 0;
        if(callback!=null){
            if(!callbacks.contains(callback)){
                callbacks.add(callback);
            }
        }
        // Sensors are always passed as off. isRunning is set only after the native call returns,
        // so if that call throws, the flag stays false.
        iarInitNative(context, jsonConfig,false);
        isRunning = true;

    }

    /**
     * Resets the AR session
     * @param jsonConfig
     */
    public void iarReset(String jsonConfig) {
        // Forwards directly, with neither the running check nor the empty-config check that
        // iarInit applies.
        Log.i(TAG, "-ar- iarReset:"+jsonConfig);
        iarResetNative(jsonConfig);
    }

    /**
     * Stops the AR session
     */
    public synchronized void iarStop() {
        Log.i(TAG, "-ar- iarStop");
        // Does nothing unless a session is running, so repeated calls reach the native stop only
        // once per run.
        if(!isRunning) return;
        iarStopNative();
        lastResult = null;
        // Because listeners are cleared, a later iarInit must be given its callback again.
        if(callbacks!=null){callbacks.clear();};
        isRunning = false;
    }

    private native void iarStopNative();

    private native void iarResetNative(String jsonConfig);

    /*
   register SDK listener
    */
    @Deprecated
    public void registerInsightARListener(OnInsightARCallback listener){
        if(listener==null) return;
        if(!callbacks.contains(listener)){
            callbacks.add(listener);
        }
    }
    @Deprecated
    public void unregiseterInsightARListener(OnInsightARCallback listener){
        // Removing a listener that is not registered has no effect.
        if(callbacks==null) return;
        if(callbacks.contains(listener)){
            callbacks.remove(listener);
        }
    }

    private native void iarRegisterNative(String evtKey, String jValue);
    public void iarRegister(String evtKey, String jValue){
        // Passes the key and value to native code unchanged.
        iarRegisterNative(evtKey, jValue);
    }
}
