/*
 * Describes a customer as a sales manager sees them: contact data, the current manager, permission
 * flags as ints, and the managers the customer can be moved to. It also holds a log of past
 * actions with their products.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.NavigationUtils;

import java.util.List;

public class Customer extends Result {

    public String customer_id;

    public String name;
    public String phone;
    public String face;
    public String manager;          // 当前专员id
    public String manager_name;     // 当前专员name
    public int can_call;                // 是否可以拨打电话
    /**
     * isAssign treats only 1 as true, so 2 and 3 give false there.
     */
    public int can_assign;              // 是否可以分配 1大主管 2直属专员 3管理
    public int can_oper;                // 是否可以操作专员管理客户
    public List<Manager> opt_manager;   // 可转移专员列表
    public int follow;                  // 是否关注用户 0未关注 1关注
    public int unread;
    public String act_time;             // 上次命令时间
    public String act;                  // 上次操作命令 T 电话 W 微信 F 具体命令
    public String act_name;             // 上次操作销售人员
    public String act_title;             // 上次操作内容
    public List<ActiveLog> act_log;
    public static class ActiveLog {
        public String name;             // 名称
        public String desc;             // :备注
        public String act_time;         // 操作时间
        public String address;
        public String relation_id;
        public String act;              // 上次操作命令 T 电话 W 微信 F 具体命令
        public List<Prod> prod_list;

        /**
         * Private and read through getPrice, which first passes it through
         * NavigationUtils.checkNotNull.
         */
        private String price;

        public String getPrice() {
            NavigationUtils.checkNotNull(price);
            return price;
        }
    }

    public static class Prod {
        public String name;
        public String amount;
    }

    public static class Manager {
        public String name;
        public String manager_id;
    }


    public boolean isAssign() {
        return can_assign == 1;
    }

    public boolean isFollow() {
        return follow == 1;
    }

    /**
     * Writes the same field that showRedPoint reads, so setting 1 turns the marker on and any
     * other value turns it off.
     */
    public void setUnRead(int unRead) {
        unread = unRead;
    }

    public boolean showRedPoint() {
        return unread == 1;
    }

}
