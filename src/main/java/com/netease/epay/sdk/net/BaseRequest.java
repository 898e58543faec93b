/*
 * Builds a JSON body of session fields, lets callers add more, and runs it as an AsyncRequest.
 * startRequest stores the path, the listener and the secret flag, then calls execute.
 * doInBackground produces the response string and onPostExecute hands it to the listener. Outside
 * debug mode, reqParams are posted through HttpRequester to SdkConfig.url plus the path. In debug
 * mode, a signed message is built from local data read by UrlReader instead. Session values are
 * copied from SessionState when the constructor runs, so later changes to SessionState do not
 * reach a request already built.
 */
package com.netease.epay.sdk.net;

import android.text.TextUtils;

import com.netease.epay.sdk.core.SdkConfig;
import com.netease.epay.sdk.core.SessionState;
import com.netease.epay.sdk.util.Base64Coder;
import com.netease.epay.sdk.util.PasswordEncryptor;
import com.netease.epay.sdk.util.UrlReader;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest extends AsyncRequest
{
    /**
     * Holds every field that is sent. getCloneRequest shares this same object by reference.
     */
    private JSONObject reqParams = new JSONObject();
    private String url;

    private IOnResponseListener listener;
    /**
     * Only startRequest writes this; the overload without the flag sets it to true.
     */
    private boolean isFlexibleSecret = false;

    public BaseRequest(boolean isNeedSessionId)
    {
        this(isNeedSessionId, false);
    }

    /**
     * JSON errors are printed and swallowed, so a failed put leaves only the fields added before
     * it.
     */
    public BaseRequest(boolean isNeedSessionId, boolean isNeedBizType)
    {
        try
        {
            reqParams.
                    put("platformId", SessionState.realName);

            reqParams.put("sdkVersion", "android3.1.2");
            reqParams.put("appName", SessionState.sessionKey);
            reqParams.put("appVersion", SessionState.sessionToken);
            reqParams.put("appPlatformId", SessionState.deviceId);
            JSONObject appMeta = new JSONObject();
            appMeta.put("appId", SessionState.payUrl);
            reqParams.put("appMeta", appMeta);
            // sessionId comes from SessionState.bankCode, the same value the debug path uses to
            // derive its signing key.
            if (isNeedSessionId)
            {
                reqParams.put("sessionId", SessionState.bankCode);
            }
            // orderId is left out when SessionState.idNo is null or empty.
            if (!TextUtils.isEmpty(SessionState.idNo))
            {
                reqParams.put("orderId", SessionState.idNo);
            }
            if (isNeedBizType)
            {
                // bizType is read from SdkConfig at construction, not when the request starts.
                reqParams.put("bizType", getRequestBizTypeJsonValue(SdkConfig.bizType));
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The new request fills its own params, then swaps them for the source's object. Both then
     * share one JSONObject, so addParam on either shows in the other. url and listener are not
     * copied and must be passed to startRequest.
     */
    public static BaseRequest getCloneRequest(BaseRequest request)
    {
        BaseRequest req = new BaseRequest(false);
        req.reqParams = request.getReqParams();
        return req;
    }

    private JSONObject getReqParams()
    {
        return reqParams;
    }

    /**
     * put replaces an existing key, so passing a base field name overrides the value set by the
     * constructor.
     */
    public void addParam(String key, Object value)
    {
        try
        {
            reqParams.put(key, value);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] args)
    {
        // Casts and forwards to the String overload. The startRequest methods pass an empty String
        // array, which that overload ignores.
        return this.doInBackground((String[]) args);
    }

    protected String doInBackground(String... params)
    {

        if (SdkConfig.isDebug)
        {
            JSONObject debugJson = new JSONObject();

            try
            {
                UrlReader urlReader = new UrlReader();
                // In debug mode the request path serves as the name of the local data, and
                // reqParams are not sent.
                String localDataFileName = url;
                String localData = urlReader.read(localDataFileName);
                Base64Coder encoder = new Base64Coder();

                String base64MsgData = encoder.encode(localData.getBytes());

                //构造 没有加密的 json对象
                debugJson.put("msg", base64MsgData);

                String passwordKey = "YOUR_DEBUG_SIGN_KEY";
                // device_regist.htm is signed with the fixed key; every other path is signed with
                // a key derived from the session value.
                if ("device_regist.htm".equals(localDataFileName))
                {
                    debugJson.put("sign", new PasswordEncryptor().sign(base64MsgData, passwordKey));
                }
                else
                {
                    passwordKey = new PasswordEncryptor().getKey(SessionState.bankCode);
                    debugJson.put("sign", new PasswordEncryptor().sign(base64MsgData, passwordKey));
                }

            }
            catch (JSONException e)
            {
                // On a JSON failure the method returns whatever fields were added before it,
                // possibly an empty object.
                e.printStackTrace();
            }

            return debugJson.toString();
        }
        else
        {
            // Example: the path get_common_note.htm is appended to SdkConfig.url to form the
            // address.
            HttpRequester requester = new HttpRequester();
            return requester.request(this.reqParams, SdkConfig.url + url, isFlexibleSecret);

        }

    }


    /**
     * An initialBizType of 903 overrides the argument. Otherwise 1 and 802 give "order", and any
     * unlisted code gives "".
     */
    String getRequestBizTypeJsonValue(int bizType)
    {
        String type = "";
        if (SdkConfig.initialBizType == 903)
        {
            type = "modifyPwd";
        }
        else
            switch (bizType)
            {
                // Example: with initialBizType other than 903, bizType 3 gives withdraw, 901 gives
                // modifyPwd and 803 gives quickPaySign.
                case 2:
                    type = "charge";
                    break;
                case 3:
                    type = "withdraw";
                    break;
                case 1:
                case 802:
                    type = "order";
                    break;
                case 901:
                case 902:
                case 903:
                    type = "modifyPwd";
                    break;
                case 803:
                    type = "quickPaySign";
                    break;
            }
        return type;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        this.onPostExecute((String) result);
    }

    protected void onPostExecute(String response)
    {
        // After removeResponseListener the response is dropped.
        if (listener != null)
        {
            listener.onResponse(response);
        }
    }

    public void removeResponseListener()
    {
        listener = null;
    }

    public void startRequest(String url, IOnResponseListener listener)
    {

        // All three fields must be set before execute, because doInBackground and onPostExecute
        // read them.
        this.url = url;
        this.listener = listener;
        this.isFlexibleSecret = true;
        super.execute(new String[0]);
    }

    public void startRequest(String url, boolean isFlexibleSecret, IOnResponseListener listener)
    {

        this.url = url;
        this.listener = listener;
        this.isFlexibleSecret = isFlexibleSecret;
        super.execute(new String[0]);
    }

}
