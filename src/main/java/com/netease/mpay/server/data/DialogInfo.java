package com.netease.mpay.server.data;

/** A dialog that the server asks the client to show with its answer. */
public class DialogInfo {
    public String title;
    public String message;

    public DialogInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
