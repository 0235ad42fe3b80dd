/*
 * Wraps one nullable room value for a live websocket message.
 */
package com.almera.dms.model.websocket.live

data class LiveRoomId(var room: String?)
