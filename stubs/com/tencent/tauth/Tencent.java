// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), a sign-in service these machines lack.
// login() answers on the main thread, as if the QQ app had signed the user in: the open id is made
// from the app id and this device (its ANDROID_ID and the app's package), the access token is new
// for each sign-in. A launcher or test may set failNext to have the next sign-in answer without
// credentials, as the QQ app does when the user's sign-in fails.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Tencent {
    /** Set by a launcher or test: the next login answers without credentials. */
    public static boolean failNext;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            if (failNext) {
                failNext = false;
                answer.put("ret", 100030).put("msg", "sign-in failed");
            } else {
                String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                answer.put("ret", 0).put("openid", hex(appId + "/" + context.getPackageName() + "/" + device).substring(0, 32).toUpperCase())
                        .put("access_token", hex(appId + System.nanoTime() + new SecureRandom().nextLong()).substring(0, 32))
                        .put("expires_in", 7776000).put("scope", scope);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    /** The QQ app's answer handed back in an activity result (extra "key_response"). */
    public boolean handleLoginData(Intent data, IUiListener listener) {
        try {
            listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
            return true;
        } catch (JSONException | NullPointerException e) {
            listener.onError(new UiError(-4, "bad answer", null));
            return false;
        }
    }

    private static String hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
