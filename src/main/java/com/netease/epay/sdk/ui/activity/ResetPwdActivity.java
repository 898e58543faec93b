/*
 * Checks a new short password typed twice and, only when it passes, shows loading and sends it
 * encrypted with the intent's token; the reply is handled by ResetPwdResponseListener. Failed
 * checks only show a toast, so nothing is sent and no request is held.
 */
package com.netease.epay.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.util.PasswordEncryptor;
import com.netease.epay.sdk.util.ToastUtil;

/**
 * The new short password, typed twice: reset_pwd.htm {token, password}; token is the verified
 * step's before it (extra "token").
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {
    boolean pwdLocked;
    private EditText etPwd, etPwdAgain;
    private BaseRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bizType 902 is the password-setting entry, so it titles the screen as setting rather
        // than resetting; the layout is the same.
        setupTitleBar(R.layout.epaysdk_actv_reset_pwd, SdkConfig.bizType == 902 ? "设置支付密码" : "重置支付密码");
        etPwd = findViewById(R.id.et_reset_pwd);
        etPwdAgain = findViewById(R.id.et_reset_pwd_again);
        findViewById(R.id.btn_reset_pwd_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String pwd = etPwd.getText().toString();
        // The whole text must be exactly six digits: "123456" passes, while "12345", "1234567" and
        // "12a456" all fail here.
        if (!pwd.matches("[0-9]{6}")) {
            ToastUtil.show(this, "请输入6位数字密码");
        } else if (!pwd.equals(etPwdAgain.getText().toString())) {
            ToastUtil.show(this, "两次输入的密码不一致");
        } else {
            showLoading("");
            request = new BaseRequest(true, true);
            request.addParam("token", getIntent().getStringExtra("token"));
            // Only the encrypted form leaves the screen; the plain text stays in the field.
            request.addParam("password", new PasswordEncryptor().encrypt(pwd));
            request.startRequest("reset_pwd.htm", new ResetPwdResponseListener(this, this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // request stays null until a submit passes both checks, so a screen closed without one
        // skips this.
        if (request != null) {
            request.removeResponseListener();
        }
    }
}
