/*
 * Preorder entry that can travel in an Android Parcel: writeToParcel writes its five string fields
 * in one fixed order and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.almera.dms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PreOrder implements Parcelable {
    public String preorder_id;//	预下单ID
    public String name;//	预下单名称
    public String discount;//	优惠金额
    public String total;//	总金额
    public String qrcode;
    /**
     * Leaves every field null.
     */
    public PreOrder() {
    }

    /**
     * Reads must follow the write order in writeToParcel exactly; swapping two reads would put
     * each value into the wrong field.
     */
    protected PreOrder(Parcel in) {
        preorder_id = in.readString();
        name = in.readString();
        discount = in.readString();
        total = in.readString();
        qrcode = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PreOrder> CREATOR = new Creator<PreOrder>() {
        @Override
        public PreOrder createFromParcel(Parcel in) {
            return new PreOrder(in);
        }

        @Override
        public PreOrder[] newArray(int size) {
            return new PreOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(preorder_id);
        dest.writeString(name);
        dest.writeString(discount);
        dest.writeString(total);
        dest.writeString(qrcode);
    }
}
