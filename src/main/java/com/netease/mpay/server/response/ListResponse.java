/*
 * Response with a title, content text and an items list that stays null until assigned; KeyValue
 * is a serializable string pair filled by its constructor.
 */
package com.netease.mpay.server.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ListResponse extends BaseResponse {
    public String content;
    public String title;

    public ArrayList items;

    public static class KeyValue implements Serializable {
        public String key;
        public String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
