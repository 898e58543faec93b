package com.netease.epay.sdk.event;

/**
 * A result for the host, posted on EventBus: the host registers an onEvent(ResultEvent) method.
 * action is the business code that ended (or 17/18 for the balance query's success/failure, 11
 * for a password reset); errorCode is "000000" on success.
 */
public class ResultEvent {
    public int action;
    public int resultType;
    public String message;
    public String errorCode;
    public String errorMessage;
}
