/*
 * Describes one product variant that can be serialized, with up to two name/value properties.
 * getProps joins them into text such as "Color:Red;Size:M;".
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.CommonUtils;

import java.io.Serializable;

public class SKU extends Result implements Serializable {
    public String sku_id;
    public String product_id;
    public String name;
    public String code;
    public String ean;
    public String quantity;
    public String price;
    public String amount;
    public String cat_name;
    private String package_price;
    public String pic_thumb;
    /**
     * The two property slots are formatted only by getProp and getProp2.
     */
    public Prop prop;
    public Prop prop2;
    public Pic sku;

    public static class Prop implements Serializable {
        public String name;
        public String value;
    }

    public static class Pic implements Serializable {
        public String pic_thumb;
    }

    /**
     * Passes the private package price to checkMoney and then returns it as stored.
     */
    public String getPackagePrice() {
        NavigationUtils.checkMoney(package_price);
        return package_price;
    }

    public String getPrice() {
        NavigationUtils.checkMoney(price);
        return price;
    }

    /**
     * Gives "" when the property is null or its name is empty. Otherwise it gives name, ":", value
     * and ";", so name "Color" with value "Red" gives "Color:Red;". The value itself is not
     * checked.
     */
    public String getProp() {
        if (prop == null || CommonUtils.isEmptyString(prop.name)) {
            return "";
        }
        return prop.name + ":" + prop.value + ";";
    }

    public String getProp2() {
        if (prop2 == null || CommonUtils.isEmptyString(prop2.name)) {
            return "";
        }
        return prop2.name + ":" + prop2.value + ";";
    }

    /**
     * Joins both properties in order; if one is absent, only the other's text remains, and if both
     * are absent it returns "".
     */
    public String getProps() {
        return getProp() + getProp2();
    }
}
