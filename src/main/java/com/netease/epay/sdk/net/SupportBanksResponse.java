/*
 * Groups the supported banks of a successful response by card type into BankGroup entries. Groups
 * follow the order in which each type first appears, with debit placed first. In each group it
 * marks the card that matches a previous choice passed as orderKey.
 */
package com.netease.epay.sdk.net;

import android.text.TextUtils;

import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.model.BankGroup;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public class SupportBanksResponse extends BaseResponse
{
    public ArrayList bankGroups = null;

    public boolean showBanks = false;

    public SupportBanksResponse(String jsonStr)
    {
        this(jsonStr, null);

    }

    public SupportBanksResponse(String jsonStr, String orderKey)
    {
        super(jsonStr);

        // Created even on failure, so callers get an empty list rather than null.
        this.bankGroups = new ArrayList(5);

        if (isSuccess())
        {
            JSONArray bankArray = this.json.optJSONArray("supportBanks");
            this.showBanks = this.json.optBoolean("ifShow");
            ArrayList cards = BankCardInfo.parseList(bankArray);
            if (cards != null)
            {
                ArrayList types = new ArrayList(5);
                String lastSelCardType = "";
                String lastSelBankCode = "";
                // orderKey is read as card type, then bank code: "credit,B01" gives type credit
                // and code B01. Without a comma, both stay empty.
                if ((!TextUtils.isEmpty(orderKey)) && (orderKey.contains(",")))
                {
                    String[] arr = orderKey.split(",");
                    if (arr.length > 1)
                    {
                        lastSelCardType = arr[0];
                        lastSelBankCode = arr[1];
                    }
                }
                // types mirrors bankGroups index for index, so indexOf on a type finds its group.
                types.add("debit");
                this.bankGroups.add(new BankGroup(new ArrayList(), "debit", BankCardInfo.getTypeName("debit")));
                Iterator iterator = cards.iterator();
                while (iterator.hasNext())
                {
                    BankCardInfo card = (BankCardInfo) iterator.next();
                    if (!types.contains(card.type))
                    {
                        types.add(card.type);
                        this.bankGroups.add(new BankGroup(new ArrayList(), card.type, BankCardInfo.getTypeName(card.type)));
                    }
                    int index = types.indexOf(card.type);
                    BankGroup group = (BankGroup) this.bankGroups.get(index);
                    group.cards.add(card);
                    // If several cards match, the last one wins, because selectedIndex is
                    // overwritten.
                    if ((lastSelBankCode.equals(card.bankCode)) && (lastSelCardType.equals(card.type)))
                    {
                        group.selectedIndex = (group.cards.size() - 1);
                    }
                }
                // The debit group is dropped when no debit card came, so a list of only credit
                // cards starts at its credit group.
                if (((BankGroup) this.bankGroups.get(0)).cards.size() == 0)
                {
                    this.bankGroups.remove(0);
                }
            }
        }
    }
}
