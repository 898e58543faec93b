package com.netease.epay.sdk.net;

import com.netease.epay.sdk.core.SessionState;

/**
 * Reply of get_common_note.htm: the customer service phone that the SDK's notices show.
 */
class NoteResponse extends BaseResponse
{
    NoteResponse(String jsonStr)
    {
        super(jsonStr);
        if (isSuccess())
        {
            SessionState.customerPhone = json.optString("customerPhone");
        }
    }
}
