package com.netease.mpay.storage.model;

/** The login settings of one game. */
public class LoginConfig {
    public boolean statisticsEnabled;
    public String statisticsId;
    public String registAccount;
    /** The login channels offered; all are, unless the stored settings turn one off. */
    public boolean ursEnabled = true, guestEnabled = true, mobileEnabled = true, weiboEnabled = true, weixinEnabled = true,
            qqEnabled = true, googleEnabled = true, facebookEnabled = true;
    /** Whether a guest may bind an account of another channel (off unless the stored settings turn it on). */
    public boolean bindOthersEnabled, bindOthersAvailable;
    public boolean guestHot, mobileHot, ursHot, weiboHot, weixinHot, qqHot, facebookHot, googleHot;
}
