/*
 * Extends Result with one live video's nullable fields, including its schedule, room and video ids
 * and two share pictures.
 */
package com.almera.dms.model.response

class VideoLive : Result() {
    var auto_upload: Int? = null
    var begin_time: String? = null
    var broadcast: String? = null
    var name: String? = null
    var room_id: String? = null
    var video_id: String? = null
    var wxa_share_pic: String? = null
    var wxa_share_pic_old: String? = null
}
