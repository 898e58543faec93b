package com.netease.epay.sdk.model;

import com.netease.epay.sdk.core.SessionState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A bound bank card as the server sends it, and, through the static methods, the current card
 * list (SessionState.cardList).
 */
public class BankCardInfo {
    public JSONObject json;
    public String cardId;
    public String bankName;
    public String bankCode;
    public String cardType;
    /** The card number's last digits. */
    public String cardNo;
    /** Background colour, hex without '#'. */
    public String bgColor;
    public String finishTime;

    public BankCardInfo(JSONObject json) {
        this.json = json;
        cardId = json.optString("cardId");
        bankName = json.optString("bankName");
        bankCode = json.optString("bankCode");
        cardType = json.optString("cardType");
        cardNo = json.optString("cardNo");
        bgColor = json.optString("bgColor");
    }

    public static ArrayList parseList(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new BankCardInfo(item));
            }
        }
        return list;
    }

    public static String formatCardType(String cardType) {
        if ("DEBIT".equals(cardType)) {
            return "储蓄卡";
        } else if ("CREDIT".equals(cardType)) {
            return "信用卡";
        }
        return cardType;
    }

    static BankCardInfo get(int index) {
        return (BankCardInfo) SessionState.cardList.get(index);
    }

    public static boolean hasCards() {
        return cardCount() > 0;
    }

    public static int cardCount() {
        return SessionState.cardList == null ? 0 : SessionState.cardList.size();
    }

    public static String getCardId(int index) {
        return get(index).cardId;
    }

    public static boolean isUsable(int index) {
        return get(index).json.optBoolean("usable", true);
    }

    /** Finds the listed card whose "cardType,bankCode" is key. */
    public static BankCardInfo findByKey(String key) {
        for (int i = 0; i < cardCount(); i++) {
            if ((get(i).cardType + "," + get(i).bankCode).equals(key)) {
                return get(i);
            }
        }
        return null;
    }
}
