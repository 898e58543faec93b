/*
 * Handles the account-info reply for the loader's activity. The loading indicator is dismissed
 * first, and the raw text is then parsed into AccountInfoResponse. On success the parsed flags,
 * counts and balance fields are packed into a Bundle that starts AccountDetailActivity, and the
 * calling activity is then closed. On failure the server description is shown as a toast, and the
 * code and description go to ActivityUtils.handleErrorCode.
 */
package com.netease.epay.sdk.net;

import android.content.Intent;
import android.os.Bundle;

import com.netease.epay.sdk.ui.activity.AccountDetailActivity;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.ToastUtil;

class AccountDetailResponseListener extends IOnResponseListener {

	MainPageLoader owner;
	AccountDetailResponseListener(MainPageLoader loader) {
		owner = loader;
	}
	@Override
	public void response(String curResponse) {
		owner.activity.dismissLoading();
		AccountInfoResponse response = new AccountInfoResponse(curResponse);
		if (response.isSuccess()) {
			Intent intent = new Intent(owner.activity, AccountDetailActivity.class);
            Bundle bundle = new Bundle();
            // The "hasProtect" key is true when either a pass-protect card or a general token
            // exists; for example, false and true give true.
            bundle.putBoolean("hasProtect", response.hasPassProtectCard || response.hasGeneralToken);
            bundle.putBoolean("hasShortPwd", response.hasShortPwd);
            bundle.putBoolean("isProtectPass", response.isFreePassProtect);
            bundle.putBoolean("isAllowCharge", response.isAllowCharge);
            // balanceInfo and its amount are dereferenced directly. AccountInfoResponse builds
            // balanceInfo whenever the reply carried a data object.
            bundle.putString("balanceAmount", response.balanceInfo.amount.toString());
            bundle.putString("cardCount", response.cardCount);
            bundle.putString("hongbaoCount", response.hongbaoCount);
            bundle.putBoolean("isCanSetFingerprintPay", response.canSetFingerprintPay);//是否有资格设置指纹支付
            bundle.putBoolean("isOpenFingerprintPay",response.isOpenFingerprintPay);//是否开启了指纹支付
            bundle.putString("isUseable", response.balanceInfo.useable);//余额是否可以用
            bundle.putString("msg", response.balanceInfo.message);//余额可用与否的提醒
            intent.putExtras(bundle);
            owner.activity.startActivity(intent);
            // The caller is finished right after the start, which removes it from the back stack
            // beneath the detail screen.
            owner.activity.finish();
		} else {
			ToastUtil.show(owner.activity, response.retdesc);
			ActivityUtils.handleErrorCode(owner.activity, response.retcode, response.retdesc);
		}
	}
	
}
