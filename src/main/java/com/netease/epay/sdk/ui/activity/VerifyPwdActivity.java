/*
 * Checks the user's payment password. When the grid reports a complete password, it is encrypted
 * and sent to "validate_pwd.htm", and the VerifyPwdResponseListener built in the constructor
 * handles the reply. Back and a CloseEvent with shouldFinish both end the screen.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.event.CloseEvent;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.PasswordEncryptor;
import com.netease.epay.sdk.view.gridpwd.GridPasswordView;
import com.netease.epay.sdk.view.gridpwd.PasswordChangedListener;

public class VerifyPwdActivity extends BaseActivity implements PasswordChangedListener {

    GridPasswordView pwdInputView;
    private IOnResponseListener validateListener;

    public VerifyPwdActivity() {
        validateListener = new VerifyPwdResponseListener(this, this);
    }

    /**
     * In wallet mode only this activity closes, and the isFinishing check avoids a second
     * finish(); otherwise the whole SDK exits with code -100 and the "user quit" message.
     */
    private void finishFlow() {
        if (SdkConfig.walletMode) {
            if (!isFinishing()) {
                finish();
            }
        } else {
            ActivityUtils.exitSdk(this, "-100", "用户手动退出该业务");

        }
    }

    @Override
    public void onPasswordComplete(String pwd) {
        BaseRequest request = new BaseRequest(true, true);
        // Only the output of PasswordEncryptor goes into the request; the raw input is never added
        // as a parameter.
        request.addParam("password", (new PasswordEncryptor()).encrypt(pwd));
        request.startRequest("validate_pwd.htm", validateListener);
    }

    @Override
    public void back(View view) {
        super.back(view);
        // After the base back handling, the same ending applies as in finishFlow.
        finishFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar(R.layout.epaysdk_actv_verify_pwd, "修改支付密码");
        pwdInputView = findViewById(R.id.et_setshorty_pwd);
        pwdInputView.setOnPasswordChangedListener(this);
        waitForKeyboard(pwdInputView.findViewById(R.id.inputView));

    }

    /**
     * A CloseEvent without shouldFinish is ignored.
     */
    public void onEvent(CloseEvent e) {
        if (e.shouldFinish) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

}
