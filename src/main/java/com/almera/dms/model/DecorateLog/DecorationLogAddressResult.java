/*
 * A response listing decoration projects as Decoration entries with address and status strings
 * plus three int flags.
 */
package com.almera.dms.model.DecorateLog;

import com.almera.dms.model.response.Result;

import java.io.Serializable;
import java.util.List;

public class DecorationLogAddressResult extends Result {

    public List<Decoration> decoration;

    public class Decoration implements Serializable {
        public String project_id;
        public String estate;
        public String address;
        public String house_type_name;
        public String type;
        public String status;
        public String status_name;
        public String update_time;
        /**
         * These are int flags like the can_* ints in DecorationResult, where can_log is commented
         * as whether a log may be added.
         */
        public int can_log;
        public int can_edit;
        public int can_delete;
        public String full_address;
        public String house_area;
        public String decoration_type_name;
    }
}
