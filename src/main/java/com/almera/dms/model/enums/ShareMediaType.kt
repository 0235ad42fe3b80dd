/*
 * Lists the shareable media kinds, each with its string code; WebPage's code is "normal".
 */
package com.almera.dms.model.enums

enum class ShareMediaType(val type: String) {
    /**
     * 图片
     */
    Picture("picture"),

    /**
     * 网页
     */
    WebPage("normal"),

    /**
     * 视频
     */
    Video("video"),

    /**
     * 音频
     */
    Audio("audio");
}
