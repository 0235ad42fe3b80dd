/*
 * Groups Summary rows for the begin/end time range.
 */
package com.almera.dms.model.response;

import java.util.List;

public class SummaryList extends Result {
    public String begin_time;
    public String end_time;
    public List<Summary> pos_stat;

}
