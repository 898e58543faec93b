/*
 * Parses the account-summary reply on top of BaseResponse, which supplies the data object. Each
 * field is read with optString or optBoolean, so a missing key falls back to "0" or false. When
 * data is null, every field keeps its Java default, and that leaves balanceInfo null.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.model.BalanceInfo;

import org.json.JSONObject;

public class AccountInfoResponse extends BaseResponse {
	public String cardCount;
	public String hongbaoCount;
	public boolean hasShortPwd;
	public boolean hasGeneralToken;
	public boolean hasPassProtectCard;
	public boolean isFreePassProtect;
	
	public boolean isAllowCharge;
	public boolean canSetFingerprintPay;//用户是否有资格设置指纹支付
	public boolean isOpenFingerprintPay;//是否开启了指纹支付
	public BalanceInfo balanceInfo;
	public AccountInfoResponse(String curResponse) {
		super(curResponse);

		if (data != null) {
			cardCount = data.optString("cardCount", "0");
			hongbaoCount = data.optString("hongbaoCount", "0");

			hasShortPwd = data.optBoolean("hasShortPwd", false);
			hasGeneralToken = data.optBoolean("hasGeneralToken", false);
			hasPassProtectCard = data.optBoolean("hasPassProtectCard", false);
			isFreePassProtect = data.optBoolean("isFreePassProtect", false);
			
			isAllowCharge = data.optBoolean("isAllowCharge", false);
			JSONObject fingerprintJson = data.optJSONObject("fingerprintPermissionDto");

			// Both fingerprint flags stay false when the nested fingerprintPermissionDto object is
			// absent.
			if (fingerprintJson != null) {
				canSetFingerprintPay = fingerprintJson.optBoolean("isCanSetFingerprintPay", false);
				isOpenFingerprintPay = fingerprintJson.optBoolean("isOpenFingerprintPay",false);
			}

			JSONObject balanceJson = data.optJSONObject("balanceInfo");
			// optJSONObject returns null for a missing or non-object key, and in that case
			// BalanceInfo is handed null.
			balanceInfo = new BalanceInfo(balanceJson);
		}
	}

}
