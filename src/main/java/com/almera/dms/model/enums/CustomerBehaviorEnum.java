/*
 * Turns the code of a record entry into its constant and label, falling back to OTHER so that no
 * entry is left without a behavior.
 */
package com.almera.dms.model.enums;

/**
 * 客户行为: the code of an entry of a customer's records (Customer.act, Customer.ActiveLog.act) and its name.
 * The customer's own doings (browsing, sharing, orders, bookings, quick payments, coupons, following the shop) and
 * the shop's (calls, WeChat, follow-ups, allotment, remarks, following the customer).
 */
public enum CustomerBehaviorEnum {
    VIEW("V", "浏览商品"),
    SHARE("S", "分享"),
    ORDER("O", "下单"),
    BOOKING("B", "预约"),
    QUICK("Q", "快捷收款"),
    COUPON("C", "领券"),
    PHONE("T", "电话"),
    WECHAT("W", "微信"),
    SHOP_FOLLOW("F", "关注"),
    GUIDE_FOLLOW("G", "导购跟进"),
    ALLOT("A", "分配"),
    REMARK("R", "备注"),
    FOLLOW("K", "关注客户"),
    OTHER("", "其他");

    private final String status;
    private final String name;

    CustomerBehaviorEnum(String status, String name) {
        this.status = status;
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    /**
     * The behavior of a code; a code this app doesn't know is OTHER, since the records show every entry.
     */
    public static CustomerBehaviorEnum toEnumByType(String status) {
        // The enum's code is the receiver of equals, so a null code matches nothing and ends at
        // OTHER. Codes are case-sensitive, so "v" also ends at OTHER.
        for (CustomerBehaviorEnum value : values()) {
            if (value.status.equals(status)) {
                return value;
            }
        }
        // Callers never get null from this lookup, unlike the lookups of the other enums.
        return OTHER;
    }
}
