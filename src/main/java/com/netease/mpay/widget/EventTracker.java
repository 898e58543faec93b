package com.netease.mpay.widget;

import android.app.Activity;
import android.content.Context;

import com.netease.mpay.ExceptionLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
/**
 * Records the SDK's statistics events locally, one line each in the app's file
 * netease_mpay__events.log (there is no analytics server).
 */
public class EventTracker {
    public static final String FILE = "netease_mpay__events.log";
    private static EventTracker instance;

    private final String secretKey;

    private EventTracker(String secretKey) {
        this.secretKey = secretKey;
    }

    public static synchronized EventTracker getInstance(Activity activity, String secretKey) {
        if (instance == null || !instance.secretKey.equals(secretKey)) {
            instance = new EventTracker(secretKey);
        }
        return instance;
    }

    /** The extra data of a recharge event: the caller's data and the result status. */
    public static String buildExtra(String extraData, String status) {
        JSONObject o = new JSONObject();
        try {
            o.put("extra", extraData);
            o.put("status", status);
        } catch (JSONException e) {
            ExceptionLogger.logException(e);
        }
        return o.toString();
    }

    public void trackResult(Activity activity, String gameId, String uid, String accountType, String loginChannel, String status, String extra) {
        record(activity, "result", gameId, uid, accountType, loginChannel, status, extra);
    }

    /** Records are written at once, so `immediately` changes nothing here. */
    public void trackAction(Activity activity, String gameId, String uid, String accountType, String loginChannel, String status, String action, String extra, boolean immediately) {
        record(activity, "action", gameId, uid, accountType, loginChannel, status, action, extra);
    }

    public void track(Activity activity, String statisticsId, TrackerConfig config, String category, String action, String label) {
        record(activity, "event", statisticsId, config.packageName, config.appVersion, category, action, label);
    }

    /** Appends one tab-separated line: the time, then the fields. */
    public synchronized void record(Context context, String... fields) {
        StringBuilder line = new StringBuilder().append(System.currentTimeMillis());
        for (String f : fields) {
            line.append('\t').append(f == null ? "" : f.replace('\t', ' ').replace('\n', ' '));
        }
        try (FileWriter w = new FileWriter(new File(context.getFilesDir(), FILE), true)) {
            w.write(line.append('\n').toString());
        } catch (IOException e) {
            ExceptionLogger.logException(e);
        }
    }
}
