/*
 * Runs a payment or recharge flow inside one screen. onCreate picks a PayFlow or RechargeFlow from
 * SdkConfig.bizType and starts it, sometimes only after a fingerprint permission request. Any
 * other bizType makes the SDK exit with code -101. After that, the controller receives
 * PayingEvent, CloseEvent and the string "succ_pay_paying" through the onEvent methods. showPanel
 * turns a completed password or a tap on close into PayingEvent and CloseEvent posts on the
 * default EventBus.
 */
package com.netease.epay.sdk.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.deposit.PayFlow;
import com.netease.epay.sdk.deposit.RechargeFlow;
import com.netease.epay.sdk.event.CloseEvent;
import com.netease.epay.sdk.event.PayingEvent;
import com.netease.epay.sdk.ui.fragment.PayResultFragment;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.LogUtil;
import com.netease.epay.sdk.util.ToastUtil;
import com.netease.epay.sdk.view.gridpwd.GridPasswordView;
import com.netease.epay.sdk.view.gridpwd.PasswordChangedListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PayingActivity extends BaseActivity {

    /**
     * Set only in onCreate and left null for an unsupported bizType; every caller checks for null
     * and shows the "出错了" (error) toast instead.
     */
    private PayFlowController flowController;
    private final int mode = 1;

    /**
     * Reached from onCreate, or from onRequestPermissionsResult when the fingerprint permission
     * had to be asked for first.
     */
    public void startFlow() {
        if (flowController != null) {
            flowController.start();
        } else {
            ToastUtil.showToast(this, "出错了");
        }
    }

    /**
     * The empty body means this screen runs no status-bar setup of its own.
     */
    @Override
    void initStatusBar() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-show any pay result dialog after a configuration change
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();


        // The null check is inside the loop condition because getFragments() may return null.
        for (int i = 0; fragmentList != null && fragmentList.size() > i; i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment != null && fragment instanceof PayResultFragment) {
                Bundle arguments = fragment.getArguments();
                // Defaults to false when the old fragment has no arguments, and is carried over to
                // the replacement.
                boolean isClose = false;
                if (arguments != null) {
                    isClose = arguments.getBoolean("isClose");
                }
                ((PayResultFragment) fragment).dismissAllowingStateLoss();
                ActivityUtils.showFragment(PayResultFragment.newInstance(isClose), "payresult", this);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaysdk_actv_paying);
        // Codes 1 and 802 use PayFlow, codes 2 and 3 use RechargeFlow.
        if (SdkConfig.bizType == 1 || SdkConfig.bizType == 802) {
            flowController = new PayFlow(this);
            // When isRealNameChecked is set and the fingerprint permission is missing, the flow
            // waits for onRequestPermissionsResult with request code 1; in every other case it
            // starts at once.
            if (SessionState.isRealNameChecked) {
                if (checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.USE_FINGERPRINT}, 1);
                } else {
                    startFlow();
                }
            } else {
                startFlow();
            }
        } else if (SdkConfig.bizType == 3 || SdkConfig.bizType == 2) {
            flowController = new RechargeFlow(this);
            startFlow();
        } else {
            ToastUtil.showToast(this, "出错了");
            LogUtil.e("PayingActivity目前只支持支付、加卡支付、充值、提现流程，暂不支持其他:" + SdkConfig.bizType);
            // flowController stays null here, so later events only show the error toast.
            ActivityUtils.exitSdk(this, "-101", "SDK内部出现错误退出");

        }
    }

    public void onEvent(PayingEvent event) {
        if (flowController != null) {
            flowController.handlePayingEvent(event);
        } else {
            ToastUtil.showToast(this, "出错了");
        }

    }

    public void onEvent(CloseEvent event) {
        if (flowController != null) {
            flowController.handleCloseEvent(event);
        } else {
            ToastUtil.showToast(this, "出错了");

        }

    }

    @Override
    public void onEvent(String s) {
        super.onEvent(s);
        if (flowController != null) {
            if ("succ_pay_paying".equals(s)) {
                flowController.onPaySucceeded();
            }

        } else {
            ToastUtil.showToast(this, "出错了");

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the fingerprint request from onCreate, is handled.
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    stateSaved = false;

                } else {
                    ToastUtil.showToast(this, "未授予指纹权限，使用其他支付方式");
                    SessionState.isRealNameChecked = false;

                }
                startFlow();
                return;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets bizType to initialBizType, undoing any change made while the screen
        // was paused.
        SdkConfig.bizType = SdkConfig.initialBizType;
    }

    /** The pay panel of the flow: what is paid, the amount, a note; its password goes to the flow as a PayingEvent. */
    public void showPanel(String title, String amount, String note) {
        ((TextView) findViewById(R.id.tv_paying_title)).setText(title);
        ((TextView) findViewById(R.id.tv_paying_amount)).setText(amount);
        ((TextView) findViewById(R.id.tv_paying_note)).setText(note);
        ((GridPasswordView) findViewById(R.id.gpv_paying_pwd)).setOnPasswordChangedListener(new PasswordChangedListener() {
            @Override
            public void onPasswordComplete(String password) {
                // Posted each time the grid reports a full password; onEvent(PayingEvent) hands it
                // to the controller.
                EventBus.getDefault().post(new PayingEvent(password));
            }
        });
        findViewById(R.id.tv_paying_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The closed flag is set to true before the event reaches handleCloseEvent.
                CloseEvent event = new CloseEvent();
                event.closed = true;
                EventBus.getDefault().post(event);
            }
        });
        // The panel is made visible only after both listeners are attached.
        findViewById(R.id.ll_paying_panel).setVisibility(View.VISIBLE);
    }

    /**
     * Empties the grid set up by showPanel so that a new password can be typed.
     */
    public void clearPassword() {
        ((GridPasswordView) findViewById(R.id.gpv_paying_pwd)).clear();
    }

}
