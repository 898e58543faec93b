/*
 * Fetches the service agreement off the main thread with an empty JSON body, then shows either its
 * content or the server's error description in the activity's contentView.
 */
package com.netease.epay.sdk.ui.activity;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.net.AsyncRequest;
import com.netease.epay.sdk.net.BaseResponse;
import com.netease.epay.sdk.net.HttpRequester;

import org.json.JSONObject;

/**
 * Loads the service agreement (get_serve_pact.htm, reply field "content") into the screen.
 */
class ServePactTask extends AsyncRequest {

    final ServeCompactActivity activity;

    ServePactTask(ServeCompactActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return new HttpRequester().request(new JSONObject(), SdkConfig.url + "get_serve_pact.htm", false);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast relies on doInBackground returning the requester's reply as a String.
        BaseResponse response = new BaseResponse((String) result);
        // On failure the screen shows retdesc in place of the agreement, so the user sees why it
        // did not load.
        activity.contentView.setText(response.isSuccess() ? response.json.optString("content") : response.retdesc);
    }
}
