package com.netease.epay.sdk.core;

/**
 * The current business flow. bizType is the one business code that every step sets and reads:
 * 1/802 order, 2 charge, 3 withdraw, 803 bind card, 901-903 password, 904 balance, 905 phone;
 * -1 is none.
 */
public class SdkConfig2 {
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

    // ---- withdraw and payment settings ----
    /** The index of the card a withdrawal went to (WithdrawSuccActivity). */
    public static int withdrawResult = -1;
    /** The step within the flow that bizType names (905: closing the password protection). */
    public static int flowSubCode = -1;
}
