/*
 * Gson fills this page of records. Record is Serializable and all its fields are Strings, so a
 * chosen row can be passed whole in an Intent or Bundle.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Paged supply-chain records to pick from when creating a settlement order.
 */
public class RecordResult extends Result {
    public List<Record> records;

    public static class Record implements Serializable {
        public String record_id;
        public String user_name;
        public String user_phone;
        public String user_contact;
        public String designer_name;
        public String address;
        public String add_time;
    }
}
