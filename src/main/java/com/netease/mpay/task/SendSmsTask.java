/*
 * Asks the server to send a login code to a mobile, optionally naming a URS account it should
 * relate to. The task does not use QueryCallback: the base gets a null callback, and
 * dispatchResult is overridden to call the two-method Callback instead. On failure that Callback
 * receives the error message and, for a server refusal, the dialog the refusal carried.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.server.ServerClient;
import com.netease.mpay.server.ServerException;
import com.netease.mpay.server.data.DialogInfo;
import com.netease.mpay.server.request.SendSmsRequest;
import com.netease.mpay.task.base.BaseTask;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.task.base.TaskExecutor;

/** Has the server send a login code to a mobile. On failure the server may hand a dialog to show. */
public class SendSmsTask extends BaseTask {

    public static class Request {
        final String mobile;
        final String loginUrs;

        public Request(String mobile, String loginUrs) {
            this.mobile = mobile;
            this.loginUrs = loginUrs;
        }
    }

    public interface Callback {
        void onSuccess();

        void onFailure(String message, DialogInfo info);
    }

    private final Request request;
    private final Callback smsCallback;

    public SendSmsTask(Activity activity, String gameId, String userId, Request request, boolean showProgress, Callback callback) {
        // A null QueryCallback does no harm here, because the dispatchResult override below never
        // uses the one it receives.
        super(activity, gameId, userId, null);
        this.request = request;
        this.smsCallback = callback;
        // The dialog opens only when asked. hideProgress tolerates a null dialog, so dispatching
        // works either way.
        if (showProgress) {
            showProgress();
        }
    }

    @Override
    protected Object runInBackground(BaseTask.Request req) throws ServerException {
        return new ServerClient(activity, gameId, userId).send(new SendSmsRequest(req.getLoginInfo().deviceId, request.mobile, request.loginUrs));
    }

    @Override
    protected void dispatchResult(TaskExecutor.Handle handle, QueryCallback unused) {
        if (handle.isSuccess()) {
            smsCallback.onSuccess();
        } else {
            // Only a RequestError carries a dialog. Every other error passes null, so onFailure
            // must accept a null info.
            smsCallback.onFailure(handle.error.getMessage(),
                    handle.error instanceof ServerException.RequestError ? ((ServerException.RequestError) handle.error).dialog : null);
        }
    }
}
