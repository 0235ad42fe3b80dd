/*
 * Holds two lists of CashOrder records, one for each order source field.
 */
package com.almera.dms.model.response;

import java.util.List;

public class CashOrderList extends Result {

    public List<CashOrder> pos_order;
    public List<CashOrder> ums_order_list;
}
