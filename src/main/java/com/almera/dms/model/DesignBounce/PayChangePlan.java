/*
 * Copies phase_type, project_price, is_merge and remark from a PhaseDetail at construction; a null
 * detail throws NullPointerException.
 */
package com.almera.dms.model.DesignBounce;

public class PayChangePlan {
    public PayChangePlan(DesignDetail.PhaseDetail detail) {
        this.project_price = detail.project_price;
        this.is_merge = detail.is_merge;
        this.remark = detail.remark;
        this.phase_type = detail.phase_type;
    }
    public String phase_type;
    public String project_price;
    private int is_merge; //是否合并阶段（1是，0否）
    private String remark;
}
