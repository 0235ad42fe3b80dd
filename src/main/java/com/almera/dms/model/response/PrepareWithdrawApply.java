/*
 * Withdrawal setup response made Parcelable, holding a fee ratio, agreement text and a list of
 * bank accounts. writeToParcel lets Result write its fields first, then writes ratio, agreement
 * and the Bank list; the Parcel constructor calls super(in) first and reads back in that order.
 * Bank repeats this scheme, so both levels rely on Result's write and read staying in step.
 */
package com.almera.dms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PrepareWithdrawApply extends Result implements Parcelable {


    /**
     * A float here, so it parcels with writeFloat and readFloat.
     */
    public float ratio;    //手续费
    public String agreement;//协议
    public ArrayList<Bank> bank_account_list;

    public PrepareWithdrawApply() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because the Parcel constructor calls super(in) before reading ratio;
        // moving either call would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.ratio);
        dest.writeString(this.agreement);
        dest.writeTypedList(this.bank_account_list);
    }

    protected PrepareWithdrawApply(Parcel in) {
        super(in);
        this.ratio = in.readFloat();
        this.agreement = in.readString();
        // Rebuilds the list with Bank.CREATOR, the counterpart of writeTypedList above.
        this.bank_account_list = in.createTypedArrayList(Bank.CREATOR);
    }

    public static final Creator<PrepareWithdrawApply> CREATOR = new Creator<PrepareWithdrawApply>() {
        @Override
        public PrepareWithdrawApply createFromParcel(Parcel source) {
            return new PrepareWithdrawApply(source);
        }

        @Override
        public PrepareWithdrawApply[] newArray(int size) {
            return new PrepareWithdrawApply[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Extends Result, so each bank entry also carries Result's parcelled fields ahead of its own.
     */
    public static class Bank extends Result implements Parcelable {
        public String account;
        public String bank;
        public String account_name;
        public boolean isAddCard;

        public Bank() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.account);
            dest.writeString(this.bank);
            dest.writeString(this.account_name);
            // Stored as one byte, 1 for true and 0 for false; the reader treats any non-zero byte
            // as true.
            dest.writeByte(this.isAddCard ? (byte) 1 : (byte) 0);
        }

        protected Bank(Parcel in) {
            super(in);
            this.account = in.readString();
            this.bank = in.readString();
            this.account_name = in.readString();
            this.isAddCard = in.readByte() != 0;
        }

        public static final Creator<Bank> CREATOR = new Creator<Bank>() {
            @Override
            public Bank createFromParcel(Parcel source) {
                return new Bank(source);
            }

            @Override
            public Bank[] newArray(int size) {
                return new Bank[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
