package com.netease.epay.sdk.ui.dialog;

import android.text.TextUtils;

/**
 * The text shown for a server error: its description, or the code when it has none.
 */
public class ErrorMessages {
    public static String getMessage(String code, String desc) {
        return TextUtils.isEmpty(desc) ? "出错了（" + code + "）" : desc;
    }
}
