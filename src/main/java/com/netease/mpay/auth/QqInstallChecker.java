package com.netease.mpay.auth;

/** QQ sign-in on this device. */
public class QqInstallChecker {

    /** The credentials a QQ sign-in hands back. */
    public static class Token {
        public String uid;
        public String accessToken;
        public String refreshToken;
    }
}
