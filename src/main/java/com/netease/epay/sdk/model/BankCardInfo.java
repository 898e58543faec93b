package com.netease.epay.sdk.model;

import com.netease.epay.sdk.core.SessionState;

import java.math.BigDecimal;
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
        type = json.optString("type");
        cardNumber = tailNumber = cardNo;
        color = bgColor;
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

    /** A negative index is no card chosen: a card with nothing known (no name, limits 0). */
    static BankCardInfo get(int index) {
        return index < 0 ? new BankCardInfo(new JSONObject()) : (BankCardInfo) SessionState.cardList.get(index);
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

    /** Finds the listed card that key (getKey) names. */
    public static BankCardInfo findByKey(String key) {
        for (int i = 0; i < cardCount(); i++) {
            if (get(i).cardId.equals(key)) {
                return get(i);
            }
        }
        return null;
    }

    /** A supported bank's card kind: "debit" or "credit". */
    public String type;
    /** cardNo, under the names the card screens read. */
    public String cardNumber, tailNumber;
    /** bgColor, under the name the detail screen reads. */
    public String color;

    /** The phone the bank has for the card. */
    public String getPhone() {
        return json.optString("phone", null);
    }

    /** e.g. "招商银行 储蓄卡 (尾号1234)" */
    public String getDisplayName() {
        return bankName + " " + formatCardType(cardType) + " (尾号" + cardNo + ")";
    }

    public static String getCardTypeName(String cardType) {
        return formatCardType(cardType);
    }

    /** A supported-bank group's name: "debit" or "credit". */
    public static String getTypeName(String type) {
        return formatCardType(String.valueOf(type).toUpperCase());
    }

    public static String getBankName(int index) {
        return get(index).bankName;
    }

    public static String getCardTail(int index) {
        return get(index).cardNo;
    }

    public static String getCardTypeName(int index) {
        return formatCardType(get(index).cardType);
    }

    /** The withdrawal's card type, as getCardTypeName. */
    public static String getBankType(int index) {
        return getCardTypeName(index);
    }

    /** When the withdrawal reaches the card: OrderResponse copies it in. */
    public static String getExpectedTime(int index) {
        return get(index).finishTime;
    }

    public static BigDecimal getSingleLimit(int index) {
        return new BigDecimal(get(index).json.optString("singleLimit", "0"));
    }

    public static BigDecimal getDailyLimit(int index) {
        return new BigDecimal(get(index).json.optString("dailyLimit", "0"));
    }

    public static String getLimitTip(int index) {
        return "单笔限额" + getSingleLimit(index) + "元，单日限额" + getDailyLimit(index) + "元";
    }

    /** The card's id, as findByKey takes it: two cards of one bank and type have their own. */
    public static String getKey(int index) {
        return get(index).cardId;
    }

    /** The card list came with validateType "shortPwd": its cards check the password first. */
    public static boolean isShortPwdEnabled(int index) {
        return index >= 0 && SessionState.isBound;
    }
}
