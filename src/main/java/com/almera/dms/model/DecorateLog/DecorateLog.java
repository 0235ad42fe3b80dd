/*
 * A page of decoration log entries with total_num, the phase-type filters and Log items; total_num
 * is a string and must be parsed to count with it.
 */
package com.almera.dms.model.DecorateLog;

import com.almera.dms.model.Supply.Filter;
import com.almera.dms.model.response.Result;

import java.util.List;

public class DecorateLog extends Result {

    public String total_num;

    public List<Filter> arr_phase_type;

    public List<Log> log;

    public class Log {
        public String log_id;
        public String update_time;
        public String phase_type_name;
        public String phase_craft_name;
        public String content;
        /**
         * The only int in Log; every other field is a string.
         */
        public int is_show;
        public String admin_user;
        public String admin_id;
        public String pic_url;
        public String face;
    }

}
