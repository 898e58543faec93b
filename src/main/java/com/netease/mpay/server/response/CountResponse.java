/*
 * Response with two numeric codes and a message; enabled starts false.
 */
package com.netease.mpay.server.response;

public class CountResponse extends BaseResponse{
    public boolean enabled = false;
    public int statusCode;
    public int code;
    public String message;
}
