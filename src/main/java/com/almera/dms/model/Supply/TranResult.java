/*
 * Gson fills this page of rebate transfers. Every row keeps both raw codes (type and status) and
 * their ready labels (type_name and status_name), while the two maps list the code-to-label pairs.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.util.List;
import java.util.Map;

/**
 * Paged rebate transfers; arr_status and arr_type map codes to labels.
 */
public class TranResult extends Result {
    public Map<String, String> arr_status;
    public Map<String, String> arr_type;
    public List<Tran> trans;

    public static class Tran {
        public String trans_id;
        public String type;
        public String type_name;
        public String user_name;
        public String user_phone;
        public String designer_name;
        public String price;
        public String trans_money;
        public String status;
        public String status_name;
    }
}
