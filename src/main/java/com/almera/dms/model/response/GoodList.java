/*
 * Wraps the list of Good products returned for a product listing.
 */
package com.almera.dms.model.response;

import java.util.List;

public class GoodList extends Result {
    public List<Good> product;
}
