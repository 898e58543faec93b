package com.netease.epay.sdk.net;

import android.util.Base64;

import org.json.JSONObject;

/**
 * A server reply. The wire form is {"msg": Base64 of the payload JSON, "sign": ...}; the payload
 * carries "retcode" and "retdesc" ("000000" is success) next to the page's own fields. json and
 * data are the decoded payload; the code and text are offered under each name that readers use.
 */
public class BaseResponse
{
    public JSONObject json;
    public JSONObject data;
    public String retcode, retCode, errorCode, code;
    public String retdesc, retDesc, errorMessage, message;

    public BaseResponse(String response)
    {
        try
        {
            String msg = new JSONObject(response).getString("msg");
            json = new JSONObject(new String(Base64.decode(msg, Base64.DEFAULT), "UTF-8"));
            data = json;
            retcode = json.optString("retcode");
            retdesc = json.optString("retdesc");
        }
        catch (Exception e)
        {
            retcode = "";
            retdesc = "网络异常，请稍后重试";
        }
        retCode = errorCode = code = retcode;
        retDesc = errorMessage = message = retdesc;
    }

    public boolean isSuccess()
    {
        return "000000".equals(retcode);
    }
}
