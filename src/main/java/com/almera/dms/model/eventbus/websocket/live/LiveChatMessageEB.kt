/*
 * Extends BaseEB with a nullable LiveMessage, passing the change flag on to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket.live

import com.almera.dms.model.eventbus.BaseEB
import com.almera.dms.model.websocket.live.LiveMessage

class LiveChatMessageEB(change: Boolean, var liveMessage: LiveMessage?) : BaseEB(change)
