/*
 * Response of three boolean flags, all false until set.
 */
package com.netease.mpay.server.response;

public class FlagResponse extends BaseResponse {
    public boolean isSuccess;
    public boolean hasMore;
    public boolean needConfirm;
}
