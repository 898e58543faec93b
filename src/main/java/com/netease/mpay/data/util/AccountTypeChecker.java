package com.netease.mpay.data.util;

/** Which saved accounts log in again with their token alone. */
public class AccountTypeChecker {

    /**
     * Google (5) and Facebook (4) accounts sign in again through their own screens; every other
     * login type (1 URS, 2 guest, 3 weibo, 7 mobile, 9 weixin, 10 QQ) reuses its saved token.
     */
    public static boolean canAutoLogin(int loginType) {
        return loginType != 4 && loginType != 5;
    }
}
