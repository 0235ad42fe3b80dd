/*
 * Extends Result with the fields a prepared live session returns: push and socket URLs, counters,
 * products and share info.
 */
package com.almera.dms.model.response

import com.almera.dms.model.Share

class VideoLivePrepare : Result() {
    var begin_time: String? = null
    var code: String? = null
    var duration: Int? = null
    var like_num: Int? = null
    var live_push_url: String? = null
    var live_socket_url: String? = null
    var prod: MutableList<VideoLiveProductList.VideoLiveProduct?>? = null
    var room_id: String? = null
    var share_info: Share? = null
    var video_landscape: String? = null
    var video_show_id: String? = null
    var view_num: Int? = null

    /**
     * True only for the exact string "1"; null or any other value gives false.
     */
    val isLandScape: Boolean
        get() = "1" == video_landscape
}
