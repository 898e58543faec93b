/*
 * Adds status flags to FlagResponse; isAllowed reports only the enabled flag and ignores the
 * others.
 */
package com.netease.mpay.server.response;

public class StatusResponse extends FlagResponse {
	public boolean visible;
	public boolean enabled;
	public boolean checked;
	public boolean forced;
	public int level;
	
	public boolean isAllowed() {
		return enabled;
	}
}
