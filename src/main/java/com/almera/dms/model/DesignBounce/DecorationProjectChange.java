/*
 * A price change for one project: totals as strings and two PhaseDetail lists, one named for phase
 * change detail and one for phase detail, so both share the same per-phase fields.
 */
package com.almera.dms.model.DesignBounce;

import com.almera.dms.model.response.Result;

import java.util.List;

public class DecorationProjectChange extends Result {

    public String change_id;

    public String project_id;

    public String price;

    public String payment;

    public String no_payment;

    public List<DesignDetail.PhaseDetail> arr_phase_change_detail;

    public List<DesignDetail.PhaseDetail> arr_phase_detail;
}
