/*
 * Checks an account's security state and acts on the answer. The task hands a SecurityStateHandler
 * to SecurityCheckTask as its callback. On completion, a safe state calls the SuccessListener, and
 * any other state opens the mobile login flow to set a password for the account. On failure the
 * handler shows a dialog whose retry button reruns the whole task from the values the handler
 * keeps.
 */
package com.netease.mpay.task;

import android.app.Activity;

import com.netease.mpay.LoginFlowType;
import com.netease.mpay.MobileLoginController;
import com.netease.mpay.MpayConfig;
import com.netease.mpay.TextHelper;
import com.netease.mpay.server.response.StatusResponse;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.base.QueryCallback;
import com.netease.mpay.widget.AlertDialog;
import com.netease.mpay.widget.R;

public class SecurityStateTask extends SecurityCheckTask {

    /**
     * Keeps every constructor argument because RetryClickListener rebuilds the task from them.
     */
    static class SecurityStateHandler implements QueryCallback {

        Activity activity;
        String gameId;
        String userId;
        MpayConfig config;
        SuccessListener listener;
        PayInfo info;
        Integer mode;
        /**
         * Created together with the handler, so each task has its own dialog.
         */
        AlertDialog dialog;


        public SecurityStateHandler(Activity activity, MpayConfig config, String gameId, String userId,
                                    SuccessListener listener, PayInfo info, Integer mode) {
            this.activity = activity;
            this.gameId = gameId;
            this.config = config;
            this.userId = userId;
            this.listener = listener;
            this.info = info;
            this.mode = mode;

            dialog = new AlertDialog(activity);
        }

        @Override
        public void onFailure(ErrorType errorType, String message) {
            dialog.show(TextHelper.getString(activity, gameId, R.string.netease_mpay__login_mobile_get_security_state_failed),
                    activity.getString(R.string.netease_mpay__login_login_failed_login_act_refresh),
                    new RetryClickListener(this),
                    activity.getString(R.string.netease_mpay__login_points_failed_get_session_act_abort),
                    new CancelClickListener(this), false);
        }

        public void onStateResponse( StatusResponse response ) {
            if ( response.isSafe() ) {
                listener.onSuccess();
            } else {
                // info is read here, so it must be non-null whenever the state is unsafe; mode is
                // passed on unchanged.
                MobileLoginController.launchMobileLogin(activity, config, new LoginFlowType.SetPasswordParams(gameId, userId, config,
                        info.uid, LoginFlowType.FlowPage.PREPAY, null), false, false, mode);
            }
        }

        @Override
        public void onComplete(Object result) {
            // The cast assumes SecurityCheckTask completes with a StatusResponse.
            onStateResponse((StatusResponse)result);
        }
    }

    public interface SuccessListener {
        void onSuccess();
    }

    public SecurityStateTask(Activity activity, MpayConfig config, String gameId, String userId,
                             SuccessListener listener, PayInfo info, Integer mode) {
        // info goes both to SecurityCheckTask and to the handler.
        super(activity, gameId, userId, info, new SecurityStateHandler(activity, config,  gameId,  userId,
                listener, info, mode));
        super.showProgress();
    }
}
