/*
 * Response wrapping a single text string set at construction.
 */
package com.netease.mpay.server.response;

public class TextResponse extends BaseResponse {
    public String text;

    public TextResponse(String text) {
        this.text = text;
    }
}
