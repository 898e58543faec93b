package com.netease.mpay.data.model;

import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.storage.model.WeiboAccount;

/** What a saved account knows of its outside sign-in. */
public class UserInfoHelper {
    /** The account's user id at the outside sign-in, or null. */
    public String externalId;

    public static UserInfoHelper from(PayInfo account) {
        UserInfoHelper info = new UserInfoHelper();
        info.externalId = account instanceof WeiboAccount ? ((WeiboAccount) account).weiboUid : null;
        return info;
    }
}
