/*
 * Material payment requests with checked and unchecked material price totals as strings.
 */
package com.almera.dms.model.DesignBounce;

import com.almera.dms.model.response.Result;

import java.util.List;

public class PayApplyResult extends Result {

    public String check_material_price;

    public String no_check_material_price;

    public List<PayApply> material;
}
