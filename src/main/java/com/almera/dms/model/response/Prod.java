/*
 * One order line item: SKU, amount, name, picture, property value, code, quantity, return status
 * and id, with the price held privately.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.NavigationUtils;

public class Prod {
    public String sku_id;
    public String amount;
    public String name;
    public String pic;
    public String prop_value;
    public String code;
    public String quantity;
    private String price;

    public String return_status;
    public String return_id;

    /**
     * Calls NavigationUtils.checkMoney but ignores its result, returning price as stored.
     */
    public String getPrice() {
        NavigationUtils.checkMoney(price);
        return price;
    }
}
