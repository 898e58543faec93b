/*
 * Handles the server reply for account details on behalf of the account detail screen. It stops
 * the refresh spinner and parses the reply. On success it pushes balance, card and red-packet
 * counts into the screen and copies the password, protection and fingerprint flags into its
 * fields; on failure it only shows the error message as a toast.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.net.AccountInfoResponse;
import com.netease.epay.sdk.net.IOnResponseListener;
import com.netease.epay.sdk.util.ToastUtil;

class AccountDetailResponseListener extends IOnResponseListener {

    final AccountDetailActivity activity;

    AccountDetailResponseListener(AccountDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void response(String response) {
        // The refresh indicator is cleared before parsing, so it stops whether the reply succeeds
        // or fails.
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }

        AccountInfoResponse aResponse=new AccountInfoResponse(response);
        if (aResponse.isSuccess()) {
            activity.showBalance(aResponse.balanceInfo.amount.toString(), aResponse.cardCount, aResponse.hongbaoCount, aResponse.isAllowCharge, aResponse.balanceInfo.useable);
            activity.hasProtect = aResponse.hasPassProtectCard || aResponse.hasGeneralToken;
            activity.hasShortPwd = aResponse.hasShortPwd;
            activity.isProtectPass = aResponse.isFreePassProtect;
            activity.isOpenFingerprintPay = aResponse.isOpenFingerprintPay;
            activity.isCanSetFingerprintPay = aResponse.canSetFingerprintPay;
        }  else {
            ToastUtil.show(activity, aResponse.errorMessage);
        }
    }
}
