/*
 * Android Parcelable creator for OrderInit.PayChannel. createFromParcel passes the parcel to the
 * PayChannel constructor through readChannel. newArray returns a PayChannel array of the requested
 * size whose slots stay null until filled.
 */
package com.netease.mpay.server.response;

import android.os.Parcel;
import android.os.Parcelable;

final class PayChannelCreator implements Parcelable.Creator {

    public OrderInit.PayChannel readChannel(Parcel parcel) {
        OrderInit.PayChannel payChannel = new OrderInit.PayChannel(parcel);
        return payChannel;
    }

    public OrderInit.PayChannel[] createChannelArray(int size) {
        return new OrderInit.PayChannel[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readChannel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createChannelArray(size);
    }
}
