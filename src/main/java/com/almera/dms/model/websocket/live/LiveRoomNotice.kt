/*
 * A room notice with a type, the room, its counters and a product list that reuses the response
 * product model.
 */
package com.almera.dms.model.websocket.live

import com.almera.dms.model.response.VideoLiveProductList

class LiveRoomNotice {
    var num: LiveNum? = null
    var prod: List<VideoLiveProductList.VideoLiveProduct>? = null
    var room: String? = null
    var type: String? = null
}
