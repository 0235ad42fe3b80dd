/*
 * Chat payload for a room: a list of messages, each with a sender name, text and user id.
 */
package com.almera.dms.model.websocket.live

class LiveMessage {
    var chat: List<ChatMessage>? = null
    var room: String? = null
    class ChatMessage {
        var name: String? = null
        var text: String? = null
        var user_id: String? = null
    }
}
