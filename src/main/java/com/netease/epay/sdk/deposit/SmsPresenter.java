package com.netease.epay.sdk.deposit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.event.SmsEvent;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.BaseResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.ui.activity.AddCard3SmsActivity;
import com.netease.epay.sdk.util.ToastUtil;
import com.netease.epay.sdk.view.SendSmsButton;

import de.greenrobot.event.EventBus;

/**
 * The SMS-code step on AddCard3SmsActivity. The step before has had a code sent to the phone and
 * hands on the server's token in the intent: extras "token" and "phone". submit posts
 * verify_sms.htm {token, smsCode}; the resend button posts resend_sms.htm {token}, whose answer
 * comes back as an SmsEvent. Subclasses name the step and say what follows a verified code.
 */
public abstract class SmsPresenter {
    protected final AddCard3SmsActivity activity;
    protected String token;
    private SendSmsButton sendButton;
    private BaseRequest request;

    protected SmsPresenter(AddCard3SmsActivity activity) {
        this.activity = activity;
    }

    public abstract String getTitle(Intent intent);

    /** The server took the code; response is verify_sms.htm's answer. */
    protected abstract void onVerified(BaseResponse response);

    public void start() {
        token = activity.getIntent().getStringExtra("token");
        String phone = activity.getIntent().getStringExtra("phone");
        ((TextView) activity.findViewById(R.id.tv_addcardsms_phone)).setText("验证码已发送至 " + SessionState.maskPhone(phone));
        sendButton = activity.findViewById(R.id.btn_addcardsms_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resend();
            }
        });
        sendButton.startCountDown();
    }

    public void submit(String smsCode) {
        activity.showLoading("");
        request = new BaseRequest(true, true);
        request.addParam("token", token);
        request.addParam("smsCode", smsCode);
        request.startRequest("verify_sms.htm", new IOnResponseListener(activity) {
            @Override
            public void response(String respStr) {
                activity.dismissLoading();
                BaseResponse response = new BaseResponse(respStr);
                if (response.isSuccess()) {
                    onVerified(response);
                } else {
                    ToastUtil.show(activity, response.retdesc);
                    activity.clearInput();
                }
            }
        });
    }

    void resend() {
        sendButton.setEnabled(false);
        request = new BaseRequest(true, true);
        request.addParam("token", token);
        request.startRequest("resend_sms.htm", new IOnResponseListener(activity) {
            @Override
            public void response(String respStr) {
                BaseResponse response = new BaseResponse(respStr);
                EventBus.getDefault().post(new SmsEvent(response.isSuccess(), response.json == null ? null
                        : response.json.optString("token", null), response.retdesc));
            }
        });
    }

    /** The answer to a resend: a new countdown, or the reason and the button back. */
    public void handleEvent(SmsEvent event) {
        if (event.success) {
            if (event.token != null) {
                token = event.token;
            }
            sendButton.startCountDown();
        } else {
            ToastUtil.show(activity, event.message);
            sendButton.setEnabled(true);
        }
    }

    public void release() {
        if (sendButton != null) {
            sendButton.cancelCountDown();
        }
        if (request != null) {
            request.removeResponseListener();
        }
    }
}
