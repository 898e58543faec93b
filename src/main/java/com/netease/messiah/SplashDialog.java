package com.netease.messiah;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The engine splash: a plain placeholder shown full screen over the game from the start until the
 * engine calls Platform.removeEngineSplash().
 */
public class SplashDialog extends Dialog {
    private static SplashDialog sSplash;

    public SplashDialog(Activity activity) {
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText(R.string.messiah_splash);
        view.setTextSize(40);
        view.setTextColor(activity.getResources().getColor(R.color.messiah_splash_text));
        view.setBackgroundColor(activity.getResources().getColor(R.color.messiah_splash_background));
        view.setGravity(Gravity.CENTER);
        setContentView(view);
        setCancelable(false);
    }

    public static void showSplash(Activity activity) {
        sSplash = new SplashDialog(activity);
        sSplash.show();
    }

    /**
     * The engine calls this from its own thread, so the splash is dismissed on the UI thread.
     */
    public static void removeSplash() {
        final SplashDialog splash = sSplash;
        sSplash = null;
        if (splash != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    splash.dismiss();
                }
            });
        }
    }
}
