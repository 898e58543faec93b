/*
 * Bridges native game code to an IjkMediaPlayer that plays a live stream or a local video file
 * into a texture, and to two live-message/data SDKs. Native code first calls initialize, which
 * publishes the singleton and registers the class with native code. StartLive or
 * StartLiveWithLocalVideo then builds the single player, attaches the listeners and chooses
 * hardware or software decoding. Player callbacks reach native code as "android:<kind>:<value>"
 * strings through OnNotify, as raw YUV planes through NativeOnFrameRawData, or as the static
 * updated flag that UpdateFrame consumes. StopLive releases the player so a new start can succeed.
 */
package com.netease.messiah;

import android.app.Activity;
import android.util.Log;

import com.CCMsgSdk.CCMsgSdk;
import com.netease.cc.cclivedatasdk.CCLiveDataSdk;

import java.nio.ByteBuffer;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CCLive
{
    private Activity mActivity = null;

    public CCLive(Activity activity)
    {
        mActivity = activity;
    }

    /**
     * The native methods declared below resolve against these libraries, so loading them here,
     * when the class is first initialized, makes them available before any instance exists.
     */
    static
    {
        System.loadLibrary("fmodex");
        System.loadLibrary("fmodevent");
        System.loadLibrary("Game");
    }

    public static native void NativeOnFrameRawData(Object yPlane, int yStride, Object uPlane, int uStride, Object vPlane, int vStride, int width, int height, int colorFormat);

    public static native void NativeRegisterClass();

    public static native void OnNotify(String message);

    public static native void OnVbrsUpdate(String vrbs, String defaultUrl);

    /**
     * Set only by initialize; stays null until then, and is static, so it holds the most recently
     * initialized instance.
     */
    public static CCLive instance;
    /**
     * Static flag shared between the player's redraw callback, which sets it, and UpdateFrame,
     * which clears it.
     */
    public static boolean updated = false;

    /**
     * Both branches return the same field; the null branch only adds a log line, so callers still
     * get null and must check for it.
     */
    public static CCLive getInstance()
    {
        if(instance != null)
        {
            return instance;
        }
        else
        {
            Log.e("Messiah CCLive", "instance is null");
            return instance;
        }
    }

    /**
     * Publishing the instance before registering means any native code that runs during
     * registration can already find it through getInstance.
     */
    public void initialize()
    {
        instance = this;
        NativeRegisterClass();
    }

    /**
     * Non-null only between a successful start and StopLive; both start methods refuse to run
     * while it is set, so at most one player exists at a time.
     */
    public IjkMediaPlayer mPlayer = null;

    public void onDestroy()
    {
        StopLive();
    }

    /**
     * True only for a non-null, non-empty decoder name; an empty string counts as no hardware
     * decoder.
     */
    public boolean IsSupportHardDec()
    {
        String hardName = IjkMediaPlayer.getPreferH264Decoder();
        if(hardName == null)
        {
            Log.e("Messiah CCLive", "IsSupportHardDec: null");
            return false;
        }
        Log.e("Messiah CCLive", "IsSupportHardDec: " + hardName);
        return !hardName.equals("");
    }

    /**
     * Hands the Y, U and V plane buffers and their strides unchanged to native code; the player is
     * set to use raw-data decoding only on the software path when useRawDataDecode is true.
     */
    private IMediaPlayer.OnSoftDecodeListener mOnSoftDecodeRawData = new IMediaPlayer.OnSoftDecodeListener()
    {
        @Override
        public void onRawImageAvailable(ByteBuffer y, int yStride, ByteBuffer u,  int uStride, ByteBuffer v,  int vStride, int width, int height, int colorFormat)
        {
            NativeOnFrameRawData(y, yStride, u, uStride, v, vStride, width, height, colorFormat);
        }
    };

    /**
     * Only raises the flag; the texture itself is refreshed later, when the caller polls
     * UpdateFrame.
     */
    private IMediaPlayer.OnRequestUpdateTexture mOnRequestRedraw = new IMediaPlayer.OnRequestUpdateTexture()
    {
        @Override
        public void onRequestUpdateTexture()
        {
            updated = true;
        }
    };

    /**
     * Joins the URLs with ';' and sends the first entry as the default, ignoring the defaultUrl
     * argument. Example: ["a","b","c"] gives "a;b;c" with default "a"; an empty list sends two
     * empty strings.
     */
    private IMediaPlayer.onGetVbrListListener mOnGetVideoUrlListener = new IMediaPlayer.onGetVbrListListener()
    {
        @Override
        public void setVbrList(List<String> list, String defaultUrl)
        {
            String url = "";
            String def = "";
            for (int i = 0; i < list.size(); i++)
            {
                url += list.get(i);
                if (i < list.size() - 1)
                {
                    url += ";";
                }
                if (i == 0)
                {
                    def = list.get(0);
                }
            }
            OnVbrsUpdate(url, def);
        }
    };

    /**
     * Passes the status number through unchanged, e.g. status 1 becomes "android:netfree:1".
     */
    private IMediaPlayer.onNotifyIsFreeStreamListener mNotifyIsFreeStreamListener = new IMediaPlayer.onNotifyIsFreeStreamListener()
    {
        @Override
        public void notifyIsFreeStream(int status)
        {
            OnNotify("android:netfree:"+status);
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener()
    {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent)
        {
            OnNotify("android:buffer:" + percent);
        }
    };

    /**
     * Returning true tells the player that the error was handled; native code learns of it from
     * the "android:error:what:extra" string.
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener()
    {
        @Override
        public boolean onError(IMediaPlayer mediaPlayer, int what, int extra)
        {
            Log.e("Messiah CCLive", "OnErrorListener : " + what + ":" + extra);
            OnNotify("android:error:" + what + ":" + extra);
            return true;
        }
    };

    private IMediaPlayer.OnCompletionListener mCompListener = new IMediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer)
        {
            OnNotify("android:finish:1");
        }
    };

    private IMediaPlayer.onReportStatics mReportStatics = new IMediaPlayer.onReportStatics()
    {
        @Override
        public void reportHttpStatics(String statics)
        {
            OnNotify("android:url:"+statics);
        }
    };

    private IMediaPlayer.OnPreparedListener mPrepareListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer)
        {
            OnNotify("android:prepare");
        }
    };

    /**
     * Number of times a local file loops; read at StartLiveWithLocalVideo and updated through
     * SetLoopCount, default 1.
     */
    public int mLoopCount = 1;

    /**
     * Returns 1 once StartPlay has been called without throwing, whatever StartPlay returns. It
     * returns 0 if there is no activity, a player already exists, or setup throws. On a throw,
     * StopLive releases the partly built player so a later start is not blocked.
     */
    public int StartLive(String serverUrl, String uname, String pwd, String appkey, String appSecret, String token, long timeStamp, int texture, int wantedWidth, boolean canHardDec, boolean useRawDataDecode)
    {
        if(mActivity == null)
            return 0;
        try {
            if(mPlayer != null)
                return 0;
            Log.e("Messiah CCLive", "StartLive Begin : " + texture);
            mPlayer = new IjkMediaPlayer();
            mPlayer.setDevMode(0);
            mPlayer.setOnReUpdateTextureListener(mOnRequestRedraw);
            mPlayer.setOnGetVbrListListener(mOnGetVideoUrlListener);
            mPlayer.setNotifyIsFreeStreamListener(mNotifyIsFreeStreamListener);
            mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mPlayer.setOnErrorListener(mErrorListener);
            mPlayer.setOnCompletionListener(mCompListener);
            mPlayer.setOnReportStatics(mActivity, mReportStatics);
            mPlayer.setOnPreparedListener(mPrepareListener);
            mPlayer.setSoftDecoderListener(mOnSoftDecodeRawData);
            // Hardware decoding into the texture is used only when it is allowed and raw data is
            // not wanted. For example, canHardDec true with useRawDataDecode true takes the
            // software branch with raw data set to 1.
            if(canHardDec == true && useRawDataDecode == false) {
                mPlayer.setHardDecodeTexture(texture);
                mPlayer.setMediaCodecEnabled(true);
                Log.e("Messiah CCLive", "StartLive OES");
            } else {
                mPlayer.setTextureId(texture);
                mPlayer.setMediaCodecEnabled(false);
                mPlayer.setSoftDecodeRawData(useRawDataDecode ? 1 : 0);
                Log.e("Messiah CCLive", "StartLive Not OES");
                if(useRawDataDecode) {
                    Log.e("Messiah CCLive", "StartLiveWithLocalVideo Use Raw Data");
                }
            }
            // The result is only logged; success is judged solely by the absence of an exception.
            int ret = mPlayer.StartPlay(serverUrl, uname, pwd, timeStamp, appkey, appSecret, token, false);
            Log.e("Messiah CCLive", "StartLive Begin res : " + ret);
            return 1;
        }
        catch (Exception e)
        {
            Log.e("Messiah CCLive", "StartLive Failed");
            StopLive();
        }
        return 0;
    }

    /**
     * Follows the same sequence, return codes and decoder choice as StartLive, but plays a file
     * and applies mLoopCount before starting.
     */
    public int StartLiveWithLocalVideo(String fileName, int texture, boolean canHardDec, boolean useRawDataDecode)
    {
        if(mActivity == null)
            return 0;
        try {
            if(mPlayer != null)
                return 0;
            Log.e("Messiah CCLive", "StartLiveWithLocalVideo Begin : " + fileName);
            mPlayer = new IjkMediaPlayer();
            mPlayer.setDevMode(0);
            mPlayer.setOnReUpdateTextureListener(mOnRequestRedraw);
            mPlayer.setOnGetVbrListListener(mOnGetVideoUrlListener);
            mPlayer.setNotifyIsFreeStreamListener(mNotifyIsFreeStreamListener);
            mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mPlayer.setOnErrorListener(mErrorListener);
            mPlayer.setOnCompletionListener(mCompListener);
            mPlayer.setOnReportStatics(mActivity, mReportStatics);
            mPlayer.setOnPreparedListener(mPrepareListener);
            mPlayer.setLoopLocalFileNumber(mLoopCount);
            mPlayer.setSoftDecoderListener(mOnSoftDecodeRawData);
            if(canHardDec == true && useRawDataDecode == false) {
                mPlayer.setHardDecodeTexture(texture);
                mPlayer.setMediaCodecEnabled(true);
                Log.e("Messiah CCLive", "StartLiveWithLocalVideo OES");
            } else {
                mPlayer.setTextureId(texture);
                mPlayer.setMediaCodecEnabled(false);
                mPlayer.setSoftDecodeRawData(useRawDataDecode ? 1 : 0);
                Log.e("Messiah CCLive", "StartLiveWithLocalVideo Not OES");
                if(useRawDataDecode) {
                    Log.e("Messiah CCLive", "StartLiveWithLocalVideo Use Raw Data");
                }
            }
            int ret = mPlayer.StartPlay(fileName);
            Log.e("Messiah CCLive", "StartLiveWithLocalVideo Begin res : " + ret);
            return 1;
        }
        catch (Exception e)
        {
            Log.e("Messiah CCLive", "StartLiveWithLocalVideo Failed");
            StopLive();
        }
        return 0;
    }

    /**
     * The caller polls this method. Several redraw requests between two polls collapse into one
     * updateTextureContent call, and it returns true only when that call was made.
     */
    public boolean UpdateFrame()
    {
        if(mPlayer != null && updated)
        {
            updated = false;
            mPlayer.updateTextureContent();
            return true;
        }
        return false;
    }

    public void MuteLive(int mute)
    {
        if(mPlayer != null)
            mPlayer.setMuted(mute);
    }

    /**
     * The count is stored even with no player, so a later StartLiveWithLocalVideo picks it up; a
     * running player is updated at once.
     */
    public void SetLoopCount(int count)
    {
        mLoopCount = count;
        if(mPlayer != null)
        {
            mPlayer.setLoopLocalFileNumber(mLoopCount);
        }
    }

    /**
     * False when no player exists; otherwise true only if the player's call returns 0.
     */
    public boolean OpenCCApp(String appid)
    {
        return mPlayer != null && mPlayer.OpenCCApp(mActivity, appid) == 0;
    }

    public void SetLogEnable(boolean enable)
    {
        if(mPlayer != null)
        {
            mPlayer.setLogEnabled(enable);
        }
    }

    public int GetVideoHeight()
    {
        if(mPlayer != null)
        {
            return mPlayer.getVideoHeight();
        }
        return 0;
    }

    public double GetCurrentPosition()
    {
        if(mPlayer != null)
        {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int GetVideoWidth()
    {
        if(mPlayer != null)
        {
            return mPlayer.getVideoWidth();
        }
        return 0;
    }


    /**
     * Clears the redraw, bitrate-list, free-stream and error listeners before stopping and
     * releasing the player. Nulling mPlayer re-enables the start methods, and a second call does
     * nothing.
     */
    public void StopLive()
    {
        if(mPlayer != null)
        {
            mPlayer.setOnReUpdateTextureListener(null);
            mPlayer.setOnGetVbrListListener(null);
            mPlayer.setNotifyIsFreeStreamListener(null);
            mPlayer.setOnErrorListener(null);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            Log.e("Messiah CCLive", "StopLive");
        }
    }

    /**
     * Zero resumes playback and any other value pauses it.
     */
    public void Pause(int pause) {
        if(mPlayer == null){
            return;
        }
        if(pause == 0){
            mPlayer.start();
        }else{
            mPlayer.pause();
        }
    }

    /**
     * value is a fraction of the duration, in the player's duration units: a duration of 120000
     * with a value of 0.25 seeks to 30000; the result is truncated to a long.
     */
    public void Seek(float value) {
        if(mPlayer == null){
            return;
        }
        double position = (double)mPlayer.getDuration()*value;
        mPlayer.seekTo((long)position);
    }

    /**
     * Applies the same level to the left and right channels.
     */
    public void SetVolume(float volume) {
        if(mPlayer == null){
            return;
        }
        mPlayer.setVolume(volume, volume);
    }

    public void SetAvCodecOption(String category, String option) {
        if(mPlayer == null){
            return;
        }
        mPlayer.setAvCodecOption(category, option);
    }

    public void SetFrameDrop(int count) {
        if(mPlayer == null){
            return;
        }
        mPlayer.setFrameDrop(count);
    }

    /**
     * These four calls use only the SDKs' static entry points and never touch mPlayer, so they
     * work with no player started.
     */
    public int ControlLiveMsg(String action, int param){
        return CCMsgSdk.shareInstance().control(action, param);
    }

    /**
     * The message list is turned into an Object[] for the native caller.
     */
    public Object[] FetchMessage(){
        return CCMsgSdk.shareInstance().fetchMessage().toArray();
    }

    public int ControlLiveData(String action){
        return CCLiveDataSdk.control(action);
    }

    public String GetLiveData(){
        return CCLiveDataSdk.getData();
    }

    /**
     * The activity pause and resume hooks call pause and start directly, so onResume also restarts
     * a player that was paused earlier through Pause.
     */
    public void onPause()
    {
        if(mPlayer == null){
            return;
        }
        mPlayer.pause();
    }

    public void onResume() {
        if(mPlayer == null){
            return;
        }
        mPlayer.start();
    }


}
