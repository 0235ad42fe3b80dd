/*
 * Each constant pairs its one-letter server code with a display label.
 */
package com.almera.dms.model.enums

/**
 * 拼团活动状态: the status code of list_groupon (a tab of PinTuanFragment) and the type the edit page opens with.
 */
enum class PinTuanTypeEnum(val type: String, val value: String) {
    PENDING("P", "未开始"),
    WORKING("W", "进行中"),
    STOP("S", "已中止"),
    FINISH("F", "已结束");
}
