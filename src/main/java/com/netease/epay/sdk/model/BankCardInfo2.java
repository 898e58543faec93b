package com.netease.epay.sdk.model;

import java.util.ArrayList;

/**
 * The supported banks of one card type; as a chooser row it shows the type's name.
 */
public class BankCardInfo2 extends BankCardType {
    public final ArrayList cards;
    public final String type;
    /** The bank chosen last time, or -1. */
    public int selectedIndex = -1;

    public BankCardInfo2(ArrayList cards, String type, String typeName) {
        this.cards = cards;
        this.type = type;
        this.bankName = typeName;
    }
}
