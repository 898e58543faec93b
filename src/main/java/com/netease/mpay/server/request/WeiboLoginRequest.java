package com.netease.mpay.server.request;

/** Logs in the account of an outside OAuth sign-in. */
public class WeiboLoginRequest extends LoginRequest {

    public WeiboLoginRequest(String deviceId, String oauthUid, String accessToken, int type) {
        super("/login/oauth", deviceId);
        put("oauth_uid", oauthUid).put("access_token", accessToken).put("type", String.valueOf(type));
    }
}
