/*
 * Each constant pairs the one-letter code sent to the server with its display label.
 */
package com.almera.dms.model.enums

/**
 * 砍价活动状态: the status code of list_bargain (a tab of BargainFragment) and the type the edit page opens with.
 */
enum class BargainTypeEnum(val type: String, val value: String) {
    PENDING("P", "未开始"),
    WORKING("W", "进行中"),
    FINISH("F", "已结束");
}
