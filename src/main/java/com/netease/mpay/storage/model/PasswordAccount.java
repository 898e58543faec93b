/*
 * Builds a stored login for the URS password channel: PayInfo gets type 1 and the shared fields,
 * then newlyCreated is set here, because the base constructor leaves it false.
 */
package com.netease.mpay.storage.model;

/** A URS account that logged in with its password. */
public class PasswordAccount extends PayInfo {

    public PasswordAccount(String account, String clientUsername, boolean needMask, String uid, String token,
                           boolean newlyCreated, String nickname, String avatarUrl, boolean loggedIn, boolean valid) {
        super(1, account, clientUsername, needMask, uid, token, nickname, avatarUrl, loggedIn, valid);
        this.newlyCreated = newlyCreated;
    }
}
