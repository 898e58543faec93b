package com.netease.epay.sdk.core;

/**
 * The SDK's appearance and the wallet server's address. The host sets these before calling
 * EpayHelper; each request goes to url plus a page name such as "main.htm".
 */
public class SdkConfig {
    public static String url = "https://gateway.example/";
    /** Reads replies from local files named after the page instead of the server (UrlReader). */
    public static boolean isDebug = false;
    public static int themeColor = 0xFF2D8CF0;
    public static int titleBarColor = 0xFFF7F7F7;
    public static int titleTextColor = 0xFF333333;
    /** -526345 (0xFFF7F7F7) tints the status bar with titleBarColor and uses dark icons. */
    public static int statusBarColor = -526345;
}
