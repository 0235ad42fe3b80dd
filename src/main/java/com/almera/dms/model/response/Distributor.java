/*
 * Holds a distributor's balances, identity-card details and certification status, all as strings.
 */
package com.almera.dms.model.response;

public class Distributor {
    public String reward;
    public String reward_freeze;
    public String commission;
    public String commission_freeze;
    public String status;
    public String name;
    public String status_name;
    public String idcard_no;
    public String idcard_expire;
    public String approve_remark;
    public String idcard_front_pic;
    public String idcard_back_pic;
    public String phone;
    // 认证状态。N：未申请，A审核中，P成功，R失败

    public boolean isAuthenticationSuccess() {
        // Only status "P" counts as success; null or any other code returns false.
        return "P".equals(status);
    }
}
