package com.netease.epay.sdk.net;

import android.text.TextUtils;

import com.netease.epay.sdk.model.BankCardInfo;
import com.netease.epay.sdk.model.BankGroup;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

/**
 * Groups supported cards by type, with debit first, and marks the card chosen last time in its
 * group.
 */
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

        // bankGroups is never null. On failure it is an empty list.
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
                String lastSelCardId = "";
                // orderKey is "type,bankCode". For example, "credit,B1" reselects bank B1 in the
                // credit group, and a key without a comma selects nothing.
                if ((!TextUtils.isEmpty(orderKey)) && (orderKey.contains(",")))
                {
                    String[] arr = orderKey.split(",");
                    if (arr.length > 1)
                    {
                        lastSelCardType = arr[0];
                        lastSelCardId = arr[1];
                    }
                }
                // types and bankGroups grow together, so a type's index in types is its group's
                // index.
                types.add("debit");
                this.bankGroups.add(new BankGroup(new ArrayList(), "debit", BankCardInfo.getTypeName("debit")));
                Iterator localIterator = cards.iterator();
                while (localIterator.hasNext())
                {
                    BankCardInfo bi = (BankCardInfo) localIterator.next();
                    if (!types.contains(bi.type))
                    {
                        types.add(bi.type);
                        this.bankGroups.add(new BankGroup(new ArrayList(), bi.type, BankCardInfo.getTypeName(bi.type)));
                    }
                    int index = types.indexOf(bi.type);
                    BankGroup bi2 = (BankGroup) this.bankGroups.get(index);
                    bi2.cards.add(bi);
                    // If several cards match, the last one seen stays selected.
                    if ((lastSelCardId.equals(bi.bankCode)) && (lastSelCardType.equals(bi.type)))
                    {
                        bi2.selectedIndex = (bi2.cards.size() - 1);
                    }
                }
                // The empty debit group is dropped only after all lookups, because removing it
                // earlier would shift the type indexes.
                if (((BankGroup) this.bankGroups.get(0)).cards.size() == 0)
                {
                    this.bankGroups.remove(0);
                }
            }
        }
    }
}
