/*
 * Lists customers of a distribution channel. Its nested Customer holds only id, name, phone and
 * add time, and is separate from the top-level Customer type.
 */
package com.almera.dms.model.response;

import java.util.List;

public class CustomerDistributionCustomerList extends Result {
    public List<Customer> customer;

    public static class Customer {

        public String customer_id;
        public String name;
        public String phone;
        public String add_time;
    }
}
