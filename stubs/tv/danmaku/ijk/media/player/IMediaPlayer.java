// Stand-in for the player interface of the customised ijkplayer (tv.danmaku.ijk.media.player.IMediaPlayer).
// Only the listener interfaces that com.netease.messiah.CCLive implements; IjkMediaPlayer calls them.
package tv.danmaku.ijk.media.player;

import java.nio.ByteBuffer;
import java.util.List;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    // true: the error is handled and no completion follows it.
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnSoftDecodeListener {
        void onRawImageAvailable(ByteBuffer y, int yStride, ByteBuffer u, int uStride, ByteBuffer v, int vStride, int width, int height, int colorFormat);
    }

    interface OnRequestUpdateTexture {
        void onRequestUpdateTexture();
    }

    interface onGetVbrListListener {
        void setVbrList(List<String> list, String defaultUrl);
    }

    interface onNotifyIsFreeStreamListener {
        void notifyIsFreeStream(int status);
    }

    interface onReportStatics {
        void reportHttpStatics(String statics);
    }
}
