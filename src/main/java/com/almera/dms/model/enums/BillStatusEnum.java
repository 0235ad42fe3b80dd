/*
 * Maps a settlement bill's one-letter code to its constant and display label through a linear
 * search of values().
 */
package com.almera.dms.model.enums;

/**
 * 结算单状态: a settlement bill's status code and its name. A reviewed bill waits for the shop to confirm it.
 */
public enum BillStatusEnum {
    PENDING("P", "待审核"),
    REVIEWED("R", "待确认"),
    CONFIRMED("C", "已确认"),
    SETTLED("S", "已结算");

    private final String status;
    private final String name;

    BillStatusEnum(String status, String name) {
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
    public static BillStatusEnum toEnumByType(String status) {
        // The enum's own code is the receiver of equals, so a null or unknown code falls through
        // to null instead of throwing.
        for (BillStatusEnum value : values()) {
            if (value.status.equals(status)) {
                return value;
            }
        }
        return null;
    }
}
