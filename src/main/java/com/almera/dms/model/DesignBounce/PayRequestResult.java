/*
 * A payment request form: mall and shop names, usable money, amount and remark as strings, an
 * arr_mall string map and an approval history from DesignDetail.ApproveLog.
 */
package com.almera.dms.model.DesignBounce;

import com.almera.dms.model.response.Result;

import java.util.List;
import java.util.Map;

public class PayRequestResult extends Result {

    public String mall_id;

    public String mall_name;

    public String can_use_money;

    public String material_id;

    public String money;

    public String remark;

    public String shop_name;

    public String user_name;

    public String designer_name;

    public Map<String, String> arr_mall;

    public List<DesignDetail.ApproveLog> arr_approve_log;
}
