package com.netease.mpay.server;

import com.netease.mpay.server.data.DialogInfo;
import com.netease.mpay.task.base.QueryCallback;

/**
 * A failed request or local check. Its message is what the user sees; the task base hands it to
 * QueryCallback.onFailure with the error type.
 */
public class ServerException extends RuntimeException {
    public final QueryCallback.ErrorType errorType;

    public ServerException(String message) {
        this(QueryCallback.ErrorType.ERR_SERVER, message);
    }

    ServerException(QueryCallback.ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    /** A check on the device failed before any request was sent. */
    public static class LocalError extends ServerException {
        public LocalError(String message) {
            super(QueryCallback.ErrorType.ERR_LOCAL, message);
        }
    }

    /** The server could not be reached or refused the request; it may hand a dialog to show. */
    public static class RequestError extends ServerException {
        /** The server's code for a login that is no longer valid. */
        public static final int CODE_LOGIN_EXPIRED = 401;
        public final int code;
        public final DialogInfo dialog;

        public RequestError(int code, String message, DialogInfo dialog) {
            super(code < 0 ? QueryCallback.ErrorType.ERR_NETWORK
                    : code == CODE_LOGIN_EXPIRED ? QueryCallback.ErrorType.ERR_LOGOUT : QueryCallback.ErrorType.ERR_SERVER, message);
            this.code = code;
            this.dialog = dialog;
        }
    }
}
