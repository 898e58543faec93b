/*
 * Named file payload; the constructor stores the byte array reference itself, so later changes to
 * that array show through here.
 */
package com.netease.mpay.server.response;

public class FileData extends BaseResponse {
    public String name;
    public String mimeType;
    public byte[] data;

    public FileData(String name, String mimeType, byte[] data) {
        this.name = name;
        this.mimeType = mimeType;
        this.data = data;
    }
}
