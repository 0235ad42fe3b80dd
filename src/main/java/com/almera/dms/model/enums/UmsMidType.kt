/*
 * Pairs each merchant-number setting mode's one-letter code with its display label.
 */
package com.almera.dms.model.enums

/**
 * 银联商家商户号设置方式
 */
enum class UmsMidType(val type: String, val value: String) {
    M("M", "商场商户号"),

    S("S", "商家商户号");
}
