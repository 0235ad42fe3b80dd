/*
 * Maps an order's one-letter status code to its constant and display label by a linear search.
 */
package com.almera.dms.model.enums;

/**
 * 订单状态: the order's status code (Order.order_status) and its name.
 */
public enum OrderStatusEnum {
    PENDING_PAYMENT("P", "待付款"),
    RECEIVING("D", "待发货"),
    SHIPPED("S", "待收货"),
    COMPLETED("F", "已完成"),
    CANCELED("C", "已取消");

    private final String status;
    private final String name;

    OrderStatusEnum(String status, String name) {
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
     * The status of a code, or null for a code this app doesn't know.
     */
    public static OrderStatusEnum toEnumByType(String status) {
        // The enum's code is the receiver of equals, so a null status returns null instead of
        // throwing; lowercase "p" also misses.
        for (OrderStatusEnum value : values()) {
            if (value.status.equals(status)) {
                return value;
            }
        }
        return null;
    }
}
