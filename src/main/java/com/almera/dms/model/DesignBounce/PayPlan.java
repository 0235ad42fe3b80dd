/*
 * Copies name, phase_id and the project, design and material prices from a PhaseDetail at
 * construction; later changes to the detail don't reach it.
 */
package com.almera.dms.model.DesignBounce;

public class PayPlan {
    public PayPlan(DesignDetail.PhaseDetail detail) {
        this.name = detail.name;
        this.phase_id = detail.phase_id;
        this.project_price = detail.project_price;
        this.design_price = detail.design_price;
        this.material_price = detail.material_price;
    }

    public String phase_id;
    public String project_price;
    public String design_price;
    public String material_price;
    public String name;
}
