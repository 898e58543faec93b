/*
 * Turns a reply into a PaymentEvent on the default EventBus. A successful reply posts an event
 * carrying the eventTag given at construction. A failed reply posts one carrying the server's
 * retdesc.
 */
package com.netease.epay.sdk.net;

import de.greenrobot.event.EventBus;

import com.netease.epay.sdk.event.PaymentEvent;

class EventPostListener extends IOnResponseListener {
	String eventTag;
	RequestContext owner;
	EventPostListener(RequestContext requestContext, String eventTag) {
		owner = requestContext;
		this.eventTag = eventTag;
	}
	
	@Override
	public void response(String curResponse) {
		BaseResponse response = new BaseResponse(curResponse);
		if (response.isSuccess()) {
			EventBus.getDefault().post(new PaymentEvent(false,eventTag));
		} else {
			EventBus.getDefault().post(new PaymentEvent(false, false, response.retdesc));
		}
	}
	
}
