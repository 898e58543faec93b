/*
 * Callback for the quick-card-list request. It dismisses the owner's loading indicator and parses
 * the reply as WithdrawInfoResponse. On success it hands control back to the owner's
 * openDepositWithdraw, and on failure to handleError.
 */
package com.netease.epay.sdk.net;

 /**
  * 快捷卡列表请求的回调
  *
  */
 class QuickPayResponseListener extends IOnResponseListener {
	 QuickPayListRequester owner;
	 
	 QuickPayResponseListener(QuickPayListRequester requester) {
		owner = requester;
	 }

	@Override
	public void response(String curResponse) {
		owner.activity.dismissLoading();
		WithdrawInfoResponse response = new WithdrawInfoResponse(curResponse);
		if (response.isSuccess()) {
			owner.openDepositWithdraw();
		} else {
			owner.handleError(response);
		}
	}
	 
 }
