package com.netease.epay.sdk.view.gridpwd;

/**
 * Told when all six digits of a GridPasswordView are in.
 */
public interface PasswordChangedListener {
    void onPasswordComplete(String password);
}
