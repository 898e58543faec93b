package com.netease.mpay;

import java.util.Comparator;

/** Orders the login home's channels as LoginDelegate.ChannelType lists them. */
class ChannelComparator implements Comparator<LoginDelegate.Channel> {
    final LoginDelegate home;

    ChannelComparator(LoginDelegate home) {
        this.home = home;
    }

    @Override
    public int compare(LoginDelegate.Channel a, LoginDelegate.Channel b) {
        return a.type.ordinal() - b.type.ordinal();
    }
}
