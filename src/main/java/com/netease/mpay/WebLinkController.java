package com.netease.mpay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import java.io.Serializable;
import java.util.Locale;

/**
 * The "web_link" screen: the login server's web page for an account action (an
 * AccountActionTask.ActionType or a WebLinkTask.ActionType) of the user type's current account.
 */
public class WebLinkController extends ActionBarDelegate {
    private static final String KEY = "web_link";

    public static class LaunchParams implements Serializable {
        public final String gameId;
        public final MpayConfig config;
        public final String uid;
        public final Enum<?> action;

        public LaunchParams(String gameId, MpayConfig config, String uid, Enum<?> action) {
            this.gameId = gameId;
            this.config = config;
            this.uid = uid;
            this.action = action;
        }

        /** MpayConstants.serviceUrl + "/web/" + the action's name in lower case, for the game and user type. */
        public String getUrl() {
            return Uri.parse(MpayConstants.serviceUrl + "/web/" + action.name().toLowerCase(Locale.ROOT)).buildUpon()
                    .appendQueryParameter("game_id", gameId).appendQueryParameter("user_type", uid).build().toString();
        }
    }

    public static Bundle toBundle(LaunchParams params) {
        Bundle b = new Bundle();
        b.putSerializable(KEY, params);
        return b;
    }

    public WebLinkController(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LaunchParams params = (LaunchParams) activity.getIntent().getSerializableExtra(KEY);
        String url = null != params && null != params.action ? params.getUrl() : plainUrl();
        if (null == url) {
            activity.finish();
            return;
        }
        if (null != params && null != params.config) {
            ScreenOrientationHelper.apply(activity, params.config.mScreenOrientation);
        }
        WebView web = new WebView(activity);
        activity.setContentView(web);
        web.loadUrl(url);
    }

    /**
     * The page of plain extras: WebLinkArgs' URL ("3"), or for "urs_regist" (extras "0" game id,
     * "user_type") the login server's registration page.
     */
    private String plainUrl() {
        Intent intent = activity.getIntent();
        if ("urs_regist".equals(intent.getStringExtra(MpayActivity.EXTRA_KEY))) {
            return Uri.parse(MpayConstants.serviceUrl + "/web/urs_regist").buildUpon().appendQueryParameter("game_id", intent.getStringExtra("0"))
                    .appendQueryParameter("user_type", intent.getStringExtra("user_type")).build().toString();
        }
        return intent.getStringExtra("3");
    }

    /** Back returns to the caller with result 2, the login screens' "back", never a login result. */
    @Override
    public boolean isBackEnabled() {
        activity.setResult(2);
        return true;
    }
}
