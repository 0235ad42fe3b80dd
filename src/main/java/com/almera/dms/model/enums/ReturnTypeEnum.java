/*
 * Maps the after-sale type code to its constant and label. R, M and F also decide which status
 * enum names a return's status.
 */
package com.almera.dms.model.enums;

/**
 * 售后类型: the after-sale request's type code (return_type of the return list and of the detail's
 * apply_info) and its name.
 */
public enum ReturnTypeEnum {
    RETURN("R", "退货退款"),
    EXCHANGE("M", "换货"),
    FIX("F", "维修");

    private final String status;
    private final String name;

    ReturnTypeEnum(String status, String name) {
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
    public static ReturnTypeEnum toEnumByType(String type) {
        // Linear, case-sensitive search; null or an unknown code returns null rather than
        // throwing.
        for (ReturnTypeEnum value : values()) {
            if (value.status.equals(type)) {
                return value;
            }
        }
        return null;
    }
}
