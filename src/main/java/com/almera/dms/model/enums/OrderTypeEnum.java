/*
 * Maps an order's type word, such as common or presale, to its constant and display label.
 */
package com.almera.dms.model.enums;

/**
 * 订单类型: the order's type code (Order.type) and its name.
 */
public enum OrderTypeEnum {
    GOOD("common", "商品订单"),
    EXPO("expo", "展会订单"),
    /**
     * Constant names differ from their codes (RUSH_ORDER is lighting, PING_TUAN_ORDER is groupon),
     * so look types up by code, not by valueOf.
     */
    RUSH_ORDER("lighting", "灯光巡馆"),
    BOOKING("booking", "预约订单"),
    QUICK("quick", "快捷收款"),
    VIRTUAL_ORDER("virtual", "虚拟订单"),
    PRE_ORDER("presale", "预售订单"),
    BARGAIN_ORDER("bargain", "砍价订单"),
    PING_TUAN_ORDER("groupon", "拼团订单");

    private final String status;
    private final String name;

    OrderTypeEnum(String status, String name) {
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
     * The type of a code, or null for a code this app doesn't know.
     */
    public static OrderTypeEnum toEnumByType(String type) {
        // Case-sensitive match on the whole word: "presale" gives PRE_ORDER, while "Presale", null
        // or an unknown type gives null.
        for (OrderTypeEnum value : values()) {
            if (value.status.equals(type)) {
                return value;
            }
        }
        return null;
    }
}
