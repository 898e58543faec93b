/*
 * Serializable response pairing a username with a secret string.
 */
package com.netease.mpay.server.response;

import java.io.Serializable;

public class CredentialResponse extends BaseResponse implements Serializable{
	public String username;
	public String secret;
}
