/*
 * Sends log messages both to a disk log adapter and to Android logcat, gated by the static
 * LOG_ENABLE flag. init must run first: it replaces any registered adapters with one disk adapter
 * that writes CSV lines tagged lpMessage with millisecond timestamps. Each level method then gives
 * Logger the caller's tag and bare message, and writes a pid- and tag-prefixed copy to logcat
 * under the fixed lpMessage tag.
 */
package com.sdk.union.deviceinfo.utils;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogUtil {
    /**
     * Public and mutable, so any code can silence both outputs at once; Config.isDebug only reads
     * it.
     */
    public static boolean LOG_ENABLE = true;

    public static class Config {
        public static final boolean isDebug() {
            return LOG_ENABLE;
        }
    }

    private static Context context = null;

    private static final String TAG_APP = "lpMessage";

    private static String getTag() {
        return TAG_APP;
    }

    public static void init(Context context) {
        LogUtil.context = context;
        CsvFormatStrategy csvFormatStrategy = CsvFormatStrategy.newBuilder()
                .tag(TAG_APP)
                .dateFormat(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.getDefault()))
                .build();
        // Clearing first keeps repeated init calls, such as one per activity creation, from
        // stacking adapters that would each write every message.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new DiskLogAdapter(csvFormatStrategy));

    }

    public static void v(String tag, String msg) {
        if (Config.isDebug()) {
            Logger.log(Log.VERBOSE, tag, msg, null);
            Log.v(getTag(), buildLogMsg(tag, msg));
        }
    }

    public static void d(String tag, String msg) {
        if (Config.isDebug()) {
            String logMsg = buildLogMsg(tag, msg);
            // Logger receives the caller's tag and raw message, while logcat receives the prefixed
            // text under the shared tag.
            Logger.log(Log.DEBUG, tag, msg, null);
            Log.d(getTag(), logMsg);
        }
    }

    public static void i(String tag, String msg) {
        if (Config.isDebug()) {
            Logger.log(Log.INFO, tag, msg, null);
            Log.i(getTag(), buildLogMsg(tag, msg));
        }
    }

    public static void w(String tag, String msg) {
        if (Config.isDebug()) {
            Logger.log(Log.WARN, tag, msg, null);
            Log.w(getTag(), buildLogMsg(tag, msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Config.isDebug()) {
            String logMsg = buildLogMsg(tag, msg);
            Logger.log(Log.ERROR, tag, msg, null);
            Log.e(getTag(), logMsg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (Config.isDebug()) {
            Logger.log(Log.ERROR, tag, msg, tr);
            Log.e(getTag(), buildLogMsg(tag, msg), tr);
        }
    }

    public static void wtf(String tag, String msg) {
        if (Config.isDebug()) {
            Logger.log(Log.ASSERT, tag, msg, null);
            Log.wtf(getTag(), buildLogMsg(tag, msg));
        }
    }

    /**
     * Example: pid 1234, tag RiskInfoManager and message hi give [Pid:1234][RiskInfoManager] hi.
     */
    private static String buildLogMsg(String tag, String message) {
        int pid = android.os.Process.myPid();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("Pid:").append(pid);
        sb.append("][").append(tag).append("]");
        sb.append(" ");
        sb.append(message);
        return sb.toString();
    }


}
