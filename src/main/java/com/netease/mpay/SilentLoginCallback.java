package com.netease.mpay;

/** The saved account's token login: reported and handed on as a guest login is. */
class SilentLoginCallback extends GuestLoginCallback {

    SilentLoginCallback(LoginDelegate home) {
        super(home);
    }
}
