package com.netease.epay.sdk.model;

import java.util.ArrayList;

/**
 * The supported banks of one card type; as a chooser row it shows the type's name.
 */
public class BankGroup extends BankCardType {
    public final ArrayList cards;
    public final String type;
    /** The bank chosen last time, or -1. */
    public int selectedIndex = -1;

    public BankGroup(ArrayList cards, String type, String typeName) {
        this.cards = cards;
        this.type = type;
        this.bankName = typeName;
    }
}
