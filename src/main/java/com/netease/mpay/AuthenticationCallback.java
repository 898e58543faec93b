package com.netease.mpay;

/** The game's login callback; ContextHolder keeps it under a long id that the screens read. */
public interface AuthenticationCallback {
    void onLoginSuccess(User user);

    void onDialogFinish();

    void onLogout(String uid);

    void onGuestBindSuccess(User user);
}
