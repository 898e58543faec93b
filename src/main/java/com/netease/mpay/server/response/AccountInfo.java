/*
 * Plain response carrying account login credentials, a session token and extra data.
 */
package com.netease.mpay.server.response;

public class AccountInfo extends BaseResponse{
	public String userName;
	public String password;
	public String sessionToken;
	public String extra;
}
