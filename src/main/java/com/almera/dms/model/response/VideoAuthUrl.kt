/*
 * Extends Result with a code, push URL, socket URL and room id, all nullable.
 */
package com.almera.dms.model.response

class VideoAuthUrl : Result() {
    var code: String? = null
    var live_push_url: String? = null
    var live_socket_url: String? = null
    var room_id: String? = null
}
