/*
 * Labels the return status codes for exchanges and repairs. There is no P constant here, so the
 * lookup gives null for that code.
 */
package com.almera.dms.model.enums;

/**
 * 换货/维修状态: the names of the return status codes (ReturnStatusEnum) for an exchange or a
 * repair (return_type M or F), which have no refund step.
 */
public enum ExchangeTypeEnum {
    SHOP_PENDING_REVIEW("W", "待商家审核"),
    SHOP_REFUSED("N", "商家已拒绝"),
    COMPLETED("F", "商家已同意");

    private final String status;
    private final String name;

    ExchangeTypeEnum(String status, String name) {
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
    public static ExchangeTypeEnum toEnumByType(String status) {
        // Linear search on the code; null, or any code other than W, N or F, returns null rather
        // than throwing.
        for (ExchangeTypeEnum value : values()) {
            if (value.status.equals(status)) {
                return value;
            }
        }
        return null;
    }
}
