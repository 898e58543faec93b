package com.netease.mpay.server.request;

import com.netease.mpay.storage.model.PayInfo;

/** The URS password login that binds the guest account to it: the guest's uid and token go along. */
public class BindLoginRequest extends PasswordLoginRequest {

    public BindLoginRequest(String deviceId, String userId, String username, String password, PayInfo guest) {
        super(deviceId, userId, username, password);
        put("guest_uid", guest.uid).put("guest_token", guest.token);
    }
}
