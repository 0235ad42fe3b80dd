/*
 * Push message payload with four strings that can travel in an Android Parcel; writeToParcel and
 * the Parcel constructor handle msg, title, desc and soundCommand in the same order, and toString
 * lists all four.
 */
package com.almera.dms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMsg implements Parcelable {
    public String msg;
    public String title;
    public String desc;
    public String soundCommand;


    public PushMsg() {
    }

    @Override
    public String toString() {
        // A null field prints as null inside the quotes, since string concatenation turns null
        // into that text.
        return "PushMsg{" +
                "msg='" + msg + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", soundCommand='" + soundCommand + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor below, or values land in the
        // wrong fields.
        dest.writeString(this.msg);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.soundCommand);
    }

    protected PushMsg(Parcel in) {
        this.msg = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.soundCommand = in.readString();
    }

    /**
     * Used by the Android framework to rebuild PushMsg objects and arrays from a Parcel.
     */
    public static final Creator<PushMsg> CREATOR = new Creator<PushMsg>() {
        @Override
        public PushMsg createFromParcel(Parcel source) {
            return new PushMsg(source);
        }

        @Override
        public PushMsg[] newArray(int size) {
            return new PushMsg[size];
        }
    };
}
