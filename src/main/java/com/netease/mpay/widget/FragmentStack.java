package com.netease.mpay.widget;

import com.netease.mpay.LoginFragment;

import java.util.EnumMap;

/** The mobile login flow's pages, kept by page so that showing a page again reuses its fragment. */
public class FragmentStack {
    public enum Page {
        ENTER_MOBILE, MOBILE_LOGIN, GUIDE_VERIFY_SMS, MOBILE_REGISTER, RELATED_LOGIN, SET_PASSWORD;

        /** The fragment tag and back stack entry name of the page. */
        public String tag() {
            return "netease_mpay__" + name().toLowerCase();
        }
    }

    private final EnumMap<Page, LoginFragment> pages = new EnumMap<Page, LoginFragment>(Page.class);

    public LoginFragment get(Page page) {
        return pages.get(page);
    }

    public void put(Page page, LoginFragment fragment) {
        pages.put(page, fragment);
    }

    public void clear() {
        pages.clear();
    }
}
