/*
 * Pairs the two order records of one cash order, each parsed as a CashOrder.
 */
package com.almera.dms.model.response;

public class CashOrderDetail extends Result {

    public CashOrder pos_order;
    public CashOrder ums_order;

}
