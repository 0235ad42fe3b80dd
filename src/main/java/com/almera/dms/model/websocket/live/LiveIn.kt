/*
 * Pairs a room with a code, both nullable, for a live websocket message.
 */
package com.almera.dms.model.websocket.live

data class LiveIn(var room: String?, var code: String?)
