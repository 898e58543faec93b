/*
 * Sends close_pwd_protect_status.htm with the session id and biz type. The request is kept so that
 * its listener can be detached later.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.ui.activity.WalletPayManagerActivity;

/**
 * Closes the password protection: close_pwd_protect_status.htm; a success reaches
 * onProtectPassVerified.
 */
public class PwdProtectRequest {
    final WalletPayManagerActivity activity;
    private BaseRequest request;

    public PwdProtectRequest(WalletPayManagerActivity activity) {
        this.activity = activity;
    }

    public void start() {
        request = new BaseRequest(true, true);
        request.startRequest("close_pwd_protect_status.htm", new VerifyResponseListener(this, activity, activity));
    }

    public void removeResponseListener() {
        // Before start has run, request is null and this does nothing.
        if (request != null) {
            request.removeResponseListener();
        }
    }
}
