/*
 * Order search criteria (phone, order id, pay type and a begin/end time range) that can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the five strings in exactly the same order.
 */
package com.almera.dms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderFilter implements Parcelable {

    public String phone;
    public String parperOrderId;
    public String payType;
    public String beginTime;
    public String endTime;

    public OrderFilter() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Reordering either side silently
     * swaps values, for example putting the phone into parperOrderId.
     */
    protected OrderFilter(Parcel in) {
        phone = in.readString();
        parperOrderId = in.readString();
        payType = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
    }

    public static final Creator<OrderFilter> CREATOR = new Creator<OrderFilter>() {
        @Override
        public OrderFilter createFromParcel(Parcel in) {
            return new OrderFilter(in);
        }

        @Override
        public OrderFilter[] newArray(int size) {
            return new OrderFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(parperOrderId);
        dest.writeString(payType);
        dest.writeString(beginTime);
        dest.writeString(endTime);
    }
}
