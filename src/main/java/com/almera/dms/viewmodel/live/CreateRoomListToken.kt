/*
 * Subclassing TypeToken keeps List<VideoLiveList.VideoLiveRoom> at runtime so Gson can parse room
 * arrays.
 */
package com.almera.dms.viewmodel.live

import com.google.gson.reflect.TypeToken
import com.almera.dms.model.response.VideoLiveList

class CreateRoomListToken : TypeToken<List<VideoLiveList.VideoLiveRoom>>()
