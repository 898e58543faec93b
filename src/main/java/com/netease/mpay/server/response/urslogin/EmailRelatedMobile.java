/*
 * Carries a URS account's related mobile both as the raw number and in its masked display form,
 * and can travel in a Parcel between screens.
 */
package com.netease.mpay.server.response.urslogin;

import android.os.Parcel;
import android.os.Parcelable;

/** A mobile related to a URS (email) account, with the masked form shown to the user. */
public class EmailRelatedMobile implements Parcelable {
    public String mobile;
    public String mobileDisplay;

    public EmailRelatedMobile(String mobile, String mobileDisplay) {
        this.mobile = mobile;
        this.mobileDisplay = mobileDisplay;
    }

    public static final Creator<EmailRelatedMobile> CREATOR = new Creator<EmailRelatedMobile>() {
        @Override
        public EmailRelatedMobile createFromParcel(Parcel in) {
            // Reads back in the order writeToParcel writes, mobile then mobileDisplay; changing
            // one order without the other swaps the two fields.
            return new EmailRelatedMobile(in.readString(), in.readString());
        }

        @Override
        public EmailRelatedMobile[] newArray(int size) {
            return new EmailRelatedMobile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(mobileDisplay);
    }
}
