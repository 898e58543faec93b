/*
 * Shared base of the response types here; its protected constructor limits creation to subclasses
 * and this package.
 */
package com.netease.mpay.server.response;

public class BaseResponse {
	/**
	 * Default constructor
	 */
	protected BaseResponse() {
		super();
	}
}
