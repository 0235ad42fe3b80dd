/*
 * Subclassing TypeToken keeps the List<SKU> element type at runtime so Gson can parse returned SKU
 * arrays.
 */
package com.almera.dms.viewmodel.live

import com.google.gson.reflect.TypeToken
import com.almera.dms.model.response.SKU

class CreateSkuListToken : TypeToken<List<SKU>>()
