package com.netease.epay.sdk.ui.view;

/**
 * Takes the pay password that the user typed.
 */
public interface PasswordCallback {
    void verifyPassword(String password);
}
