/*
 * Paged list result with current and removed items, a cursor and page counters; both lists start
 * null.
 */
package com.netease.mpay.server.response;

import java.util.ArrayList;

public class ListResult extends BaseResponse {
    public ArrayList items;
    public ArrayList removedItems;
    public String cursor;
    public long totalSize;
    public int pageSize;
    public int pageIndex;
    public int totalPages;
    public long updateTime;
}
