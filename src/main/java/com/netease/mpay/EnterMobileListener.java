/*
 * Routes the enter-mobile page's callbacks to the controller. A checked number opens either the
 * SMS login page or the registration page, and cancel and close end the flow with different
 * results.
 */
package com.netease.mpay;

import com.netease.mpay.server.response.FlagResponse;
import com.netease.mpay.ui.fragment.EnterMobileFragment;
import com.netease.mpay.ui.fragment.MobileLoginFragment;
import com.netease.mpay.ui.fragment.MobileRegisterFragment;

class EnterMobileListener implements EnterMobileFragment.Callback {
    final MobileLoginController host;

    EnterMobileListener(MobileLoginController _host) {
        host = _host;
    }

    @Override
    public void onCancel() {
        // Cancel ends the flow as rejected (result code 2), unlike onClose, which ends it as done.
        host.finishAsRejected();
    }

    @Override
    public void onMobileChecked(String loginName, FlagResponse response) {
        // isSuccess picks the page for the same login name; for SMS login, the inverted hasMore
        // flag and needConfirm travel in the request.
        if (response.isSuccess) {
            host.showMobileLogin(new MobileLoginFragment.SmsLoginParams(host.loginParams.gameId, host.loginParams.uid, loginName, !response.hasMore, response.needConfirm), null);
        } else {
            host.showMobileRegister(new MobileRegisterFragment.Params(host.loginParams.gameId, host.loginParams.uid, loginName));
        }
    }

    @Override
    public void onMessage(String tip) {
        host.showMessage(tip);
    }

    @Override
    public void onClose() {
        host.finishAsDone();
    }
}
