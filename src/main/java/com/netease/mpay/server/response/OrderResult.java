/*
 * Order result with a code and message, plus one nested item holding a title, count and label.
 */
package com.netease.mpay.server.response;

public class OrderResult extends BaseResponse {
    public String name;
    public String code;
    public String message;

    public Item item;

    public static class Item {
        public String title;
        public int count;
        public String label;
    }
}
