/*
 * Builds the extras of the web_link screen: a Builder gathers the game id, settings, user type and
 * page, and toBundle writes them under short keys ("0" to "3") plus "user_type".
 */
package com.netease.mpay;

import android.os.Bundle;

import com.netease.mpay.task.WebLinkTask;

/** The extras of the "web_link" screen: the game, its settings, the user type, the page and its URL. */
public class WebLinkArgs {

    public static class Builder {
        final String gameId;
        final MpayConfig config;
        final String userType;
        final WebLinkTask.ActionType action;
        String url;

        public Builder(String gameId, MpayConfig config, String userType, WebLinkTask.ActionType action) {
            this.gameId = gameId;
            this.config = config;
            this.userType = userType;
            this.action = action;
        }

        /**
         * The URL is optional; without withUrl, key "3" is stored as null.
         */
        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }
    }

    public static Bundle toBundle(Builder args) {
        Bundle b = new Bundle();
        b.putString("0", args.gameId);
        b.putSerializable("1", args.config);
        b.putString("user_type", args.userType);
        b.putSerializable("2", args.action);
        // WebLinkController.plainUrl loads the page from "3" unless the screen key is
        // "urs_regist", where it builds the registration page from "0" and "user_type" instead.
        b.putString("3", args.url);
        return b;
    }
}
