/*
 * Lists customers with filter categories and two permission flags for the viewer.
 */
package com.almera.dms.model.response;

import java.util.List;

public class CustomerList extends Result {
    public List<Category> category;

    public List<Customer> customer;
    public int can_all;
    public String can_assign; // 1 大主管 0 专员


    public boolean isCanAll() {
        return can_all == 1;
    }

    /**
     * Here can_assign is a string, so only the text "1" counts, unlike the int field of the same
     * name in Customer.
     */
    public boolean isCanAssign() {
        return "1".equals(can_assign);
    }

}
