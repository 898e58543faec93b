package com.netease.mpay;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

/**
 * Base of the login screens: MpayActivity builds one for its key and forwards its lifecycle,
 * back and menu calls to it.
 */
public class ActionBarDelegate {
    protected FragmentActivity activity;

    public ActionBarDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isActivityInvalid() {
        return activity == null || activity.isFinishing();
    }

    public void setTitle(String title) {
        activity.setTitle(title);
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onTouchEvent(MotionEvent event) {
    }

    /** Told of a back press before isBackEnabled is asked. */
    public void onBackPressed() {
    }

    /** Whether a back press may close the screen. */
    public boolean isBackEnabled() {
        return true;
    }

    /** The action bar's menu action; true when the screen handled it. */
    public boolean shouldShowMenu() {
        return false;
    }
}
