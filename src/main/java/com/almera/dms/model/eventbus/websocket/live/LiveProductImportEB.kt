/*
 * Extends BaseEB with a nullable list of nullable live products; omitting prod leaves it null.
 */
package com.almera.dms.model.eventbus.websocket.live

import com.almera.dms.model.eventbus.BaseEB
import com.almera.dms.model.response.VideoLiveProductList

class LiveProductImportEB(change: Boolean, var prod: MutableList<VideoLiveProductList.VideoLiveProduct?>? = null) : BaseEB(change)
