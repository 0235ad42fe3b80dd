/*
 * Lists distribution orders with their reward and status strings. Each order can carry several
 * DistributorReward entries, each naming a shop, an admin and a reward amount.
 */
package com.almera.dms.model.response;

import java.util.List;

public class CustomerDistributionOrderList extends Result {

    public List<Order> order;

    public static class Order {
        public String order_id;
        public String reward;
        public String phone;
        public String order_status;
        public String reward_status;
        public String shop_id;
        public String shop_name;
        public String price;
        public String add_time;
        public List<DistributorReward> distributor_reward;
    }

    public static class DistributorReward {
        public String shop_id;
        public String shop_name;
        public String reward;
        public String admin_id;
        public String admin_name;
    }
}
