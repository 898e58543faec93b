/*
 * Handles the registration page's callbacks. A login response is routed as in MobileLoginListener,
 * related accounts open the related-login page, and back pops one page.
 */
package com.netease.mpay;

import com.netease.mpay.server.response.ActionList;
import com.netease.mpay.server.response.ListResponse;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.task.AccountActionTask;
import com.netease.mpay.ui.fragment.MobileLoginFragment;
import com.netease.mpay.ui.fragment.MobileRegisterFragment;
import com.netease.mpay.ui.fragment.RelatedLoginFragment;
import com.netease.mpay.ui.fragment.SetPasswordFragment;

class MobileRegisterListener implements MobileRegisterFragment.Callback {
    final MobileLoginController host;
    final MobileRegisterFragment.Params request;

    MobileRegisterListener(MobileLoginController _host, MobileRegisterFragment.Params _request) {
        host = _host;
        request = _request;
    }

    /**
     * Popping one entry returns to the page beneath, and BackStackChangeListener then updates
     * currentFragment.
     */
    @Override
    public void onBack() {
        host.fragmentManager.popBackStack();
    }

    @Override
    public void onMessage(String tip) {
        host.showMessage(tip);
    }

    /**
     * Same order as MobileLoginListener.onLogin, but with no guide actions to merge; the ids come
     * from the controller's loginParams.
     */
    @Override
    public void onLogin(String loginName, LoginResponse response) {
        if (response.hasVerifySms()) {
            host.showMobileLogin(new MobileLoginFragment.GuideVerifyParams(host.loginParams.gameId, host.loginParams.uid, response.uid, false), response.actions != null ? response.actions.subset(ActionList.Action.VERIFY_SMS) : null);
        } else if (response.needsVerification()) {
            host.showSetPassword(new SetPasswordFragment.Params(host.loginParams.gameId, host.loginParams.uid, LoginFlowType.FlowPage.LOGIN, response.uid, response.forcePasswd));
        } else if (response.needsOtherAction()) {
            host.showSetSecurityGuide(response.uid);
        } else {
            host.startLoginFlow(response.clientUsername, loginName, response.uid, response.token, response.type, response.bindUid, response.nickname, response.avatarUrl);
        }
    }

    @Override
    public void onAccountAction(AccountActionTask.ActionType actionType) {
        host.handleAccountError(actionType);
    }

    /**
     * Closing always ends as done; there is no guide state to check here.
     */
    @Override
    public void onClose() {
        host.finishAsDone();
    }

    /**
     * The false flag marks a request coming from registration, where MobileLoginListener passes
     * true.
     */
    @Override
    public void onRelatedAccounts(ListResponse response) {
        host.showRelatedLogin(new RelatedLoginFragment.Params(request.gameId, request.uid, request.mobile, false, response.title, response.content, response.items));
    }
}
