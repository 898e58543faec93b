/*
 * Turns a byte array into standard Base64 text on a single line.
 */
package com.netease.epay.sdk.util;

import android.util.Base64;

public class Base64Coder {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
