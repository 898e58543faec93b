package com.netease.mpay.task;

/** The account web pages that the "web_link" screen opens. */
public class WebLinkTask {
    public enum ActionType {
        OUTGOING, ONLINE_ACCOUNT_INDEX, ONLINE_SECU_EMAIL_SET, ONLINE_PASSWORD_SET, ONLINE_REAL_NAME_SET, ONLINE_MOBILE_CENTER
    }
}
