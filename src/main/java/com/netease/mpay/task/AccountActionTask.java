package com.netease.mpay.task;

/** The account actions that the server can ask for after a mobile login, each opened as a web page. */
public class AccountActionTask {
    public enum ActionType {
        CHANGE_PASSWORD, RESET_PASSWORD, WEAK_PASSWORD, EXPIRED_PASSWORD, BIND_EMAIL, BIND_MOBILE, PRIMARY_BIND_MOBILE, SMS_QUOTA_CHECK
    }
}
