/*
 * One material payment request with shop, money and status, all strings.
 */
package com.almera.dms.model.DesignBounce;

public class PayApply {
    public String material_id;

    public String shop_name;

    public String money;

    public String status;

    public String status_name;
}
