package com.almera.dms.view.activity.share.share_style_1

import com.google.gson.reflect.TypeToken

import com.almera.dms.model.Share

/**
 * Gson type token used to parse a [Share] from JSON.
 */
internal class ShareTypeToken : TypeToken<Share?>() {
}
