/*
 * A list of decoration projects with an int can_add flag and two string maps for status and
 * decoration type; each Decoration carries int flags.
 */
package com.almera.dms.model.DesignBounce;

import com.almera.dms.model.response.Result;

import java.util.List;
import java.util.Map;

public class DecorationResult extends Result {

    public int can_add;
    public List<Decoration> decoration;

    /**
     * A string-to-string map kept beside each entry's status and status_name.
     */
    public Map<String, String> arr_status;

    public Map<String, String> arr_decoration_type;

    /**
     * Non-static inner class, so each Decoration needs an enclosing DecorationResult.
     */
    public class Decoration {

        public String project_id; //项目id

        public String address; //项目地址

        public String user_name; //业主名称

        public String user_phone; //业主手机

        public String decoration_type; //装修类型

        public String decoration_type_name; //装修类型名
        public String house_type_name;
        public String contract_time; //合同时间

        public String house_area; //房屋面积

        public String status; //状态

        public String status_name; //状态名

        public String leader_names; //负责人

        public int can_edit; //编辑（成功未启动）

        public int can_log; //能否添加日志

        public int is_creator;

        public int can_design_price;

        public int can_project_price;
    }
}
