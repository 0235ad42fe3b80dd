/*
 * One per-payment-type row with an order count and a numeric payment total.
 */
package com.almera.dms.model.response;

public class Summary extends Result {

    public String pay_type;
    public int order_num;
    public double payment;
}
