/*
 * Extends BaseEB with a mutable key, passing the change flag through unchanged.
 */
package com.almera.dms.model.eventbus.websocket.base

import com.almera.dms.model.eventbus.BaseEB

class WebSocketCloseEB(change: Boolean, var key: String) : BaseEB(change)
