/*
 * Answers value lookups by type for the MpayCloudGameHandler bridge using CloudGameMgr. Device
 * field types parse the device-info JSON and return one field. "extra_data" returns the current
 * handler's extra, then merges the SDK property IS_IN_CLOUD_GAME_ENV into it when that property is
 * not empty. Empty or unknown types give null.
 */
package com.netease.ntunisdk.cloudgamecommon;

import android.text.TextUtils;

import com.netease.mpay.bridge.MpayCloudGameHandler;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.UniSdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MpayCloudGameHandlerImpl implements MpayCloudGameHandler {
    private static final String TAG = "MpayCloudGameHandlerImpl";


    @Override
    public String getValue(String type) {
        String value = getValueImpl(type);

        // The merge is done only for extra_data; value may be null here, which addInCloudGameEnv
        // handles.
        if ("extra_data".equals(type)) {
            String isInCloudGameEnvStr = SdkMgr.getInst().getPropStr("IS_IN_CLOUD_GAME_ENV");
            if (!TextUtils.isEmpty(isInCloudGameEnvStr)) {
                value = addInCloudGameEnv(value, isInCloudGameEnvStr);
            }
        }

        UniSdkUtils.d(TAG, String.format("", type, value));
        return value;
    }

    private String addInCloudGameEnv(String srcJsonStr, String isInCloudGameEnvStr) {
        JSONObject jsonObj;

        try {
            // A null extra starts an empty object, so a property value "1" yields
            // {"is_in_cloud_game_env":"1"}.
            if (srcJsonStr == null) {
                jsonObj = new JSONObject();
            } else {
                jsonObj = new JSONObject(srcJsonStr);
            }

            // An existing key with the same name is overwritten.
            jsonObj.putOpt("is_in_cloud_game_env", isInCloudGameEnvStr);

        } catch (JSONException e) {
            UniSdkUtils.d(TAG, e.getMessage());
            // Extra data that is not a JSON object is returned unchanged, without the property.
            return srcJsonStr;
        }

        return jsonObj.toString();
    }

    private String getValueImpl(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        switch (type) {
            case "client_ip":
            case "source":
            case "cid":
            case "cid_time":
            case "uid":
            case "device_id":
            case "source_info": {
                String devices = CloudGameMgr.getInst().getDeviceInfo();
                if (TextUtils.isEmpty(devices)) {
                    return null;
                }

                try {
                    JSONObject deviceJsonObj = new JSONObject(devices);
                    // optString gives an empty string, not null, when the field is missing.
                    return deviceJsonObj.optString(type);
                } catch (JSONException e) {
                    return null;
                }
            }

            case "extra_data": {
                String extra = CloudGameMgr.getInst().getExtra("extra");
                return extra;
            }

            default: {
                return null;
            }
        }
    }
}
