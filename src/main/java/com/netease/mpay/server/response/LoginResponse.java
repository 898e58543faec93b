/*
 * Login result read from JSON and written back to JSON, along with pending follow-up actions.
 * fromJson reads each field under the names in JsonKeys, and toJson writes them under the same
 * names. The verifyStatus array is handed to ActionList, and mergeActions can fold in further
 * actions later. The query methods combine forcePasswd with the action list to tell callers what
 * the user still has to do.
 */
package com.netease.mpay.server.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends BaseResponse {
	/**
	 * Key names used by both fromJson and toJson, so changing one renames the field in both
	 * directions.
	 */
	static class JsonKeys {
		public static String tokenKey = "token";
		public static String uidKey = "uid";
		public static String typeKey = "type";
		public static String bindUidKey = "bindUid";
		public static String nicknameKey = "nickname";
		public static String avatarUrlKey = "avatarUrl";
		public static String clientUsernameKey = "clientUsername";
		public static String needMaskKey = "needMask";
		public static String accountKey = "account";
		public static String relatedUidKey = "relatedUid";
		public static String relatedTokenKey = "relatedToken";
		public static String maskRelatedMobileKey = "maskRelatedMobile";
		public static String needBindKey = "needBind";
		public static String udidKey = "udid";
		public static String extUserIdKey = "extUserId";
		public static String extAccessTokenKey = "extAccessToken";
		public static String extRefreshTokenKey = "extRefreshToken";
		public static String nextRefreshKey = "nextRefresh";
		public static String forcePasswdKey = "forcePasswd";
		public static String verifyStatusKey = "verifyStatus";
	}
	public String token;
	public String uid;
	public int type;
	public String bindUid = null;
	public String nickname;
	public String avatarUrl;
	public String clientUsername = null;
	public boolean needMask = true;
	public String account = null;
	public String relatedUid = null;
	public String relatedToken = null;
	public String maskRelatedMobile = null;
	/**
	 * -1 marks needBind as not supplied, and fromJson falls back to the same value when the key is
	 * absent.
	 */
	public int needBind = -1;

	public String udid;
	public String extUserId;
	public String extAccessToken;
	public String extRefreshToken;
	public long nextRefresh;
	public Boolean forcePasswd = false;
	/**
	 * Pending follow-up actions; left null when the server sent no verifyStatus array.
	 */
	public ActionList actions;

	/**
	 * Absent string keys become null and absent numbers become 0, except needBind, which falls
	 * back to -1. Malformed JSON makes the JSONObject constructor throw JSONException; the trace
	 * is then printed and null is returned, so callers must check the result for null.
	 */
	public static LoginResponse fromJson(String json) {
		LoginResponse response = new LoginResponse();
		try {
			JSONObject jObj = new JSONObject(json);
			response.token = jObj.optString(JsonKeys.tokenKey, null);
			response.uid = jObj.optString(JsonKeys.uidKey, null);
			response.type = jObj.optInt(JsonKeys.typeKey);
			response.bindUid = jObj.optString(JsonKeys.bindUidKey, null);
			response.nickname = jObj.optString(JsonKeys.nicknameKey, null);
			response.avatarUrl = jObj.optString(JsonKeys.avatarUrlKey, null);
			response.clientUsername = jObj.optString(JsonKeys.clientUsernameKey, null);
			// optBoolean returns false for a missing key, so a parsed response without needMask
			// ends up false even though the field starts true.
			response.needMask = jObj.optBoolean(JsonKeys.needMaskKey);
			response.account = jObj.optString(JsonKeys.accountKey, null);
			response.relatedUid = jObj.optString(JsonKeys.relatedUidKey, null);
			response.relatedToken = jObj.optString(JsonKeys.relatedTokenKey, null);
			response.maskRelatedMobile = jObj.optString(JsonKeys.maskRelatedMobileKey, null);
			response.needBind = jObj.optInt(JsonKeys.needBindKey, -1);
			response.udid = jObj.optString(JsonKeys.udidKey, null);
			response.extUserId = jObj.optString(JsonKeys.extUserIdKey, null);
			response.extAccessToken = jObj.optString(JsonKeys.extAccessTokenKey, null);
			response.extRefreshToken = jObj.optString(JsonKeys.extRefreshTokenKey, null);
			response.nextRefresh = jObj.optLong(JsonKeys.nextRefreshKey);
			response.forcePasswd = jObj.optBoolean(JsonKeys.forcePasswdKey);
			// optJSONArray yields null for a missing key or a non-array value, and in both cases
			// actions stays null.
			JSONArray jArr = jObj.optJSONArray(JsonKeys.verifyStatusKey);
			if (null != jArr) {
				response.actions = ActionList.fromJson(jArr.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	/**
	 * A null or empty argument changes nothing. If this response has no list yet, it takes the
	 * argument itself rather than a copy, so later merges into this response also change the
	 * caller's list. Otherwise only VERIFY_SMS, SET_PASSWORD, SET_EMAIL and SET_REAL_NAME are
	 * carried over, and any other action in the argument is dropped.
	 */
	public void mergeActions(ActionList actions) {
		if (actions == null || actions.size() < 1)
			return;

		if (this.actions == null) {
			this.actions = actions;
		} else {
			if (actions.contains(ActionList.Action.VERIFY_SMS)) {
				this.actions.add(ActionList.Action.VERIFY_SMS);
			}
			if (actions.contains(ActionList.Action.SET_PASSWORD)) {
				this.actions.add(ActionList.Action.SET_PASSWORD);
			}
			if (actions.contains(ActionList.Action.SET_EMAIL)) {
				this.actions.add(ActionList.Action.SET_EMAIL);
			}
			if (actions.contains(ActionList.Action.SET_REAL_NAME)) {
				this.actions.add(ActionList.Action.SET_REAL_NAME);
			}
		}
	}

	/**
	 * 检测待处理操作中是否包含短信验证
	 */
	public boolean hasVerifySms() {
		// False whenever no action list was parsed or merged.
		return null != actions && actions.contains(ActionList.Action.VERIFY_SMS);
	}

	/**
	 * 检测当前的情况是否需要用户验证
	 * 
	 * @return true：需要强制修改密码或存在必须处理的验证操作
	 */
	public boolean needsVerification() {
		// forcePasswd is unboxed here; it starts false and fromJson never leaves it null.
		return forcePasswd || ((null != actions) && (actions.requiresAction()));
	}

	/**
	 * 除短信验证和必须的用户验证之外是否还有其他待处理操作
	 */
	public boolean needsOtherAction() {
		// For example, a list holding only SET_EMAIL, with forcePasswd false and requiresAction
		// false, gives true; adding VERIFY_SMS to that list makes it false.
		return (null != actions && actions.size() > 0) && !hasVerifySms() && !needsVerification();
	}

	/**
	 * Unlike needsOtherAction, forcePasswd counts on its own, so this is true even with no action
	 * list.
	 */
	public boolean hasActions() {
		return forcePasswd || (null != actions && actions.size() > 0);
	}

	/**
	 * JSONObject.put with a null value removes the key, so null strings and a null action list are
	 * left out, and fromJson reads them back as null. Returns null if a put throws JSONException.
	 */
	public String toJson() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put(LoginResponse.JsonKeys.tokenKey, token);
			jObject.put(LoginResponse.JsonKeys.uidKey, uid);
			jObject.put(LoginResponse.JsonKeys.typeKey, type);
			jObject.put(LoginResponse.JsonKeys.bindUidKey, bindUid);
			jObject.put(LoginResponse.JsonKeys.nicknameKey, nickname);
			jObject.put(LoginResponse.JsonKeys.avatarUrlKey, avatarUrl);
			jObject.put(LoginResponse.JsonKeys.clientUsernameKey, clientUsername);
			jObject.put(LoginResponse.JsonKeys.needMaskKey, needMask);
			jObject.put(LoginResponse.JsonKeys.accountKey, account);
			jObject.put(LoginResponse.JsonKeys.relatedUidKey, relatedUid);
			jObject.put(LoginResponse.JsonKeys.relatedTokenKey, relatedToken);
			jObject.put(LoginResponse.JsonKeys.maskRelatedMobileKey, maskRelatedMobile);
			jObject.put(LoginResponse.JsonKeys.needBindKey, needBind);
			jObject.put(LoginResponse.JsonKeys.udidKey, udid);
			jObject.put(LoginResponse.JsonKeys.extUserIdKey, extUserId);
			jObject.put(LoginResponse.JsonKeys.extAccessTokenKey, extAccessToken);
			jObject.put(LoginResponse.JsonKeys.extRefreshTokenKey, extRefreshToken);
			jObject.put(LoginResponse.JsonKeys.nextRefreshKey, nextRefresh);
			jObject.put(LoginResponse.JsonKeys.forcePasswdKey, forcePasswd);
			jObject.put(LoginResponse.JsonKeys.verifyStatusKey, null != actions ? actions.toJson() : null);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return jObject.toString();
	}
}
