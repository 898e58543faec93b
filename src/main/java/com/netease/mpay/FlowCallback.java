/*
 * Relays results from the related-login fragment back into the mobile-login controller. Errors and
 * retry prompts go to the controller's message and retry methods, a back request pops the fragment
 * stack, and a reset finishes the flow as done. onResponse picks the next page from the login
 * response.
 */
package com.netease.mpay;

import com.netease.mpay.server.response.ActionList;
import com.netease.mpay.server.response.LoginResponse;
import com.netease.mpay.ui.fragment.MobileLoginFragment;
import com.netease.mpay.ui.fragment.RelatedLoginFragment;
import com.netease.mpay.ui.fragment.SetPasswordFragment;

class FlowCallback implements RelatedLoginFragment.Callback {
    final MobileLoginController flow;

    FlowCallback(MobileLoginController flow) {
        this.flow = flow;
    }

    @Override
    public void onPopBack() {
        this.flow.fragmentManager.popBackStack();
    }

    @Override
    public void onError(String errorMessage) {
        this.flow.showMessage(errorMessage);
    }

    @Override
    public void onResponse(String response, LoginResponse target) {
        // Checks run in order and only the first match acts: SMS verification, then password
        // setup, then the security guide, else login completes with the response fields.
        if (target.hasVerifySms()) {
            MobileLoginFragment.GuideVerifyParams params = new MobileLoginFragment.GuideVerifyParams(this.flow.loginParams.gameId, this.flow.loginParams.uid, target.uid, false);
            ActionList actions = target.actions;
            // Only the SMS-verification actions are passed on, or null when the response has no
            // actions.
            this.flow.showMobileLogin(params, (actions != null) ? actions.subset(ActionList.Action.VERIFY_SMS) : null);
        } else if (target.needsVerification()) {
            SetPasswordFragment.Params params = new SetPasswordFragment.Params(this.flow.loginParams.gameId, this.flow.loginParams.uid, LoginFlowType.FlowPage.LOGIN, target.uid, target.forcePasswd);
            this.flow.showSetPassword(params);
        } else if (target.needsOtherAction()) {
            this.flow.showSetSecurityGuide(target.uid);
        } else {
            this.flow.startLoginFlow(target.clientUsername, response, target.uid, target.token, target.type, target.bindUid, target.nickname, target.avatarUrl);
        }
    }

    @Override
    public void onResult(String message, String title) {
        this.flow.retryLogin(message, title);
    }

    @Override
    public void onReset() {
        this.flow.finishAsDone();
    }
}
