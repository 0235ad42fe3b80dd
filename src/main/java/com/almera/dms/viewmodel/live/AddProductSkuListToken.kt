/*
 * Subclassing TypeToken keeps the List<SKU> element type at runtime so Gson can parse SKU arrays.
 */
package com.almera.dms.viewmodel.live

import com.google.gson.reflect.TypeToken
import com.almera.dms.model.response.SKU

class AddProductSkuListToken : TypeToken<List<SKU>>()
