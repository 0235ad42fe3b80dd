/*
 * Response with a list of SKU entries and limit_sku_list, a list of strings.
 */
package com.almera.dms.model.response;

import java.util.ArrayList;
import java.util.List;

public class PreOrderDetail extends Result {
    public List<SKU> sku;
    public ArrayList<String> limit_sku_list;
}
