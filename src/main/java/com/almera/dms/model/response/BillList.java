/*
 * Lists bill statements together with filter categories. Each statement and its details are rows
 * of name/value pairs, and any row can be flagged for bold display.
 */
package com.almera.dms.model.response;

import java.util.List;

public class BillList extends Result {
    public List<Category> category;
    public List<BillListItem> statement_list;
    public String secured_trans;

    public static class BillListItem {
        public List<BillDynamicItem> data_list;
        public List<BillDynamicItem> detail_list;
        public String begin_date;
        public String end_date;
        public String account;
        public String status;
        public String balance;              // 可提现流水
        public String statement_id;
    }

    public static class BillDynamicItem {
        public String name;
        public String value;
        private int showy;                  // 是否加粗显示 1 0


        /**
         * True only when showy is 1; any other number renders at normal weight.
         */
        public boolean isBlod() {
            return showy == 1;
        }
    }
}
