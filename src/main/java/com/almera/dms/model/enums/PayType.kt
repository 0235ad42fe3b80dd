package com.almera.dms.model.enums

/**
 * 支付方式Type 金额 计算
 * String 合计 ALL
 * String 扫码 QR
 * String 现金 C
 * String 银行卡 B
 * String 微信 W
 * String 支付宝 A
 * String APP
 * String POS机 P
 */

enum class PayType(val type: String, val value: String) {
    /**
     * 合计
     */
    ALL("ALL", "合计"),

    /**
     * 扫码
     */
    QR("Q", "扫码"),

    /**
     * 现金
     */
    CASH("C", "现金"),

    /**
     * 银行卡
     */
    CARD("B", "银行卡"),

    /**
     * 微信
     */
    WECHAT("W", "微信"),

    /**
     * 支付宝
     */
    ALIPAY("A", "支付宝"),

    /**
     * APP
     */
    APP("U", "APP"),

    /**
     * POS机
     */
    POS("P", "POS机"),

    /**
     * 装修贷款
     */
    DECORATION_LOAN("L", "装修贷款"),

    /**
     * 信用卡分期
     */
    CARD_INSTALLMENT("I", "信用卡分期"),

    /**
     * 银联支付
     */
    UMS("U", "银联支付");

    companion object {
        /**
         * Matches on the display label, not the code. Unknown labels fall back to CASH rather than
         * failing.
         */
        fun toEnumByName(value: String): PayType {
            for (type in PayType.values()) {
                if (type.value == value) {
                    return type
                }
            }
            return CASH
        }

        /**
         * APP and UMS both use code "U", so lookup by "U" always returns APP, the first declared.
         * Unknown codes fall back to CASH.
         */
        fun toEnumByType(type: String): PayType {
            for (t in PayType.values()) {
                if (t.type == type) {
                    return t
                }
            }
            return CASH
        }

    }
}
