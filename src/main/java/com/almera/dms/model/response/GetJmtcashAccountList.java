/*
 * Carries a cash account view: filter categories, name/value statistics and a transaction log.
 * TransLog implements Parcelable, so single log entries can be passed between Android components.
 * Stat does not implement it.
 */
package com.almera.dms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetJmtcashAccountList extends Result  {
    public List<Category> category;

    public List<Stat> stat;
    /**
     * Non-static inner class, so creating one in code needs an enclosing list instance.
     */
    public class Stat{
        public String name;
        public String value;
    }

    public List<TransLog> trans_log;
    /**
     * Static nested class, so instances can be restored without an outer list instance.
     */
    public static class TransLog implements Parcelable{
        public String user_phone;
        public String order_id;
        public String type_desc;
        public String value;
        public String add_time;
        public String remark;
        public String desc;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here defines the parcel layout. TransLog(Parcel) reads the same
            // seven strings in the same order, so both must change together or the values shift
            // into the wrong fields.
            dest.writeString(this.user_phone);
            dest.writeString(this.order_id);
            dest.writeString(this.type_desc);
            dest.writeString(this.value);
            dest.writeString(this.add_time);
            dest.writeString(this.remark);
            dest.writeString(this.desc);
        }

        public TransLog() {
        }

        protected TransLog(Parcel in) {
            this.user_phone = in.readString();
            this.order_id = in.readString();
            this.type_desc = in.readString();
            this.value = in.readString();
            this.add_time = in.readString();
            this.remark = in.readString();
            this.desc = in.readString();
        }

        /**
         * Framework entry point that rebuilds TransLog entries from a parcel through the protected
         * constructor. newArray only allocates the array.
         */
        public static final Parcelable.Creator<TransLog> CREATOR = new Parcelable.Creator<TransLog>() {
            @Override
            public TransLog createFromParcel(Parcel source) {
                return new TransLog(source);
            }

            @Override
            public TransLog[] newArray(int size) {
                return new TransLog[size];
            }
        };
    }
}
