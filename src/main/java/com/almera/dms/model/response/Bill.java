/*
 * Holds a bill payload: two lists of detail items, a sum and description lines. Each
 * BillDetailItem carries name/value rows typed as BillList.BillDynamicItem and picks its own
 * display time.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;

import java.util.List;

public class Bill extends Result {
    public List<BillDetailItem> funds_list;
    public List<BillDetailItem> statement_detail_list;
    public String sum_price;
    public List<String> description_list;

    /**
     * Non-static inner class, so constructing one in code needs an enclosing Bill instance.
     */
    public class BillDetailItem {
        public String balance;
        public String add_time;
        public String pay_time;
        public String type;
        public String order_id;
        public List<BillList.BillDynamicItem> data_list;

        public String getBalance() {
            NavigationUtils.checkNotNull(balance);
            return balance;
        }

        /**
         * Prefers add_time. When CommonUtils.isNotEmptyString rejects it, pay_time is returned as
         * is, and that value may itself be null.
         */
        public String getTime(){
            if (CommonUtils.isNotEmptyString(add_time)){
                return add_time;
            }else {
                return pay_time;
            }
        }
    }


    public String getSumPrice() {
        NavigationUtils.checkNotNull(sum_price);
        return sum_price;
    }
}
