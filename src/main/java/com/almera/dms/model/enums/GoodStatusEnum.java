/*
 * Maps a good's one-letter status code to its constant and display label.
 */
package com.almera.dms.model.enums;

/**
 * 商品状态: the good's status code (Good.status, list_product's status filter) and its name.
 */
public enum GoodStatusEnum {
    SHELVE("P", "出售中"),
    OFF_SHELF("D", "已下架"),
    PENDING_REVIEW("A", "待审核");

    private final String status;
    private final String name;

    GoodStatusEnum(String status, String name) {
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
    public static GoodStatusEnum toEnumByType(String status) {
        // Linear search over values(). The enum's own code is the receiver of equals, so a null
        // input returns null, and so does any code other than P, D or A.
        for (GoodStatusEnum value : values()) {
            if (value.status.equals(status)) {
                return value;
            }
        }
        return null;
    }
}
