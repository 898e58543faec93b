/*
 * Payment settings screen covering the mobile payment password, the password-free protection
 * switch and fingerprint payment. The initial flags come from intent extras, and the sections are
 * shown or hidden from them. Fingerprint availability is computed from the server flag and the
 * device state. Switching protection either sends a status request handled by
 * PwdStatusResponseListener or starts a PwdProtectRequest; switching fingerprint goes through a
 * confirmation, a short-password fragment or a warning. On back, the current protection and
 * fingerprint states are returned as the activity result.
 */
package com.netease.epay.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.event.CloseEvent;
import com.netease.epay.sdk.event.FingerprintErrorEvent;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.PwdProtectRequest;
import com.netease.epay.sdk.ui.fragment.ConfirmDialogFragment;
import com.netease.epay.sdk.ui.fragment.FingerprintDialog;
import com.netease.epay.sdk.ui.fragment.ShortPwdFragment;
import com.netease.epay.sdk.ui.fragment.WarningTip;
import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.FingerprintChecker;
import com.netease.epay.sdk.util.ToastUtil;

/**
 * 支付管理
 */
public class WalletPayManagerActivity extends BaseActivity {
    private TextView forgetPwdText;
    private CheckBox fingerStatusBox;
    /**
     * Package-visible so that PwdStatusResponseListener can uncheck it after the server replies.
     */
    CheckBox genStatusBox;
    /**
     * 分割线
     */
    private View divider;
    /**
     * 修改密码
     */
    private View modifyPwdView;

    //需要免密协议
    private PwdProtectRequest closePwdRequest = null;
    /**
     * Kept so that onDestroy can detach their response listeners.
     */
    private BaseRequest genRequest = null;
    private BaseRequest fingerRequest = null;
    boolean hasShortPwd = false;
    boolean openFingerprintPay = false;//标记上游Activity是否开启了指纹支付的功能
    boolean canSetFingerprintPay = false;//标记从服务端返回的是否能开启指纹支付
    private int fingerprintStatus = -1;//表示本机指纹的状态。-1假如不能开启指纹支付的功能，返回0则是代表能支付功能但没有添加指纹，返回1则能够支持指纹支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar(R.layout.epaysdk_actv_wallet_pay_manager, "支付管理");
        forgetPwdText = findViewById(R.id.tv_forget_pwd);
        divider = findViewById(R.id.v_divier1);
        modifyPwdView = findViewById(R.id.tv_modify_pwd);

        // hasProtect stays true only when there is no intent; with an intent, a missing extra
        // gives false.
        boolean hasProtect = true;
        boolean isProtectPass = false;
        if (getIntent() != null) {
            hasShortPwd = getIntent().getBooleanExtra("WalletPayManagerActivity_hasShort", false);
            hasProtect = getIntent().getBooleanExtra("WalletPayManagerActivity_hasProtect", false);
            isProtectPass = getIntent().getBooleanExtra("WalletPayManagerActivity_isProtectPass", false);
            openFingerprintPay = getIntent().getBooleanExtra("WalletPayManagerActivity_isOpenFingerprintPay", false);
            canSetFingerprintPay = getIntent().getBooleanExtra("WalletPayManagerActivity_isCanSetFingerprintPay", false);
        }
        // showGenSection also looks up the checkbox, so it must run before genStatusBox is used on
        // the next line.
        showGenSection(hasProtect);
        if (genStatusBox != null) {
            genStatusBox.setChecked(isProtectPass);
        }

        setShortPwdVisible(hasShortPwd);

        fingerStatusBox = findViewById(R.id.cb_finger_status);
        fingerprintStatus = ActivityUtils.getFingerprintStatus(canSetFingerprintPay, this);
        // The section is shown when fingerprint pay is already on, even if the device status is
        // -1, or when the status is 0 or 1.
        showFingerprintSection(openFingerprintPay || fingerprintStatus >= 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (genRequest != null) {
            genRequest.removeResponseListener();
        }
        if (closePwdRequest != null) {
            closePwdRequest.removeResponseListener();
        }
        if (fingerRequest != null) {
            fingerRequest.removeResponseListener();
        }

        // bizType is global, so it is reset on leaving; otherwise later flows would inherit the
        // 902, 903 or 905 set here.
        SdkConfig.bizType = -1;
    }

    public void onEvent(CloseEvent event){
        if(event.success) {
            // A successful CloseEvent switches the password section to its has-password layout and
            // records that a short password now exists.
            setShortPwdVisible(true);
            hasShortPwd = true;
        }
    }

