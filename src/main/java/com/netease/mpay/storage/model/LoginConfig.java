package com.netease.mpay.storage.model;

/** The login settings of one game. */
public class LoginConfig {
    public boolean statisticsEnabled;
    public String statisticsId;
    public String registAccount;
    public boolean guestHot, mobileHot, ursHot, weiboHot, weixinHot, qqHot, facebookHot, googleHot;
}
