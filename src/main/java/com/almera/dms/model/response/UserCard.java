/*
 * Holds a user's card details and the list of shop addresses they can pick from. Address
 * implements Parcelable so that it can be passed through Android Parcels, and it keeps its
 * selection as "1" or "0" behind boolean helpers.
 */
package com.almera.dms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.almera.dms.model.Share;

import java.util.ArrayList;

public class UserCard extends Result {

    public String shop_name;

    public String face;
    public String name;
    public String weixin_qrcode;
    public String phone;
    public String weixin_code;
    public String intro;
    public ArrayList<Address> address_list;

    public String role_name;
    public Share share_info;


    /**
     * Selection is stored as text, so it travels through the Parcel as the same string.
     */
    public static class Address implements Parcelable {

        public String address;
        public String shop_front_id;
        private String is_selected;

        /**
         * True only for exactly "1"; null counts as not selected.
         */
        public boolean isSelected() {
            return "1".equals(is_selected);
        }

        public void setIsSelected(boolean isSelected) {
            is_selected = isSelected ? "1" : "0";
        }

        /**
         * Anything other than "1", including null, becomes "1", so a fresh Address toggles to
         * selected.
         */
        public void toggle() {
            if("1".equals(is_selected)) {
                is_selected = "0";
            } else {
                is_selected = "1";
            }
        }
        @Override
        public int describeContents() {
            // 0 tells the Parcel that no file descriptors are included.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes shop_front_id, address, is_selected, in an order that differs from the field
            // declarations. The Parcel constructor must read back in exactly this order, or the
            // values land in the wrong fields.
            dest.writeString(shop_front_id);
            dest.writeString(address);
            dest.writeString(is_selected);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one.
         */
        public Address() {
        }

        /**
         * Reads the three strings in the same order writeToParcel wrote them.
         */
        protected Address(Parcel in) {
            shop_front_id = in.readString();
            address = in.readString();
            is_selected = in.readString();
        }

        /**
         * Android finds this static field by name to rebuild Address objects and arrays from a
         * Parcel.
         */
        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel source) {
                return new Address(source);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }
}
