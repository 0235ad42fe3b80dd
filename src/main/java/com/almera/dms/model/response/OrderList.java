/*
 * Response pairing a category list with a list of orders.
 */
package com.almera.dms.model.response;

import java.util.List;

public class OrderList extends Result {
    public List<Category> category;
    public List<Order> order;
}
