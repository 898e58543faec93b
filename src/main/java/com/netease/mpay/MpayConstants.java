package com.netease.mpay;

public class MpayConstants {
    /** Base URL of the login server: the setting that points the SDK at its server. */
    public static String serviceUrl = "http://localhost/mpay";

    /** Key the EventTracker signs its records with. */
    public static String secretKey = "netease_mpay";
}
