/*
 * Gson fills this page of orders. Each Order is Serializable, so a picked one can be put whole
 * into an Intent or Bundle.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of orders that can be attached to a supply-chain record.
 */
public class ChainOrderResult extends Result {
    public List<Order> orders;

    public static class Order implements Serializable {
        public String order_id;
        public String paper_order_id;
        public String shop_id;
        public String shop_name;
        public String price;
        public String payment;
        public String rebate_ratio;
        public String user_phone;
        public String add_time;

        /**
         * Needed because declaring the one-argument constructor removes Java's implicit
         * no-argument one.
         */
        public Order() {
        }

        /** An order known only by its id (from GetChainOrder.arr_order_id). */
        public Order(String order_id) {
            // All other fields stay null.
            this.order_id = order_id;
        }
    }
}
