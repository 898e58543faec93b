/*
 * Takes a typed payment password, encrypts it with PasswordEncryptor, and picks a path by the card
 * at SdkConfig.selectedCardIndex. Short-password cards send it to validate_pwd.htm, and the reply
 * goes to PasswordResponseListener; other cards build charge parameters and hand them to
 * view.submitPay. The package-private view field is shared with that listener, which uses it to
 * hide loading and reach the activity.
 */
package com.netease.epay.sdk.deposit;

import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.net.BaseRequest;
import com.netease.epay.sdk.net.DeviceResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.ui.activity.BaseActivity;
import com.netease.epay.sdk.ui.view.ChargeVerifyView;
import com.netease.epay.sdk.ui.view.PasswordCallback;
import com.netease.epay.sdk.util.PasswordEncryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordVerifier implements PasswordCallback {
    ChargeVerifyView view;
    /**
     * One listener serves every request from this verifier; its activity is refreshed before each
     * send.
     */
    private IOnResponseListener responseListener = new PasswordResponseListener(this);

    public PasswordVerifier(ChargeVerifyView view) {
        this.view = view;
    }

    @Override
    public void verifyPassword(String password) {

        // 支持短密的卡先向服务端校验密码
        if (BankCardInfo.isShortPwdEnabled(SdkConfig.selectedCardIndex)) {
            view.showLoading("短密验证中");
            BaseRequest request = new BaseRequest(true, true);
            PasswordEncryptor encryptor = new PasswordEncryptor();
            String encryptedPassword = encryptor.encrypt(password);
            request.addParam("password", encryptedPassword);
            responseListener.setActivity((BaseActivity) view.getActivity());
            request.startRequest("validate_pwd.htm", responseListener);

        } else {
            PasswordEncryptor encryptor = new PasswordEncryptor();
            String encryptedPassword = encryptor.encrypt(password);
            submitCharge(encryptedPassword);
        }
    }

    /**
     * Only reached from the branch for cards without short password, so hasShortPwd is sent as
     * false.
     */
    private void submitCharge(String password) {
        JSONObject params = new JSONObject();
        try {
            params.put("payMethod", "quickpay");
            params.put("challengeType", "paypwd");
            params.put("payPwd", password);
            params.put("shortPwdEncodeFactor", DeviceResponse.getEncodeFactor());
            params.put("hasShortPwd", false);
            params.put("bizType", "charge");
            // The BigDecimal stored by DepositPresenter.submitAmount goes in as is, for example
            // 50.00.
            params.put("chargeAmount", SessionState.chargeAmount);
            params.put("cardId", BankCardInfo.getCardId(SdkConfig.selectedCardIndex));
            view.submitPay(params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
