/*
 * Builds a stored login for the mobile channel: PayInfo gets type 7 and the shared fields, and
 * this class then sets the bind uid, the masked mobile and whether the account was just created.
 */
package com.netease.mpay.storage.model;

/** An account that logged in by a code sent to its mobile. */
public class MobileAccount extends PayInfo {
    public String maskRelatedMobile;

    public MobileAccount(String account, String clientUsername, boolean needMask, String uid, String token, String bindUid,
                         String nickname, String avatarUrl, String maskRelatedMobile, boolean createdNew,
                         boolean loggedIn, boolean valid) {
        super(7, account, clientUsername, needMask, uid, token, nickname, avatarUrl, loggedIn, valid);
        this.bindUid = bindUid;
        this.maskRelatedMobile = maskRelatedMobile;
        this.newlyCreated = createdNew;
    }
}
