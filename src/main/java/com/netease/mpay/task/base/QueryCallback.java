package com.netease.mpay.task.base;

/** The outcome of a task, delivered on the UI thread. */
public interface QueryCallback {
    enum ErrorType {
        /** A check on the device failed before any request. */
        ERR_LOCAL,
        /** The server could not be reached. */
        ERR_NETWORK,
        /** The server refused the request. */
        ERR_SERVER,
        /** The server no longer accepts the account's login. */
        ERR_LOGOUT
    }

    void onFailure(ErrorType errorType, String message);

    void onComplete(Object result);
}
