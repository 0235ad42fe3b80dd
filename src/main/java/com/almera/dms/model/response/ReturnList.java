/*
 * Holds a page of return requests plus the category list for filtering them; both are public lists
 * with no logic.
 */
package com.almera.dms.model.response;

import java.util.List;

public class ReturnList extends Result {

    public List<Category> category;
    public List<ReturnListItem> return_list;

    /**
     * Summary row for one return; the full detail lives in ReturnDetail.
     */
    public static class ReturnListItem {
        public String return_id;
        public String return_type;
        public String order_id;
        public String status;
        public String apply_time;
        public String order_remark;
        public Prod prod;
        public List<ImageItem> order_pic_list;
    }
}
