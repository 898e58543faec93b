/*
 * Parses the reply as a PassResponse and reports it through ActivityUtils.notifyResult. Success
 * sends resultData with 17, and failure sends an empty string with 18; both pass along the server
 * retcode and retdesc.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.util.ActivityUtils;

class PassResultListener extends IOnResponseListener {
	BalanceRequest owner;
	PassResultListener(BalanceRequest request) {
		owner = request;
	}

	@Override
	public void response(String curResponse) {
		PassResponse response = new PassResponse(curResponse);
		if (response.isSuccess()) {
			ActivityUtils.notifyResult(response.resultData, 17, response.retcode, response.retdesc);
		} else {
			ActivityUtils.notifyResult("", 18, response.retcode, response.retdesc);
		}
	}
}
