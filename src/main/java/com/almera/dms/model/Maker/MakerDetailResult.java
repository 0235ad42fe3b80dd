/*
 * Response model for one maker record. record holds the inherited Record fields plus the admin
 * name, update time, type and the can_delete flag as an int.
 */
package com.almera.dms.model.Maker;

import com.almera.dms.model.response.Result;

/**
 * One maker record with its closing info and the delete permission.
 */
public class MakerDetailResult extends Result {
    public Detail record;

    public static class Detail extends Record {
        public String admin_name;
        public String update_time;
        public String type;
        public int can_delete;
    }
}
