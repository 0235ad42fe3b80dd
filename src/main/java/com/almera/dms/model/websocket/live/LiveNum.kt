/*
 * Live counters for a room, held as strings rather than numbers.
 */
package com.almera.dms.model.websocket.live

class LiveNum {
    var user_num: String? = null
    var view_num: String? = null
    var like_num: String? = null
    var share_num: String? = null
}
