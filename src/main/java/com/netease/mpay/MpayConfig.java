package com.netease.mpay;

import android.content.pm.ActivityInfo;

import java.io.Serializable;

/** The game's settings for the login screens, passed along in the intents. */
public class MpayConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /** An ActivityInfo.SCREEN_ORIENTATION_* value; unspecified leaves the device's choice. */
    public int mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public MpayConfig() {
    }
}
