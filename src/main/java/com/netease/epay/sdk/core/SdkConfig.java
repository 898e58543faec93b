package com.netease.epay.sdk.core;

/**
 * The SDK's appearance and the wallet server's address. The host sets these before calling
 * EpayHelper; each request goes to url plus a page name such as "main.htm". Below them, the
 * current business flow, which the entries and screens set and read.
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

    /**
     * The current business flow. bizType is the one business code that every step sets and reads:
     * 1/802 order, 2 charge, 3 withdraw, 803 bind card, 901-903 password, 904 balance, 905 phone;
     * -1 is none.
     */
    public static int bizType = -1;
    /** The code the host's call started with. */
    public static int initialBizType = -1;
    public static int lastBizType = -1;
    public static int originalBusinessType = -1;
    public static int flowType = -1;
    public static int selectedCardIndex = -1;
    /** The key (BankCardInfo.getKey) of the card an order is paid with. */
    public static String orderKey;
    /** Set by EpayHelper.manageAccountDetail: after device registration the wallet home opens. */
    public static boolean walletMode = false;

    /** The index of the card a withdrawal went to (WithdrawSuccActivity). */
    public static int withdrawCardIndex = -1;
    /** The step within the flow that bizType names (905: closing the password protection). */
    public static int flowSubCode = -1;
}
