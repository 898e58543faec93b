package com.netease.mpay.storage.model;

/** An account that logged in with an outside OAuth sign-in; its OAuth credentials are kept with it. */
public class WeiboAccount extends PayInfo {
    public String weiboUid;
    public String weiboAccessToken;
    public String weiboRefreshToken;

    public WeiboAccount(int type, String clientUsername, boolean needMask, String uid, String token, String weiboUid,
                        String weiboAccessToken, String weiboRefreshToken, String nickname, String avatarUrl,
                        boolean loggedIn, boolean valid) {
        super(type, null, clientUsername, needMask, uid, token, nickname, avatarUrl, loggedIn, valid);
        this.weiboUid = weiboUid;
        this.weiboAccessToken = weiboAccessToken;
        this.weiboRefreshToken = weiboRefreshToken;
    }
}
