package com.netease.mpay;

/** How the SDK's current screens were entered; "pay" when from the payment flow, null otherwise. */
public class LaunchContext {
    public static String entryType;
}
