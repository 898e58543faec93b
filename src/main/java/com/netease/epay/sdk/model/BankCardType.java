package com.netease.epay.sdk.model;

/**
 * A row of the card-type chooser (CardTypeLayout): what it shows is bankName.
 */
public class BankCardType {
    public String bankName;
}
