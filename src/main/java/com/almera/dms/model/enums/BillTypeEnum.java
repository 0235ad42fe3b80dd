/*
 * Turns a one-letter bill-line code into its constant and label, and tells supply-chain lines
 * apart from the others.
 */
package com.almera.dms.model.enums;

/**
 * 结算单明细类型: the kind of a bill line; K and F are supply-chain lines, whose orders open in the designer's view.
 */
public enum BillTypeEnum {
    ORDER("O", "订单收入"),
    RETURN("R", "退款"),
    TICKET("T", "券"),
    CHAIN_ORDER("K", "供应链订单"),
    CHAIN_REBATE("F", "供应链返利");

    private final String status;
    private final String name;

    BillTypeEnum(String status, String name) {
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
     * Linear search; a null or unmatched code returns null, so "X" gives null.
     */
    public static BillTypeEnum toEnumByType(String type) {
        for (BillTypeEnum value : values()) {
            if (value.status.equals(type)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Whether the line belongs to the supply chain.
     */
    public static boolean ISChainEnumByType(String type) {
        // equals is called on the constants' codes, so a null type yields false. "K" or "F" gives
        // true, and "O" gives false.
        return CHAIN_ORDER.status.equals(type) || CHAIN_REBATE.status.equals(type);
    }
}
