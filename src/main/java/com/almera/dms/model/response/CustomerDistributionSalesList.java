/*
 * Lists distributors, each tied to a shop and an admin account, along with the time it was added.
 */
package com.almera.dms.model.response;

import java.util.List;

public class CustomerDistributionSalesList extends Result {

    public List<Distributor> distributor;

    public static class Distributor {

        public String shop_id;
        public String shop_name;
        public String add_time;
        public String admin_id;
        public String admin_name;
    }
}
