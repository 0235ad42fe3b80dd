/*
 * Extends BaseEB with a nullable LiveNum; the change flag goes to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket.live

import com.almera.dms.model.eventbus.BaseEB
import com.almera.dms.model.websocket.live.LiveNum

class LiveNumEB(change: Boolean, var liveNum: LiveNum?) : BaseEB(change)
