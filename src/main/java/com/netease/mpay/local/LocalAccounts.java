package com.netease.mpay.local;

import android.app.Activity;
import android.content.Context;

import com.netease.mpay.storage.model.PayInfo;

/** What the device keeps of an outside sign-in's own account (facebook, type 4): its account data and its cache. */
public class LocalAccounts {

    public static void clearAccount(Activity activity, PayInfo account) {
        activity.getSharedPreferences("netease_mpay__local_accounts", Context.MODE_PRIVATE).edit().remove(account.uid).commit();
    }

    public static void clearCache(Activity activity, PayInfo account) {
        activity.getSharedPreferences("netease_mpay__local_cache", Context.MODE_PRIVATE).edit().remove(account.uid).commit();
    }
}
