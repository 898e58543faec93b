/*
 * User profile response made only of public fields with no behavior: identity, contact details,
 * verification and account-state flags, levels and timestamps. Nothing here fills them, so numbers
 * start at zero, flags at false, and strings and lists at null until a caller or parser assigns
 * them.
 */
package com.netease.mpay.server.response;

import java.util.ArrayList;

public class UserDetail extends BaseResponse {
    public String remark;
    public String signature;
    public boolean isActive;
    public boolean isSpecial;
    public boolean isAuthorized;
    public boolean emailVerified;
    public String cityName;
    public boolean isFrozen;
    public boolean isDeleted;
    public int rank;
    public boolean phoneVerified;
    public long userId;
    public long updateTime;
    public String imei;
    public boolean isLocked;
    public String region;
    public String title;
    public String nickname;
    public String qqId;
    public String emailAddress;
    public long balance;
    public boolean isTest;
    public String avatarUrl;
    public long lastLoginTime;
    public boolean realNameVerified;
    public String versionName;
    public String deviceId;
    public boolean isForce;
    public boolean isBanned;
    public int ageLevel;
    public String version;
    public String locale;
    public long createTime;
    public String wechatId;
    /**
     * bindTime is a String, while the other time fields here are long values.
     */
    public String bindTime;
    public boolean isNewUser;
    public int level;
    public boolean isReady;
    public String channel;
    public boolean mobileBound;
    public int priority;
    public String phoneNumber;
    public boolean isPublic;
    public String gender;
    public String mac;
    public String mobileNumber;
    public boolean isVip;
    public boolean isOnline;
    public String ip;
    /**
     * A raw ArrayList, so element types are not checked; it stays null until assigned.
     */
    public ArrayList tagList;
    public String pageUrl;
    public int status;
    public boolean isTrial;
    public boolean isMinor;
    public int count;
    public boolean isUpgrade;
    public String accountName;
    public boolean isGuest;
    public boolean hasPassword;
    public boolean isBound;
    public boolean isVerified;
    public boolean isHidden;
    public boolean isBlocked;
    public boolean isOfficial;
    public boolean isExpired;
    public boolean isPending;
    public boolean isDefault;
    public boolean isSelected;
    public boolean isPrimary;
    public boolean isCustom;
    public boolean isAdult;
    public boolean isRegistered;
    public boolean canRecharge;
    public boolean canWithdraw;
    public boolean needsUpdate;
    public boolean isCertified;
    public int type;
    public int score;
    public int vipLevel;
    public int retryCount;
    public long expireTime;
    public long registerTime;

    /**
     * Key/value string pair declared as a static nested type, so it needs no UserDetail instance.
     */
    public static class Extra {
        public String key;
        public String value;
    }
}
