package com.netease.mpay.server.response;

import com.dodola.rocoo.Hack;

public class StatusResponse extends FlagResponse {
	public boolean visible;
	public boolean enabled;
	public boolean checked;
	public boolean forced;
	public int level;

	public StatusResponse() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Depends only on enabled; visible, checked, forced, level and the inherited flags are
	 * ignored.
	 */
	public boolean isAllowed() {
		return enabled;
	}
}
