package com.netease.mpay.storage.model;

import java.util.ArrayList;

/** The stored accounts, newest first, and the uid of the last one that logged in. */
public class UserList {
    public ArrayList<PayInfo> users = new ArrayList<PayInfo>();
    public String lastUserId;
}
