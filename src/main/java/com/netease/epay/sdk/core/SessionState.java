/*
 * Holds session, user, card and order data as static fields that any part of the SDK reads and
 * writes directly, with no instance or locking. reset() returns them to null, zero or false. A few
 * static helpers build display text from those fields: a masked phone number, the service phone
 * with a fallback, and notices that embed it. getAvailableBalance derives a spendable amount from
 * balance and the AccountSummary deduction figures.
 */
package com.netease.epay.sdk.core;

import android.text.TextUtils;

import com.netease.epay.sdk.model.AccountSummary;
import com.netease.epay.sdk.model.BalanceInfo;
import com.netease.epay.sdk.net.OrderResponse;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 全局会话状态
 */
public class SessionState {

    public static String errorCode;
    public static String errorSubCode;
    // session

    public static String sessionKey;

    public static String deviceId;

    // user
    public static String realName;
    public static String idNo;
    public static String phone;
    public static String mobileNo;
    public static String userId;

    public static JSONObject userJson;


    public static int selectedCardIndex;


    public static String bindTip;


    // order
    public static String orderId;

    public static String remark;
    public static String channelId;


    public static int failCount;


    //bank card
    public static BalanceInfo cardInfo;
    public static String cardType;
    public static String bankName;
    public static String bankCode;
    public static String cardNo;
    public static ArrayList cardList;
    public static BigDecimal limitAmount;
    public static BigDecimal withdrawableAmount;
    public static int bankCardCount;

    public static String customerPhone;
    public static String servicePhone;

    public static int pageIndex;
    public static int pageStep;
    public static int loginStatus;
    public static String returnUrl;
    public static String payUrl;
    public static String cardNoHint;

    /**
     * isBound, isSetPwd, isRealNameChecked and isLogin start false, and reset() puts them back to
     * false.
     */
    public static boolean isBound = false;
    public static BigDecimal balance;
    public static OrderResponse userInfo;
    public static BigDecimal totalAmount;
    public static BigDecimal chargeAmount;
    public static boolean isSetPwd = false;
    public static boolean isRealNameChecked = false;
    public static JSONObject configJson;
    public static AccountSummary accountSummary;
    public static String sessionToken;
    public static boolean isLogin = false;

    public static boolean isDebug = false;


    /**
     * Null, empty or shorter-than-11 input comes back unchanged; otherwise characters 3 to 6 are
     * swapped for four asterisks, so "13812345678" becomes "138****5678", and any characters past
     * the eleventh are kept.
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        } else {
            final StringBuilder result = new StringBuilder(phone);
            try {
                result.delete(3, 7);
                result.insert(3, "****");
                return result.toString();

            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                return result.toString();
            }
        }
    }

    /**
     * Clears session state back to defaults, but isDebug is kept. selectedCardIndex here is this
     * class's own field, not the SdkConfig index the deposit screens read.
     */
    public static void reset() {
        // session
        // user
        bankName = null;
        phone = null;
        bindTip = null;
        errorCode = null;
        errorSubCode = null;
        mobileNo = null;
        cardNo = null;

        // security
        sessionToken = null;
        sessionKey = null;

        servicePhone = null;
        deviceId = null;
        realName = null;
        idNo = null;
        userJson = null;

        selectedCardIndex = 0;
        bankCardCount = 0;
        pageIndex = 0;
        pageStep = 0;
        loginStatus = 0;
        failCount = 0;

        // order
        customerPhone = null;
        orderId = null;
        channelId = null;

        //card
        bankCode = null;
        cardInfo = null;
        cardList = null;
        cardType = null;
        isBound = false;


        returnUrl = null;
        payUrl = null;
        remark = null;
        userId = null;

        cardNoHint = null;
        limitAmount = null;
        withdrawableAmount = null;
        balance = null;
        totalAmount = null;
        chargeAmount = null;
        userInfo = null;
        configJson = null;
        // With accountSummary null after reset, getAvailableBalance throws a NullPointerException
        // until it is assigned again.
        accountSummary = null;
        isLogin = false;
        isSetPwd = false;
        isRealNameChecked = false;

    }

    public static String getServicePhone() {
        // An empty customerPhone counts as unset, so both null and "" fall back to the fixed
        // number.
        if (customerPhone != null && customerPhone.length() > 0) {
            return customerPhone;

        } else {
            return "0000-00000000";
        }
    }

    public static String getBindNotice() {
        // The service phone is looked up on every call, so the notice follows the current
        // customerPhone.
        return "为了您的账户资金安全，只能绑定持卡人本人的银行卡。"
                + "\n\n获取更多帮助，请致电示例钱包客服电话\n" + getServicePhone() + "。";
    }

    public static String getReservedPhoneTip() {
        return "银行预留的手机号是办理该银行卡时所填写的手机号码。\n没有预留手机号、忘记手机号、或手机已停用，请联系银行客服更新处理。";
    }

    public static BigDecimal getAvailableBalance() {
        // Needs accountSummary set; when needDeduct is false the raw balance is returned as is,
        // even if it is null.
        BigDecimal result = balance;
        // 需要扣除时减去两项待处理金额，结果最低为零
        if (accountSummary.needDeduct) {
            // Frozen and locked amounts come from AccountSummary's static getters, not from the
            // accountSummary instance; for example, balance 100.00, frozen 30.00 and locked 80.00
            // give -10.00, which is then floored.
            BigDecimal netBankBalance = balance.subtract(AccountSummary.getFrozenAmount()).subtract(AccountSummary.getLockedAmount());
            // A net of exactly zero passes this test and keeps its own scale; only a negative net
            // is replaced by 0.00.
            if (netBankBalance.compareTo(new BigDecimal("0")) >= 0) {
                result = netBankBalance;
            } else {
                result = new BigDecimal("0.00");
            }
        }

        return result;
    }

}
