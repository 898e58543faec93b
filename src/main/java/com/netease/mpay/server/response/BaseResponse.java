package com.netease.mpay.server.response;

import com.dodola.rocoo.Hack;

public class BaseResponse {
	/**
	 * Default constructor
	 */
	protected BaseResponse() {
		super();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
