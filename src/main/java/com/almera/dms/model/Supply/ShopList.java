/*
 * Gson fills list with rows of this package's Shop class.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.util.List;

/**
 * Paged list of shops to choose from.
 */
public class ShopList extends Result {
    public List<Shop> list;
}
