/*
 * Sends one POST over HttpURLConnection with a JSON body and reads the whole reply as UTF-8 text.
 * HTTPS connections get an EpayHostnameVerifier. An IOException is logged and turned into null,
 * and finally disconnects the connection on every path.
 */
package com.netease.epay.sdk.net;

import com.netease.epay.sdk.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * POSTs a request body as JSON and returns the reply text (the {msg, sign} envelope that
 * BaseResponse reads), or null when the server cannot be reached.
 */
public class HttpRequester
{
    public String request(JSONObject body, String fullUrl, boolean isFlexibleSecret)
    {
        HttpURLConnection conn = null;
        try
        {
            conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            if (conn instanceof HttpsURLConnection)
            {
                ((HttpsURLConnection) conn).setHostnameVerifier(new EpayHostnameVerifier(this));
            }
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connecting and reading each fail after 15000 ms, which lands in the IOException
            // branch.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body is written and closed before getResponseCode, which sends the request and
            // waits for the status.
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // A status of 400 or above reads the error stream, so a server's error envelope still
            // comes back as text. A null stream skips the loop and gives "".
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; )
            {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        }
        catch (IOException e)
        {
            LogUtil.e("request " + fullUrl + " failed: " + e);
            return null;
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }
}
