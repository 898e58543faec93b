package com.netease.mpay.server.request;

/** Logs in as the account that a ticket was issued for (a related account), for the given user type. */
public class AccountLoginRequest extends LoginRequest {

    public AccountLoginRequest(String deviceId, String userId, String account, String ticket, String extra) {
        super("/mobile/account", deviceId);
        put("account", account).put("ticket", ticket).put("extra", extra);
    }
}
