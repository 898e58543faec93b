package com.netease.mpay.server.response;

import com.dodola.rocoo.Hack;

/**
 * Field holder only; every field stays null until a caller assigns it.
 */
public class AccountInfo extends BaseResponse{
	public String userName;
	public String password;
	public String sessionToken;
	public String extra;

	public AccountInfo() {
		// Boolean.FALSE unboxes to false, so the print never runs; the branch only makes this
		// class refer to Hack.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
