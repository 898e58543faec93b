/*
 * Requests the quick-pay card list for the current SdkConfig.bizType. When
 * QuickPayResponseListener reports success, it picks a card and opens DepositWithdrawActivity. The
 * listener calls back into openDepositWithdraw or handleError, and both read the activity and the
 * optional cardId set in the constructors. The chosen card is written to the shared
 * SdkConfig.selectedCardIndex for the next screen to read.
 */
package com.netease.epay.sdk.net;

import android.content.Intent;
import android.text.TextUtils;

import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.ui.activity.AccountDetailActivity;
import com.netease.epay.sdk.ui.activity.BaseActivity;
import com.netease.epay.sdk.ui.activity.DepositWithdrawActivity;
import com.netease.epay.sdk.ui.dialog.ErrorMessages;
import com.netease.epay.sdk.util.ActivityUtils;

/**
 * 请求快捷卡列表，成功后进入充值/提现页面
 * 
 */
public class QuickPayListRequester {
	/**
	 * Card to preselect; when it is null or empty, the first card is used.
	 */
	private String cardId;
	
	BaseActivity activity;
	/**
	 * Each new requester copies the current SdkConfig.bizType into originalBusinessType,
	 * overwriting whatever an earlier requester stored there.
	 */
	public QuickPayListRequester(BaseActivity activity) {
		SdkConfig.originalBusinessType = SdkConfig.bizType;
		this.activity = activity;
	}
	public QuickPayListRequester(BaseActivity activity, String cardId) {
		this(activity);
		this.cardId = cardId;
	}

	/**
	 * Built during field initialisation with this requester as its owner, so one listener serves
	 * every request made by this requester.
	 */
	private IOnResponseListener responseListener = new QuickPayResponseListener(this);

	
	final void handleError(WithdrawInfoResponse response) {

		// These four codes show the ErrorMessages text in an "onlyMsg" error dialog; every other
		// code goes to the generic error handler.
		if ("040012".equals(response.retcode)
				|| "040018".equals(response.retcode)
				|| "080003".equals(response.retcode)
				|| "060023".equals(response.retcode)) {
			ActivityUtils.showError(ErrorMessages.getMessage(response.retcode, response.retdesc), "onlyMsg", activity);
		} else {
			ActivityUtils.handleErrorCode(activity, response.retcode, response.retdesc);
		}
		
	}
		
	
	final void openDepositWithdraw() {
		// -1 means no card is selected, and it stays so when there are no cards.
		SdkConfig.selectedCardIndex = -1;
		if (BankCardInfo.hasCards()) {
			// Defaults to the first card. A matching cardId moves the choice, so a cardId equal to
			// the id of card 2 gives index 2, and no match keeps 0.
			SdkConfig.selectedCardIndex = 0;
			if (!TextUtils.isEmpty(cardId)) {
				for (int i = 0; i < BankCardInfo.cardCount(); i++) {
					if (cardId.equals(BankCardInfo.getCardId(i))) {
						SdkConfig.selectedCardIndex = i;
						break;
					}
				}
			}
			// An unusable choice falls back to -1, not to another card.
			if (!BankCardInfo.isUsable(SdkConfig.selectedCardIndex)) {
				SdkConfig.selectedCardIndex = -1;
			}
		}
		Intent intent = new Intent(activity, DepositWithdrawActivity.class);
		// With CLEAR_TOP, an existing DepositWithdrawActivity in the task is brought forward and
		// the activities above it are cleared.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		// An AccountDetailActivity caller stays open beneath the new screen; any other caller is
		// closed.
		if (!(activity instanceof AccountDetailActivity)) {
			activity.finish();
		}
	}
	
	/**
	 * bizType 2 is charge and 3 is withdraw. Any other value leaves url empty, and the
	 * request is still started.
	 */
	public void requestQuickPayList() {
		BaseRequest request = new BaseRequest(true, true);
		String url = "";
		// 2 充值，3 提现
		if (SdkConfig.bizType == 2) {
			url = "get_charge_quickPay_list.htm";
		} else if (SdkConfig.bizType == 3) {
			url = "get_withdraw_quickPay_list.htm";
		}
		// Binds the current activity to the listener before the request starts.
		responseListener.setActivity(activity);
		request.startRequest(url, responseListener);
	}
	
	
}
