/*
 * Holds an activity detail payload: the activity record plus the current user's name, phone,
 * reward and face values. ActivityBeen keeps every value as a string and exposes two derived
 * readers, getStatusStr and isJoin, that turn coded strings into display text or a flag.
 * ActivityList reuses the same ActivityBeen type for its entries.
 */
package com.almera.dms.model.response;

public class ActivityDetail extends Result {
    public ActivityBeen activity;
    public User user;


    public static class ActivityBeen {
        public String activity_id;
        public String name;                         // 活动名称
        public String pic_url;                      // 活动图片
        public String begin_time;                   // 开始时间
        public String end_time;                     // 结束时间
        public String area;                         // 活动区域
        public String phase;                        // 期数
        public String join;                         // 是否参与
        public String apply_money;                  // 报名费
        public String status;                       // 状态 B进行中 E已结束
        public String score_info_url;               // 积分说明
        public String action_log_url;               // 有效动作
        public String personal_ranking_list_url;    // 个人积分排行榜
        public String score_ranking_list_url;     // 个人积分光荣帖
        public String team_ranking_list_url;        // 团队积分排行榜
        public String team_score_ranking_list_url;  // 团队积分光荣榜
        public String shop_ranking_list_url;        // 店铺积分排行榜
        public String shop_score_ranking_list_url;  // 店铺积分光荣榜

        /**
         * Maps the two known status codes to their labels. Any other value, including null, yields
         * an empty string, because the literal is the receiver of equals.
         */
        public String getStatusStr() {
            String statusStr = "";
            if ("E".equals(status)) {
                statusStr = "已结束";
            } else if ("B".equals(status)) {
                statusStr = "进行中";
            }
            return statusStr;
        }

        /**
         * True only for the exact string "1"; null, "0" or "true" all give false.
         */
        public boolean isJoin() {
            return "1".equals(join);
        }
    }

    public static class User {
        public String name;
        public String phone;
        public String reward;
        public String face;
    }
}