    // 显示“需要免密协议”部分
    private void showGenSection(boolean hasProtect) {
        genStatusBox = findViewById(R.id.cb_gen_status);
        // This only ever reveals the section; with hasProtect false, the section keeps whatever
        // visibility the layout gives it.
        if (hasProtect) {
            findViewById(R.id.fl_close_gen).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_close_gen_tips).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 是否显示短密码
     */
    private void setShortPwdVisible(boolean visible) {
        // Without a short password, the modify row and its divider are hidden and the label offers
        // to set one; with one, both are shown and the label becomes the forgot-password entry.
        if (!visible) {
            divider.setVisibility(View.GONE);
            modifyPwdView.setVisibility(View.GONE);
            forgetPwdText.setText("设置手机支付密码");
        } else {
            divider.setVisibility(View.VISIBLE);
            modifyPwdView.setVisibility(View.VISIBLE);
            forgetPwdText.setText("忘记手机支付密码");
        }
    }

    public void onModifyPwd(View v) {
        Intent intent = new Intent(this, VerifyPwdActivity.class);
        startActivity(intent);
    }

    // 设置 or 忘记短密码
    public void onSetorForgetPwd(View v) {
        // With hasShortPwd true, bizType becomes 903 (the forgot-password label); otherwise it
        // becomes 902 (the set-password label).
        SdkConfig.bizType = hasShortPwd ? 903 : 902;
        ActivityNavigator.startPwdSetting(this, false);
    }

    //  显示指纹支付
    private void showFingerprintSection(boolean show) {
        // The box mirrors openFingerprintPay when the section is revealed; a false argument leaves
        // the section as the layout has it.
        if (show) {
            findViewById(R.id.fl_open_finger).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_open_finger_tips).setVisibility(View.VISIBLE);
            fingerStatusBox.setChecked(openFingerprintPay);
        }
    }

    public void onSwitchFinger(View view) {
        // When the box reads checked, the user must confirm turning fingerprint pay off; otherwise
        // availability is rechecked before enabling.
        if (fingerStatusBox.isChecked()) {
            ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(null, "确定暂停使用指纹支付", "closeFinger_confirm");
            confirmDialog.show(getSupportFragmentManager(), "closeFinger_confirm");
        } else {
            // The status is recomputed on each tap. For example, a status of 1 becomes -1 if
            // FingerprintChecker reports the device unavailable, and the toast then depends on
            // canSetFingerprintPay.
            fingerprintStatus = ActivityUtils.getFingerprintStatus(canSetFingerprintPay, this);
            if (fingerprintStatus >= 0) {
                fingerprintStatus = new FingerprintChecker(this).isAvailable() ? fingerprintStatus : -1;
            }

            if (fingerprintStatus == 1) {
                // Status 1 asks for the short password before enabling; status 0 means
                // fingerprints must first be enrolled in system settings.
                ShortPwdFragment.newInstance("shortPwd", null, 2).show(this.getSupportFragmentManager(), "shortPwd_validate");
            } else if (fingerprintStatus == 0) {
                WarningTip warnDialog = WarningTip.newInstance("请在系统设置中完成指纹设置，以便在网易支付中使用指纹支付");
                ActivityUtils.showFragment(warnDialog, "WarmingFragment", this);
            } else if (fingerprintStatus == -1) {
                // With -1, the toast blames the device when the server allows fingerprint pay, and
                // the merchant when it does not.
                String msg = canSetFingerprintPay ? "本设备不支持指纹支付" : "商户不支持开启指纹支付";
                ToastUtil.show(this, msg);
            }
        }
    }

    // 需要免密协议 点击状态
    public void onSwitchGen(View v) {
        showLoading("请稍后");
        // A checked box sends the status request, whose listener unchecks the box on success. An
        // unchecked box sets bizType and flowSubCode to 905 and starts PwdProtectRequest with this
        // activity.
        if (genStatusBox.isChecked()) {
            genRequest = new BaseRequest(true,false);
            showLoading("");
            genRequest.startRequest("open_pwd_protect_status.htm", new PwdStatusResponseListener(this));

        } else {
            showLoading("");
            SdkConfig.bizType=905;
            SdkConfig.flowSubCode=905;
            closePwdRequest=new PwdProtectRequest(this);
            closePwdRequest.start();
        }

    }

    public void onProtectPassVerified(boolean isSuccess,String token){
        // On success the box is checked; on failure the open fragments are dismissed and the box
        // is left as it is.
        if (isSuccess) {
            genStatusBox.setChecked(true);
        } else {
            ActivityUtils.dismissFragments(this);
        }
    }

    public void onFingerprintResult(boolean isSuccess, String info) {
        // Dialogs are dismissed first. Then openFingerprintPay and the box are both set from the
        // outcome, and non-empty info is shown as a toast.
        ActivityUtils.dismissFragments(this);
        openFingerprintPay = isSuccess;
        fingerStatusBox.setChecked(isSuccess);
        if (!TextUtils.isEmpty(info)) {
            ToastUtil.show(this, info);
        }
    }

    public void onEvent(FingerprintErrorEvent event) {
        if (event != null && event.active) {
            // Error code 101 replaces the open fragments with the fingerprint dialog; null or
            // inactive events are ignored.
            if (event.errorCode == 101) {
                ActivityUtils.dismissFragments(this);
                FingerprintDialog.show(this);
            } else if (event.errorCode == 102) {

            }
        }
    }

    @Override
    public void back(View v) {
        Intent intent=new Intent();
        // The protection state is returned only when its box is visible; the fingerprint state is
        // returned every time.
        if (genStatusBox!=null&&genStatusBox.getVisibility() == View.VISIBLE){
            intent.putExtra("WalletPayManagerActivity_isProtectPass",genStatusBox.isChecked());
        }
        intent.putExtra("WalletPayManagerActivity_isOpenFingerprintPay",openFingerprintPay);
        setResult(Activity.RESULT_OK,intent);
        super.back(v);
    }

    @Override
    public void onEvent(String msg) {

    }

}
