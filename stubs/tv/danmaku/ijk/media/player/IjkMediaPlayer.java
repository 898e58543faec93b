// Stand-in for the customised ijkplayer's player, tv.danmaku.ijk.media.player.IjkMediaPlayer, which
// com.netease.messiah.CCLive drives. Playback is handed to the platform's android.media.MediaPlayer.
// It keeps the player's own state (start on prepared, paused, loop count, volume and mute, decoder
// and texture settings, codec options) and reports prepared, buffering, completion and errors to
// the listeners set on it in a player's order: prepared, then playback starts; completion after the
// last loop; an error that the error listener does not handle is followed by completion.
// It renders nothing: no frame reaches a texture or the raw-frame listener, so the texture and
// raw-frame listeners are never called. The CC stream service is not rebuilt: StartPlay with
// credentials opens the server URL as a plain source, and no bitrate list, free-stream notice or
// HTTP statistics come from it. It opens no CC app.
package tv.danmaku.ijk.media.player;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer mPlayer = new MediaPlayer();
    private final Handler mHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private OnPreparedListener mOnPrepared;
    private OnBufferingUpdateListener mOnBuffering;
    private OnCompletionListener mOnCompletion;
    private OnErrorListener mOnError;
    private OnSoftDecodeListener mOnSoftDecode;
    private OnRequestUpdateTexture mOnUpdateTexture;
    private onGetVbrListListener mOnVbrList;
    private onNotifyIsFreeStreamListener mOnFreeStream;
    private onReportStatics mOnReportStatics;
    private boolean mPrepared;
    private boolean mStartOnPrepared = true;
    private int mLoopCount = 1; // plays of a local file; 0 or less plays it for ever
    private int mPlays;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    private boolean mMuted;
    private int mDevMode, mTextureId, mHardDecodeTexture, mSoftDecodeRawData, mFrameDrop;
    private boolean mMediaCodecEnabled, mLogEnabled;
    private final Map<String, String> mAvCodecOptions = new HashMap<>();

    public IjkMediaPlayer() {
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mOnPrepared != null) mOnPrepared.onPrepared(this);
            if (mStartOnPrepared) mPlayer.start();
        });
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mOnBuffering != null) mOnBuffering.onBufferingUpdate(this, percent);
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mLoopCount <= 0 || ++mPlays < mLoopCount) {
                mPlayer.seekTo(0);
                mPlayer.start();
            } else if (mOnCompletion != null) {
                mOnCompletion.onCompletion(this);
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            error(what, extra);
            return true;
        });
    }

    // The name of a hardware H.264 decoder of this device, "" when it has none.
    public static String getPreferH264Decoder() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() || !info.isHardwareAccelerated()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase("video/avc")) return info.getName();
            }
        }
        return "";
    }

    private void error(int what, int extra) {
        mPrepared = false;
        if ((mOnError == null || !mOnError.onError(this, what, extra)) && mOnCompletion != null) {
            mOnCompletion.onCompletion(this);
        }
    }

    // 0: opening; the outcome comes to the listeners.
    private int open(String source) {
        mPlays = 0;
        try {
            mPlayer.setDataSource(source);
            mPlayer.prepareAsync();
            return 0;
        } catch (Exception e) {
            // a source that cannot be opened is reported as an error after the call, like one that fails while preparing
            mHandler.post(() -> error(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
            return -1;
        }
    }

    public int StartPlay(String url, String uname, String pwd, long timeStamp, String appkey, String appSecret, String token, boolean b) {
        return open(url);
    }

    public int StartPlay(String fileName) {
        return open(fileName);
    }

    public void start() {
        mStartOnPrepared = true;
        if (mPrepared && !mPlayer.isPlaying()) mPlayer.start();
    }

    public void pause() {
        mStartOnPrepared = false;
        if (mPrepared && mPlayer.isPlaying()) mPlayer.pause();
    }

    public void stop() {
        mStartOnPrepared = false;
        if (mPrepared) mPlayer.stop();
        mPrepared = false;
    }

    public void release() {
        mPrepared = false;
        mPlayer.release();
    }

    public void seekTo(long msec) {
        if (mPrepared) mPlayer.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    public int getVideoWidth() {
        return mPrepared ? mPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mPrepared ? mPlayer.getVideoHeight() : 0;
    }

    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        applyVolume();
    }

    public void setMuted(int muted) {
        mMuted = muted != 0;
        applyVolume();
    }

    private void applyVolume() {
        mPlayer.setVolume(mMuted ? 0f : mLeftVolume, mMuted ? 0f : mRightVolume);
    }

    public void setLoopLocalFileNumber(int count) {
        mLoopCount = count;
    }

    public void setAvCodecOption(String category, String option) {
        mAvCodecOptions.put(category, option);
    }

    public void setFrameDrop(int count) {
        mFrameDrop = count;
    }

    public void setDevMode(int mode) {
        mDevMode = mode;
    }

    public void setHardDecodeTexture(int texture) {
        mHardDecodeTexture = texture;
    }

    public void setTextureId(int texture) {
        mTextureId = texture;
    }

    public void setMediaCodecEnabled(boolean enabled) {
        mMediaCodecEnabled = enabled;
    }

    public void setSoftDecodeRawData(int rawData) {
        mSoftDecodeRawData = rawData;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    // Nothing is rendered, so there is no frame to upload.
    public void updateTextureContent() {
    }

    // 0 would mean the CC app was opened; there is none here.
    public int OpenCCApp(Activity activity, String appid) {
        return -1;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPrepared = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBuffering = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnError = listener;
    }

    public void setSoftDecoderListener(OnSoftDecodeListener listener) {
        mOnSoftDecode = listener;
    }

    public void setOnReUpdateTextureListener(OnRequestUpdateTexture listener) {
        mOnUpdateTexture = listener;
    }

    public void setOnGetVbrListListener(onGetVbrListListener listener) {
        mOnVbrList = listener;
    }

    public void setNotifyIsFreeStreamListener(onNotifyIsFreeStreamListener listener) {
        mOnFreeStream = listener;
    }

    public void setOnReportStatics(Activity activity, onReportStatics listener) {
        mOnReportStatics = listener;
    }
}
