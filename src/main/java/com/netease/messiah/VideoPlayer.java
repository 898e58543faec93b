package com.netease.messiah;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video file in the "videoPath" extra full screen and finishes at its end. However the
 * screen ends (the video's end, back, any other finish), the engine hears it once through
 * Platform.OnVideoPlayEnd(path). "videoScaleMode" 0 keeps the video's aspect ratio and
 * any other value stretches it over the screen; "videoControlMode" 0 plays it without controls
 * and any other value shows the media controls; "soundIdx", when given, picks that audio track.
 */
public class VideoPlayer extends Activity {
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        path = intent.getStringExtra("videoPath");
        final boolean stretch = intent.getIntExtra("videoScaleMode", 0) != 0;
        final int soundIdx = intent.getIntExtra("soundIdx", -1);
        VideoView video = new VideoView(this) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (stretch) {
                    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        if (intent.getIntExtra("videoControlMode", 0) != 0) {
            video.setMediaController(new MediaController(this));
        }
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                MediaPlayer.TrackInfo[] tracks = mp.getTrackInfo();
                for (int i = 0, audio = 0; soundIdx >= 0 && i < tracks.length; i++) {
                    if (tracks[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO && audio++ == soundIdx) {
                        mp.selectTrack(i);
                    }
                }
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        setContentView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setVideoPath(path);
        video.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            Platform.OnVideoPlayEnd(path);
        }
    }
}
