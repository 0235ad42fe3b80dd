/*
 * Gson fills this page from the reply field named list; its rows, of type SippyContent, hold only
 * strings.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.util.List;

/**
 * Paged list of supply-chain filing records.
 */
public class Supply extends Result {
    public List<SippyContent> list;

    public static class SippyContent {
        public String record_id;
        public String type;
        public String user_name;
        public String user_phone;
        public String designer_name;
        public String designer_phone;
        public String address;
    }
}
