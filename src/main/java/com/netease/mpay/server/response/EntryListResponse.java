/*
 * Response holding a raw list that starts empty, plus a key/value Entry type.
 */
package com.netease.mpay.server.response;

import java.util.ArrayList;

public class EntryListResponse extends BaseResponse {
	public ArrayList entries = new ArrayList();

	public static class Entry {
		public String key;
		public String value;
	}
}
