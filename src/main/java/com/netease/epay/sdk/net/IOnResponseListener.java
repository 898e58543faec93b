/*
 * Base for response callbacks. onResponse calls response right away unless an attached activity
 * has saved its state. In that case the listener and the string are stored in that activity's
 * pendingListener and pendingResponse.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.ui.activity.BaseActivity;

public abstract class IOnResponseListener
{
    private BaseActivity activity;

    public IOnResponseListener()
    {

    }

    public IOnResponseListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    public void onResponse(String respStr)
    {

        if (activity == null || !activity.stateSaved)
        {
            response(respStr);
        }
        else
        {
            // Only one pending response is kept per activity; a second one arriving first replaces
            // it.
            activity.pendingListener = this;
            activity.pendingResponse = respStr;
        }
    }

    public abstract void response(String respStr);


    public void setActivity(BaseActivity activity)
    {
        this.activity = activity;
    }
}
