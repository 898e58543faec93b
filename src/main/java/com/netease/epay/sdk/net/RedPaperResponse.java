package com.netease.epay.sdk.net;

import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.model.AccountSummary;
import com.netease.epay.sdk.model.HongbaoItem;

/**
 * Reply of get_hongbao_info.htm: "hongbaos" become HongbaoItem's list, and the summary with
 * the other red packets ("extraHongbaos") becomes SessionState.accountSummary.
 */
public class RedPaperResponse extends BaseResponse
{
    public RedPaperResponse(String jsonStr)
    {
        super(jsonStr);
        if (isSuccess())
        {
            HongbaoItem.parse(json.optJSONArray("hongbaos"));
            SessionState.accountSummary = new AccountSummary(json);
        }
    }
}
