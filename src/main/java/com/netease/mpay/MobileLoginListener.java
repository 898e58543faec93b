/*
 * Handles callbacks from the SMS login and guide verification page and decides the next step of
 * the flow. request tells which of the two the page runs, and account holds the guide actions
 * still owed, merged into each login response so they carry forward.
 */
package com.netease.mpay;

import com.netease.mpay.server.response.ActionList;
import com.netease.mpay.server.response.ListResponse;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.task.AccountActionTask;
import com.netease.mpay.ui.fragment.MobileLoginFragment;
import com.netease.mpay.ui.fragment.RelatedLoginFragment;
import com.netease.mpay.ui.fragment.SetPasswordFragment;

class MobileLoginListener implements MobileLoginFragment.Callback {
    final MobileLoginController host;
    final MobileLoginFragment.Params request;
    final ActionList account;

    MobileLoginListener(MobileLoginController _host, MobileLoginFragment.Params _request, ActionList _account) {
        host = _host;
        request = _request;
        account = _account;
    }

    @Override
    public void onBack() {
        host.fragmentManager.popBackStack();
    }

    @Override
    public void onMessage(String tip) {
        host.showMessage(tip);
    }

    @Override
    public void onAccountAction(AccountActionTask.ActionType actionType) {
        host.handleAccountError(actionType);
    }

    /**
     * Checks run in a fixed order: another SMS verification first, then a required password, then
     * other security actions as a dialog, and only then a finished, reported login.
     */
    @Override
    public void onLogin(String loginName, LoginResponse response) {
        response.mergeActions(account);
        if (response.hasVerifySms()) {
            host.showMobileLogin(new MobileLoginFragment.GuideVerifyParams(request.gameId, request.uid, response.uid, false), response.actions != null ? response.actions.subset(ActionList.Action.VERIFY_SMS) : null);
        } else if (response.needsVerification()) {
            host.showSetPassword(new SetPasswordFragment.Params(host.loginParams.gameId, host.loginParams.uid, LoginFlowType.FlowPage.LOGIN, response.uid, response.forcePasswd));
        } else if (response.needsOtherAction()) {
            host.showSetSecurityGuide(response.uid);
        } else {
            host.startLoginFlow(response.clientUsername, loginName, response.uid, response.token, response.type, response.bindUid, response.nickname, response.avatarUrl);
        }
    }

    /**
     * Branches on the stored account's type. Type 1 opens account login with request 11, whose
     * result handleResult finishes directly; type 7 restarts enter-mobile with that account. An
     * unknown uid or any other type ends the flow as done.
     */
    @Override
    public void onSwitchAccount(String uid, String message) {
        PayInfo pay = host.dataManager.accountStore().find(uid);
        if (pay == null) {
            host.finishAsDone();
            return;
        }

        if (1 == pay.type) {
            ContextHolder.getInstance().launchAccountLogin(host.activity, host.loginParams.gameId, host.loginParams.uid, host.loginParams.config, pay.getAccount(false), message, Integer.valueOf(11));
        } else if (7 == pay.type) {
            host.retryLogin(pay.getAccount(false), message);
        } else {
            host.finishAsDone();
        }
    }

    /**
     * A request without mobileLogin is cast to GuideVerifyParams. In a non-standalone guide with
     * the account stored, closing still completes the login if checkAccountAndFinish finds the
     * account secured.
     */
    @Override
    public void onClose() {
        if (request.mobileLogin) {
            host.finishAsDone();
            return;
        } else {
            MobileLoginFragment.GuideVerifyParams regRequest = (MobileLoginFragment.GuideVerifyParams) request;

            if (!regRequest.standalone) {
                if (null != host.dataManager.accountStore().find(regRequest.accountId)) {
                    host.checkAccountAndFinish();
                    return;
                }
            }

            host.finishAsDone();
        }
    }

    /**
     * SMS login mode, standalone guides and accounts missing from storage end as done. Otherwise,
     * remaining actions lead to set-password or the security dialog, and with none left,
     * checkAccountAndFinish decides.
     */
    @Override
    public void onVerified() {
        if (request.mobileLogin) {
            host.finishAsDone();
            return;
        } else {
            MobileLoginFragment.GuideVerifyParams regRequest = (MobileLoginFragment.GuideVerifyParams) request;

            if (regRequest.standalone) {
                host.finishAsDone();
                return;
            }

            PayInfo existed = host.dataManager.accountStore().find(regRequest.accountId);
            if (null == existed) {
                host.finishAsDone();
                return;
            }

            if (null != account && account.count() >= 1) {
                boolean needSetPassword = account.needSetPassword();
                if (needSetPassword) {
                    host.showSetPassword(new SetPasswordFragment.Params(host.loginParams.gameId, host.loginParams.uid, LoginFlowType.FlowPage.LOGIN, regRequest.accountId, false));
                } else {
                    host.showSetSecurityGuide(regRequest.accountId);
                }
                return;
            }
        }

        host.checkAccountAndFinish();
    }

    /**
     * Only SMS login mode shows related accounts, casting the request to SmsLoginParams; the true
     * flag marks that origin, where the register listener passes false.
     */
    @Override
    public void onRelatedAccounts(ListResponse response) {
        if (request.mobileLogin) {
            MobileLoginFragment.SmsLoginParams sendRequest = (MobileLoginFragment.SmsLoginParams) request;
            host.showRelatedLogin(new RelatedLoginFragment.Params(sendRequest.gameId, sendRequest.uid, sendRequest.mobile, true, response.title, response.content, response.items));
        }
    }
}
