/*
 * Holds sharing-rank results for a time range: an overall total, per-entry ranks and filter
 * options. Rank is an inner, non-static class, so each instance is tied to an enclosing
 * ShareRankList.
 */
package com.almera.dms.model.response;

import java.util.List;

public class ShareRankList extends Result {

    public String begin_time;
    public String end_time;
    public Rank total;
    public List<Rank> rank_list;
    public List<Category.Option> option_list;

    /**
     * Counts such as share_num and view_num are kept as strings and never parsed here.
     */
    public class Rank {

        public String type;
        public String type_text;
        public String name;
        public String content;
        public String face;
        public String share_num;
        public String view_num;
        public String valid_view_num;
        public String enroll_num;

    }

}
