/*
 * Lists commission and withdrawal records. Each Tran keeps the payload as strings and reads
 * reward_status through exact-match helpers, so an unknown or null code makes every helper return
 * false.
 */
package com.almera.dms.model.response;

import java.util.List;

public class CommissionRecord extends Result {

    /**
     * trans : [{"log_id": "5","remark":"激活成功","add_time":"2017-01-28","money":"10.00","status":"2","order_id":"11234","type":"bonus"},{"log_id": "6","remark":"提现","add_time":"2017-01-28","money":"-10.00","status":"3","order_id":"11234","type":"withdraw"}]
     */

    public List<Tran> trans;

    public static class Tran {

        public String log_id;
        // 记录ID
        public String remark;
        // 备注
        public String add_time;
        // 创建时间
        public String money;
        // 金额
        public String status;
        // 状态值:1待分佣 2成功 3取消 4失败中
        public String order_id;
        // 订单号
        public String type;
        // 类型:page_info 积分说明 bonus 积分奖励 withdraw 积分提现
        public boolean isClick = false;
        public String log_text; // 记录文本
        public String account; // 账户
        public String withdraw_remark; // 说明
        private String reward_status;       // 账单客户分销
        private String commission_status;

        public boolean isInBillCustomerDistribution() {
            return "V".equals(reward_status);
        }

        /**
         * This method and isRefundCommission test the same "R" code, so they always return the
         * same value.
         */
        public boolean isRefundCustomerDistribution() {
            return "R".equals(reward_status);
        }

        /**
         * Matches only the whole string "IR". Because equals is exact, "IR" does not also satisfy
         * isNotPayInCommission.
         */
        public boolean isPayInAndRefundCommission() {
            return "IR".equals(reward_status);
        }

        public boolean isNotPayInCommission() {
            return "I".equals(reward_status);
        }

        public boolean isRefundCommission() {
            return "R".equals(reward_status);
        }
    }
}
