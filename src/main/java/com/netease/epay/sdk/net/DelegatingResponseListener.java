/*
 * Passes each response string straight to the owning ActivityRequestHandler. Giving the activity
 * to the superclass lets IOnResponseListener hold the response while that activity's state is
 * saved.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.ui.activity.BaseActivity;

class DelegatingResponseListener extends IOnResponseListener
{
    final ActivityRequestHandler owner;

    DelegatingResponseListener(ActivityRequestHandler handler, BaseActivity activity)
    {
        super(activity);
        owner = handler;
    }

    @Override
    public void response(String respStr)
    {
        owner.handleResponse(respStr);
    }
}
