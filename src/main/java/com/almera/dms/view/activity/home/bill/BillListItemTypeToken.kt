package com.almera.dms.view.activity.home.bill

import b.c.a.x.a

import com.almera.dms.model.response.BillList

/**
 * The subclass keeps BillListItem as its generic type, so the JSON parser can read it back at
 * runtime.
 */
internal class BillListItemTypeToken : a<BillList.BillListItem>()
