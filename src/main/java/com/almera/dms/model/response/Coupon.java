/*
 * Models a coupon and makes it Parcelable so it can travel in an Android Bundle or Intent. Flags
 * arrive as ints or status strings and are read through boolean helpers. writeToParcel and the
 * Parcel constructor form a pair that must list the same fields in the same order with matching
 * types. CREATOR is what the framework calls to rebuild instances.
 */
package com.almera.dms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.almera.dms.model.Share;

import java.util.ArrayList;

public class Coupon implements Parcelable {

    /**
     * coupon_id : 4
     * name : 1
     * spending : 2
     * discount : 3
     * every : 0
     * home_show : 1
     * begin_date : 2011-11-12
     * end_date : 2033-11-12
     * amount : 30
     * received : 0
     * coupon_status : V 优惠券状态 V 进行中 L 待开始 E 已结束
     * can_share : 0
     * share_info : {"share_id":"1","title":"test","img_url":"image/data/iphone/icon/logo.png","content":"我是内容","url":"https://www.baidu.com","original_price":"0","active_price":"0","poster_qrcode_raw":"croatia_raw"}
     */

    public String coupon_id;
    public String name;
    public String spending;
    public String discount;
    public int every;
    public int home_show;
    public String begin_date;
    public String end_date;
    public String amount;
    public int received;
    public String coupon_status;
    public int can_share;
    public Share share_info;
    /**
     * isCouponOffLine tests for 1 and isCouponOnLine tests for 0, so any other value makes both
     * return false.
     */
    public int offline;
    public String receive_begin_date;
    public String receive_end_date;
    public String limit_num;
    public String remark;

    public ArrayList<String> limit_sku_list;
    public String qrcode;

    public boolean isEvery() {
        return every == 1;
    }

    public boolean isShowHome() {
        return home_show == 1;
    }

    public boolean canShare() {
        return can_share == 1;
    }

    /**
     * True only for status "V"; null or any other code gives false.
     */
    public boolean isValid() {
        return "V".equals(coupon_status);
    }

    public boolean isCouponOffLine() {
        return offline == 1;
    }

    public boolean isCouponOnLine() {
        return offline == 0;
    }

    /**
     * True only while received is 0.
     */
    public boolean canModify() {
        return received == 0;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout. Coupon(Parcel) reads the same twenty fields back in
        // this exact sequence. Adding, removing or reordering a field needs the same change there,
        // or later fields will be read from the wrong position.
        dest.writeString(this.coupon_id);
        dest.writeString(this.name);
        dest.writeString(this.spending);
        dest.writeString(this.discount);
        dest.writeInt(this.every);
        dest.writeInt(this.home_show);
        dest.writeString(this.begin_date);
        dest.writeString(this.end_date);
        dest.writeString(this.amount);
        dest.writeInt(this.received);
        dest.writeString(this.coupon_status);
        dest.writeInt(this.can_share);
        // share_info is written through its own Parcelable logic and read back with Share's class
        // loader, so the nested type can be found.
        dest.writeParcelable(this.share_info, flags);
        dest.writeInt(this.offline);
        dest.writeString(this.receive_begin_date);
        dest.writeString(this.receive_end_date);
        dest.writeString(this.limit_num);
        dest.writeString(this.remark);
        // Pairs with createStringArrayList on the read side, which rebuilds the list as an
        // ArrayList.
        dest.writeStringList(this.limit_sku_list);
        dest.writeString(this.qrcode);
    }

    /**
     * Keeps a no-argument constructor available alongside the Parcel one.
     */
    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.coupon_id = in.readString();
        this.name = in.readString();
        this.spending = in.readString();
        this.discount = in.readString();
        this.every = in.readInt();
        this.home_show = in.readInt();
        this.begin_date = in.readString();
        this.end_date = in.readString();
        this.amount = in.readString();
        this.received = in.readInt();
        this.coupon_status = in.readString();
        this.can_share = in.readInt();
        this.share_info = in.readParcelable(Share.class.getClassLoader());
        this.offline = in.readInt();
        this.receive_begin_date = in.readString();
        this.receive_end_date = in.readString();
        this.limit_num = in.readString();
        this.remark = in.readString();
        this.limit_sku_list = in.createStringArrayList();
        this.qrcode = in.readString();
    }

    /**
     * Required by the Parcelable contract. newArray only allocates the array and leaves the
     * filling to the framework.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
