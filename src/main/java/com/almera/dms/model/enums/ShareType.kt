package com.almera.dms.model.enums

/**
 * 分享的方式类型
 */
enum class ShareType(val type: String) {
    /**
     * 微信好友
     */
    WEICHAT("weichat"),

    /**
     * 微信朋友圈
     */
    WECHAT_MOMENTS("wechat_moments"),

    /**
     * 保存二维码
     */
    QRCODE("qrcode"),

    /**
     * 小程序
     */
    WECHART_SMALL_PROGRAM_CODE("wechart_small_program_code"),

    /**
     * 生成海报
     */
    POSTER("poster");

}
