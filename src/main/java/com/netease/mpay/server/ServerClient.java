/*
 * Sends one BaseRequest and turns the answer into the request's parsed object or a RequestError.
 * The steps run in a fixed order: build the form, POST it, read the whole body, then decode the
 * JSON and check its code. I/O failures become code -1, which RequestError maps to ERR_NETWORK.
 * Unreadable JSON, including a JSONException thrown by request.parse, becomes a data-parsing
 * error.
 */
package com.netease.mpay.server;

import android.app.Activity;
import android.net.Uri;

import com.netease.mpay.MpayConstants;
import com.netease.mpay.server.data.DialogInfo;
import com.netease.mpay.server.request.BaseRequest;
import com.netease.mpay.widget.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Talks to the login server: a form POST to MpayConstants.serviceUrl + the request's path (with the
 * game id and user type added), answered by a JSON object whose "code" is 0 on success, or else
 * carries "message" and maybe "dialog" {title, message}. Synchronous; call it off the UI thread.
 */
public class ServerClient {
    /**
     * Used for both the connect and the read timeout, so each phase may stall for up to 15 s
     * before it fails as a network error.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    private final Activity activity;
    private final String gameId;
    private final String userId;

    public ServerClient(Activity activity, String gameId, String userId) {
        this.activity = activity;
        this.gameId = gameId;
        this.userId = userId;
    }

    public Object send(BaseRequest request) throws ServerException.RequestError {
        // The game id and user type come first, then the request's fields in insertion order (a
        // LinkedHashMap). Null values are skipped, so an optional field such as SendSmsRequest's
        // username without a URS account is left out of the form entirely.
        Uri.Builder form = new Uri.Builder().appendQueryParameter("game_id", gameId).appendQueryParameter("user_type", userId);
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            if (null != e.getValue()) {
                form.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        String body;
        int status;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(MpayConstants.serviceUrl + request.path).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.build().getEncodedQuery().getBytes("UTF-8"));
            out.close();
            status = conn.getResponseCode();
            // Status 400 or above reads the error stream so that the server's JSON error body
            // (code, message, dialog) can still be parsed; if that stream is null, the loop's null
            // check leaves the body empty.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; null != in && (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            // An empty body fails JSON parsing below and is reported as a data-parsing error, not
            // a network error.
            body = buf.toString("UTF-8");
            conn.disconnect();
        } catch (IOException e) {
            throw new ServerException.RequestError(-1, activity.getString(R.string.netease_mpay__login_network_err_server), null);
        }
        try {
            JSONObject json = new JSONObject(body);
            // A body without "code" counts as success only on HTTP 200; otherwise the HTTP status
            // becomes the code. For example, a 401 answer with no "code" gives code 401 and thus
            // ERR_LOGOUT.
            int code = json.optInt("code", status == 200 ? 0 : status);
            if (0 != code) {
                JSONObject d = json.optJSONObject("dialog");
                String message = json.optString("message", activity.getString(R.string.netease_mpay__login_network_err_server_status));
                // A dialog is attached only when "dialog" is a JSON object; a missing title or
                // message in it becomes an empty string.
                throw new ServerException.RequestError(code, message, null == d ? null : new DialogInfo(d.optString("title"), d.optString("message")));
            }
            return request.parse(json);
        } catch (JSONException e) {
            // Also catches a missing required key in request.parse. On HTTP 200 the code is 0,
            // which RequestError maps to ERR_SERVER, since 0 is neither negative nor 401.
            throw new ServerException.RequestError(status == 200 ? 0 : status, activity.getString(R.string.netease_mpay__network_err_data_parsing), null);
        }
    }
}
