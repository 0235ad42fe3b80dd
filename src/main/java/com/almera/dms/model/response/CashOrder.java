/*
 * Describes a cash or POS order with every amount kept as a string. The amount getters turn each
 * deduction into a signed display string, and isPosOrder classifies the order by its order id.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.CommonUtils;

public class CashOrder extends Result {
    public String order_id;
    public String paper_order_id;
    public String money;
    public String shop_name;
    public String add_time;
    public String pay_time;
    public String pay_type;//    pos
    public String pay_id;
    public String payment;//    支付宝
    public String price;
    public String refund_money;
    public String pay_fee;
    public String trans_id;
    public String booking;
    public String coupon;
    public String jmtcoin;
    public String pos_id; //    超市pos1314
    public String ums_mid;
    public String admin_name;
    public String verify_type; //    1
    public String phone;
    public String pay_account;

    /**
     * Example: coupon "5.00" gives "-¥5.00", and whenever CommonUtils.parseDoubleSafe yields 0 or
     * less the result is empty. The leading "-" is a String, so the char is appended as text
     * rather than added as a number; the four getters below follow the same pattern.
     */
    public String getCouponPrice() {
        return CommonUtils.parseDoubleSafe(coupon) > 0 ? ("-" + '\u00A5' + coupon) : "";
    }

    public String getBookingPrice() {
        return CommonUtils.parseDoubleSafe(booking) > 0 ? ("-" + '\u00A5' + booking) : "";
    }

    public String getAlmeraCoinPrice() {
        return CommonUtils.parseDoubleSafe(jmtcoin) > 0 ? ("-" + '\u00A5' + jmtcoin) : "";
    }

    public String getPayFee() {
        return CommonUtils.parseDoubleSafe(pay_fee) > 0 ? ("-" + '\u00A5' + pay_fee) : "";
    }

    public String getRefundMoney() {
        return CommonUtils.parseDoubleSafe(refund_money) > 0 ? ("-" + '\u00A5' + refund_money) : "";
    }

    /**
     * True when order_id is "0" or when CommonUtils.isEmptyString accepts it; any other id counts
     * as a non-POS order.
     */
    public boolean isPosOrder() {
        return "0".equals(order_id) || CommonUtils.isEmptyString(order_id);
    }
}
