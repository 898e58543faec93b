package com.netease.epay.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Debug mode's replies: the class-path resource named after the page (e.g. "main.htm") holds the
 * payload JSON; a missing one reads as "".
 */
public class UrlReader {
    public String read(String pageName) {
        try {
            InputStream in = UrlReader.class.getClassLoader().getResourceAsStream(pageName);
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.e("read " + pageName + ": " + e);
            return "";
        }
    }
}
