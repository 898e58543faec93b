/*
 * Handles the device registration reply for a DeviceRegisterHandler. Replies are ignored once the
 * activity is null or finishing. On success it either chains a common note request, whose listener
 * reports success later, or reports success at once. Code 000006 is shown to the user or reported
 * to the host, and any other failure goes to the handler's callback.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.ui.activity.DeviceRegisterActivity;
import com.netease.epay.sdk.ui.dialog.ErrorMessages;
import com.netease.epay.sdk.util.ActivityUtils;
import com.netease.epay.sdk.util.LogUtil;

class DeviceRegisterResponseListener extends IOnResponseListener
{
    final DeviceRegisterHandler owner;

    DeviceRegisterResponseListener(final DeviceRegisterHandler handler)
    {
        owner = handler;
    }

    @Override
    public void response(String respStr)
    {
        // Checked first so that no dialog or callback runs against a closed screen.
        if (owner.activity == null || owner.activity.isFinishing())
        {
            return;
        }

        LogUtil.d("deviceResp = " + respStr);
        DeviceResponse deviceResp = new DeviceResponse(respStr);

        if (deviceResp.isSuccess())
        {
            if (owner.needNote)
            {
                // The note request carries the session id. The device response is passed along so
                // that it is the one reported on success.
                BaseRequest commonNoteRequest = new BaseRequest(true);
                commonNoteRequest.startRequest("get_common_note.htm", new CommonNoteResponseListener(this, deviceResp));
            }
            else
            {
                owner.callback.onSuccess(deviceResp);
            }
        }
        else if ("000006".equals(deviceResp.code))
        {

            // Code 000006 is shown here and never reaches onFailure. Business type 904 reports the
            // result to the host.
            if (SdkConfig.bizType == 904)
            {
                ActivityUtils.notifyResult("", 18, deviceResp.code, deviceResp.message);
            }
            else
            {
                ((DeviceRegisterActivity) owner.activity).dismissLoading();
                String message = ErrorMessages.getMessage(deviceResp.code, deviceResp.message);
                ActivityUtils.showError(message, "onlyMsg", (DeviceRegisterActivity) owner.activity);
            }

        }
        else
        {
            owner.callback.onFailure(deviceResp);
        }

    }
}
