/*
 * Handles the set-password page's callbacks. For the LOGIN page, the outcome depends on the stored
 * account; for any other page, the flow simply ends as done.
 */
package com.netease.mpay;

import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.ui.fragment.SetPasswordFragment;

class SetPasswordListener implements SetPasswordFragment.Callback {
    final MobileLoginController host;
    final SetPasswordFragment.Params request;

    SetPasswordListener(MobileLoginController _host, SetPasswordFragment.Params _request) {
        host = _host;
        request = _request;
    }

    @Override
    public void onCancel() {
        host.finishAsRejected();
    }

    @Override
    public void onMessage(String tip) {
        host.showMessage(tip);
    }

    @Override
    public void onClose() {
        switch (request.page) {
            case LOGIN:
                // An unforced prompt can still finish the login when the account is stored; a
                // forced one ends as done.
                if (!request.forced && null != host.dataManager.accountStore().find(request.accountId)) {
                    host.checkAccountAndFinish();
                    return;
                }
                host.finishAsDone();
                return;

            default:
                break;
        }

        // Every other page closes the flow as done.
        host.finishAsDone();
    }

    @Override
    public void onPasswordSet() {
        switch (request.page) {
            case LOGIN:
                PayInfo pay = host.dataManager.accountStore().find(request.accountId);
                // The session's loginName is read before the account check, so this path needs a
                // stored session.
                String savedUid = host.dataManager.sessionStore().getSession().loginName;
                if (null == pay) {
                    break;
                }

                // Marking the account secured is what lets checkAccountAndFinish accept it later;
                // with no stored account, the switch breaks and the flow ends as done.
                pay.secured = true;
                host.dataManager.accountStore().save(pay, request.uid, true);
                host.startLoginFlow(pay.clientUsername, savedUid, pay.uid, pay.token, pay.type, pay.bindUid, pay.nickname, pay.avatarUrl);
                return;
            default:
                break;
        }

        host.finishAsDone();
    }
}
