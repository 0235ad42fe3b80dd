/*
 * Extends Result with two nullable lists: rooms, holding only name and id, and videos, whose items
 * carry VideoLive's fields plus a status.
 */
package com.almera.dms.model.response

import java.util.ArrayList

class VideoLiveList : Result() {
    var room: ArrayList<VideoLiveRoom>? = null
    var video: ArrayList<VideoLiveItem>? = null

    class VideoLiveItem {
        var auto_upload: Int? = null
        var begin_time: String? = null
        var broadcast: String? = null
        var name: String? = null
        var room_id: String? = null
        var status: String? = null
        var video_id: String? = null
        var wxa_share_pic: String? = null
        var wxa_share_pic_old: String? = null
    }

    class VideoLiveRoom {
        var name: String? = null
        var room_id: String? = null

        /**
         * Returns name, or an empty string when it is null, so string conversion shows just the
         * room name and never "null".
         */
        override fun toString(): String {
            return name ?: ""
        }
    }
}
