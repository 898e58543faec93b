/*
 * Creates a black full-screen container and sets up, in order, the engine platform layer, text
 * input, live-stream helper, splash, cloud messaging and cloud-game manager. It then passes
 * lifecycle, orientation and permission events on to them. On destroy it releases the platform,
 * the live helper and the cloud-game manager before the base Activity.
 */
package com.netease.messiah;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.netease.ntunisdk.cloudgamecommon.CloudGameMgr;

/**
 * The game's main Activity. It hosts the engine's platform layer and text input and shows the
 * engine splash, which stays until the engine removes it. The engine draws into the content view.
 */
public class MainActivity extends Activity {
    private Platform mPlatform;
    private CCLive mCCLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setBackgroundColor(Color.BLACK);
        setContentView(content);

        // The platform is created and initialised first because the edit text takes it as a
        // constructor argument.
        mPlatform = new Platform(this);
        mPlatform.initialize();
        new MessiahEditText(this, mPlatform).initialize();
        mCCLive = new CCLive(this);
        mCCLive.initialize();
        SplashDialog.showSplash(this);
        new CloudMsg(this).initialize();
        CloudGameMgr.getInst().onCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The engine gets 1 for portrait and 0 for any other orientation, including landscape.
        Platform.SetScreenOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is reported with its own grant result, one call per entry, with the two
        // arrays read pairwise by index.
        for (int i = 0; i < permissions.length; i++) {
            Platform.OnRequestPermissionsResult(permissions[i], grantResults[i]);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCCLive.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCCLive.onResume();
    }

    @Override
    protected void onDestroy() {
        mPlatform.onDestroy();
        mCCLive.onDestroy();
        CloudGameMgr.getInst().onDestroy(this);
        super.onDestroy();
    }
}
