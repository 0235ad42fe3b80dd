/*
 * Maps a return's one-letter status code to its constant and to the label a plain return shows. P,
 * the refund step, exists only in this enum.
 */
package com.almera.dms.model.enums;

/**
 * 退货状态: the status code of a return (check_result.status, the list's status) and its name for
 * a plain return (return_type R). Exchanges and repairs name the same codes by ExchangeTypeEnum.
 */
public enum ReturnStatusEnum {
    SHOP_PENDING_REVIEW("W", "待商家审核"),
    SHOP_PENDING_REMITTANCE("P", "待商家退款"),
    SHOP_REFUSED("N", "商家已拒绝"),
    COMPLETED("F", "退款完成");

    private final String status;
    private final String name;

    ReturnStatusEnum(String status, String name) {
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
    public static ReturnStatusEnum toEnumByType(String status) {
        // Linear search; null or an unknown code returns null. For example, "P" gives
        // SHOP_PENDING_REMITTANCE here, while ExchangeTypeEnum returns null for it.
        for (ReturnStatusEnum value : values()) {
            if (value.status.equals(status)) {
                return value;
            }
        }
        return null;
    }
}
