/*
 * Minimal response made of a string code and a message.
 */
package com.netease.mpay.server.response;

public class SimpleResponse extends BaseResponse {
    public String code;
    public String message;
}
