/*
 * Captures the Share type as a Gson TypeToken so it can be passed when parsing JSON into a Share.
 */
package com.almera.dms.view.activity.share.share_style_3

import com.google.gson.reflect.TypeToken
import com.almera.dms.model.Share

class ShareTypeToken : TypeToken<Share>()
