/*
 * Carries one logged-in account in final fields that the constructor sets once and never checks,
 * so any String field may hold null exactly as the caller passed it.
 */
package com.netease.mpay;

/** The logged-in account handed to AuthenticationCallback. */
public class User {
    public final String username;
    public final String uid;
    public final String token;
    public final int type;
    public final String bindUid;
    public final String nickname;
    public final String avatarUrl;

    public User(String username, String uid, String token, int type, String bindUid, String nickname, String avatarUrl) {
        this.username = username;
        this.uid = uid;
        this.token = token;
        this.type = type;
        this.bindUid = bindUid;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }
}
