/*
 * Second step of device registration with notes: when the common note request answers, it parses
 * the reply. It then reports the earlier device response to the registration callback, if one is
 * set.
 */
package com.netease.epay.sdk.net;

class CommonNoteResponseListener extends IOnResponseListener
{


    final DeviceResponse loadedResponse;

    final DeviceRegisterResponseListener parent;


    CommonNoteResponseListener(DeviceRegisterResponseListener parent, DeviceResponse deviceResponse)
    {
        this.parent = parent;

        loadedResponse = deviceResponse;
    }

    @Override
    public void response(String respStr)
    {
        new NoteResponse(respStr);

        if (parent.owner.callback != null)
        {
            parent.owner.callback.onSuccess(loadedResponse);
        }
    }

}
