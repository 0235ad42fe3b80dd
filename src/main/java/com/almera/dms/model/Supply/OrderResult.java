/*
 * Gson fills this page of settlement orders. Each row carries its raw status code next to
 * status_name, and arr_status holds the code-to-label pairs for the whole list.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.util.List;
import java.util.Map;

/**
 * Paged supply-chain settlement orders; arr_status maps status codes to labels.
 */
public class OrderResult extends Result {
    public Map<String, String> arr_status;
    public List<Order> orders;

    public static class Order {
        public String supply_chain_order_id;
        public String user_name;
        public String user_phone;
        public String designer_name;
        public String shop_name;
        public String price;
        public String status;
        public String status_name;
    }
}
