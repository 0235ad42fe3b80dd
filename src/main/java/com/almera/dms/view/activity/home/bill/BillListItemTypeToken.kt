/*
 * Gson type token for parsing a BillListItem from JSON.
 */
package com.almera.dms.view.activity.home.bill

import com.google.gson.reflect.TypeToken

import com.almera.dms.model.response.BillList

internal class BillListItemTypeToken : TypeToken<BillList.BillListItem>()
