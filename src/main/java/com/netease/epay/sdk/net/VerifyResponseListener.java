/*
 * Handles the password-protect verification reply. The superActivity goes to the base listener,
 * and the loading indicator is dismissed on the second activity. The parsed OrderResponseBase then
 * goes, with that second activity, to a ResponseHandler built on this listener.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.ui.activity.BaseActivity;

class VerifyResponseListener extends IOnResponseListener {
	PwdProtectRequest owner;
	BaseActivity activity;

	VerifyResponseListener(PwdProtectRequest requester, BaseActivity superActivity, BaseActivity activity) {
		super(superActivity);
		owner = requester;
		this.activity = activity;
	}

	@Override
	public void response(String curResponse) {
		activity.dismissLoading();
		OrderResponseBase response = new OrderResponseBase(curResponse);
		ResponseHandler handler = new ResponseHandler(this);
		handler.handle(response, activity, null, null);
	}
}
