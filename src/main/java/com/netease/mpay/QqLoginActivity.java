/*
 * Runs a QQ login through the Tencent SDK for a host activity and reports the outcome as that
 * activity's result. onPostCreate reads the session key, user type and config from the intent,
 * then starts the SDK login; the SDK answers through the IUiListener methods. A parsed token goes
 * to a login task whose callback finishes the activity. A cancel or SDK error finishes with result
 * 4, and an unparsable response shows a retry dialog instead. A new Tencent instance is created on
 * each attempt, and onActivityResult needs it to pass the SDK its login data.
 */
package com.netease.mpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.netease.mpay.auth.QqInstallChecker;
import com.netease.mpay.task.WeiboLoginTask;
import com.netease.mpay.widget.AlertDialog;
import com.netease.mpay.widget.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqLoginActivity extends ActionBarDelegate implements IUiListener {
    String sessionKey;
    String userType;
    private MpayConfig config;
    private Tencent tencent;

    public QqLoginActivity(FragmentActivity activity) {
        super(activity);
    }

    /**
     * An empty message ends the login at once with result 4. Otherwise the dialog offers retry,
     * which starts a new SDK login, or cancel, which also ends with result 4.
     */
    void showLoginFailed(String errorText) {
        if (TextUtils.isEmpty(errorText)) {
            activity.setResult(4);
            activity.finish();
        } else {
            new AlertDialog(activity).show(
                    errorText,
                    activity.getString(R.string.netease_mpay__login_login_failed_login_act_refresh),
                    new RetryClickListener(this),
                    activity.getString(R.string.netease_mpay__login_login_failed_login_act_cancel),
                    new CancelClickListener(this),
                    false);
        }
    }

    final void startQqLogin() {
        tencent = Tencent.createInstance(QqInstallChecker.getAppId(), activity.getApplicationContext());
        tencent.login(activity, QqInstallChecker.scope, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login request and result codes
        if (requestCode == 10100 && resultCode == 10101) {
            // The SDK result is passed back with this activity as the listener, so it arrives in
            // onComplete, onCancel or onError.
            tencent.handleLoginData(data, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = activity.getIntent();

        sessionKey = intent.getStringExtra("0");
        // Without a session key, no login is started and the activity finishes with result 0. That
        // is the same code QqLoginCallback uses for success, but here no data is attached.
        if (sessionKey == null) {
            activity.setResult(0);
            activity.finish();
        } else {
            userType = intent.getStringExtra("user_type");
            config = (MpayConfig) intent.getSerializableExtra("1");
            // A missing config falls back to a default MpayConfig, so the screen orientation can
            // still be applied.
            if (config == null) {
                config = new MpayConfig();
            }
            ScreenOrientationHelper.apply(activity, config.mScreenOrientation);
            // The SDK login starts once the screen is set up; later attempts come only from the retry
            // button.
            startQqLogin();
        }
    }

    @Override
    public void onCancel() {
        activity.setResult(4);
        activity.finish();
    }

    @Override
    public void onComplete(Object response) {
        Logger.log("onComlete");
        QqInstallChecker.Token result = QqInstallChecker.parseLoginResult(response);
        if (result == null) {
            showLoginFailed(activity.getResources().getString(R.string.netease_mpay__login_oauth_qq_login_failed));
        } else {
            // The token is exchanged through WeiboLoginTask using the session key and user type.
            // QqLoginCallback then finishes the activity on success or shows the failure dialog on
            // error.
            new WeiboLoginTask(activity, sessionKey, userType, result, false, new QqLoginCallback(this)).execute();
        }
    }

    @Override
    public void onError(UiError uiError) {
        activity.setResult(4);
        activity.finish();
    }

}
