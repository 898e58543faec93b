/*
 * Parses a result response. On success it opens the home screen from the handler's activity;
 * otherwise it shows the server code and message as an error on that activity.
 */
package com.netease.epay.sdk.net;

import android.content.Context;

import com.netease.epay.sdk.util.ActivityNavigator;
import com.netease.epay.sdk.util.ActivityUtils;

class ResultResponseListener extends IOnResponseListener
{
    final ActivityRequestHandler owner;

    ResultResponseListener(ActivityRequestHandler handler)
    {
        owner = handler;
    }

    @Override
    public void response(String respStr)
    {
        ParsedResponse parsed = new ParsedResponse(respStr);

        if (parsed.isSuccess())
        {
            ActivityNavigator.openHome((Context) owner.activity);
        }
        else
        {
            ActivityUtils.showError(owner.activity, parsed.code, parsed.message);
        }
    }


}
