package com.almera.dms.model.enums

/**
 * @Description:商品sku是否有效
 */
enum class SkuStatus(var status: String, var value: String) {
    /**
     * 商品sku是否有效 V有效 I无效
     */
    VALID("V", "有效"),
    INVALID("I", "无效");
}
