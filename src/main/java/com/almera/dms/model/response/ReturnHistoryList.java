/*
 * Holds the log of a return as entries of remark, time and pictures, with no logic.
 */
package com.almera.dms.model.response;

import java.util.List;

public class ReturnHistoryList extends Result {


    public List<ReturnHistory> log_list;

    public static class ReturnHistory {
        public String remark;
        public String add_time;
        public List<ImageItem> pic_list;
    }
}
