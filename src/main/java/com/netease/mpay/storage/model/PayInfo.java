/*
 * Holds one stored login and derives what the UI shows for it. getAccount masks the login name
 * only when the caller asks and the account's maskAccount flag is set. getDisplayName falls back
 * from that masked name to clientUsername, then nickname, then uid.
 */
package com.netease.mpay.storage.model;

import android.text.TextUtils;

/**
 * A stored login of one account. type is the login channel: 1 URS, 2 guest, 3 weibo, 4 facebook,
 * 5 google, 7 mobile, 9 weixin, 10 QQ.
 */
public class PayInfo {
    public int type;
    public String uid;
    public String token;
    public String clientUsername;
    public String bindUid;
    public String nickname;
    public String avatarUrl;
    public int needBind = -1;
    public boolean newlyCreated;
    public boolean maskAccount;
    public boolean secured;
    public boolean loggedIn;
    public boolean valid;
    private String account;

    public PayInfo(int type, String account, String clientUsername, boolean maskAccount, String uid, String token,
                   String nickname, String avatarUrl, boolean loggedIn, boolean valid) {
        this.type = type;
        this.account = account;
        this.clientUsername = clientUsername;
        this.maskAccount = maskAccount;
        this.uid = uid;
        this.token = token;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.loggedIn = loggedIn;
        this.valid = valid;
    }

    /** The login name; with mask set, a masked account shows only its ends ("ab***@mail.example"). */
    public String getAccount(boolean mask) {
        if (!mask || !maskAccount || TextUtils.isEmpty(account)) {
            return account;
        }
        int at = account.indexOf('@');
        if (at > 0) {
            return account.substring(0, Math.min(2, at)) + "***" + account.substring(at);
        }
        // Reached when there is no '@' or it comes first. A name of eight or more characters keeps
        // its first three and last four, so "13812345678" becomes "138****5678". A name of seven
        // or fewer characters is returned unmasked.
        return account.length() > 7 ? account.substring(0, 3) + "****" + account.substring(account.length() - 4) : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Tries the masked name first. If that is empty it uses clientUsername, or nickname when that
     * is empty too. uid is the last resort, so the result is empty only when uid is.
     */
    public String getDisplayName() {
        String name = getAccount(true);
        if (TextUtils.isEmpty(name)) {
            name = TextUtils.isEmpty(clientUsername) ? nickname : clientUsername;
        }
        return TextUtils.isEmpty(name) ? uid : name;
    }
}
