package com.netease.mpay.server.response.urslogin;

import com.netease.mpay.server.response.BaseResponse;

import java.util.List;

/** The mobiles related to a URS account and the guide text the server gives for them. */
public class RelatedMobilesResponse extends BaseResponse {
    public List<EmailRelatedMobile> mobiles;
    public String guideText;

    public RelatedMobilesResponse(List<EmailRelatedMobile> mobiles, String guideText) {
        this.mobiles = mobiles;
        this.guideText = guideText;
    }
}
