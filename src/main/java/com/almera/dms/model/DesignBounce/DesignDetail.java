/*
 * The full detail of one decoration project: owner, designer, manager, introducer and address
 * strings, money totals as strings, int can_* flags, option maps, and lists of price logs,
 * leaders, checks, attachments, phases, payment requests, change logs, check details and
 * approvals. Its nested types are reused elsewhere: PhaseDetail feeds PayPlan and PayChangePlan
 * and fills DecorationProjectChange, and ApproveLog fills AcceptanceCertificate and
 * PayRequestResult. The nested types mix static and inner classes.
 */
package com.almera.dms.model.DesignBounce;

import com.almera.dms.model.response.Result;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DesignDetail extends Result {

    public String project_id;

    public String project_order_id;

    public String code;

    public String user_id;

    public String user_name;

    public String user_phone;

    public String user_contact;

    public String contract_time;

    public String house_area;

    /**
     * Money values such as the final prices and payment totals are strings; parse them before any
     * sum or comparison.
     */
    public String final_design_price;

    public String final_project_price;

    public String final_price;

    public String check_material_price;

    public String no_check_material_price;

    public String price;

    public String payment;

    public String no_payment;

    public String designer_shop;

    public String designer_name;

    public String designer_phone;

    public String designer_shop_name;

    public String record_remark;

    public String manager_id;

    public String manager_name;

    public String manager_phone;

    public String project_status;

    public String phase_change_status;

    public String is_introducer;

    public String introducer_name;

    public String introducer_phone;

    public String estate;

    public String block;

    public String cell;

    public String room;

    public String decoration_type_name;

    public String house_type_name;

    public String decoration_type;

    public String house_type;

    public String is_rebate;

    public String remark;

    /**
     * Int flags; the code sets no range for them, unlike PhaseDetail.is_merge, which is commented
     * as 1 or 0.
     */
    public int can_project_price;

    public int can_design_price;

    public int can_designer;

    public int can_builder;

    public int can_attach;

    public int can_material;

    public int can_check;

    public int can_phase;

    public Map<String, String> arr_decoration_type;

    public Map<String, String> arr_house_type;


    public List<ProjectPriceLog> arr_project_price_log;

    public List<DesignLeader> arr_designer;

    public List<BuilderLeader> arr_builder;

    public List<Leader> arr_leader;

    public List<Check> arr_check;

    public List<Attach> arr_attach;

    public List<PhaseDetail> arr_phase_detail;

    public List<PayApply> arr_pay_apply;

    public List<ChangeLog> arr_change_log;

    public List<CheckDetail> arr_build_check_detail;

    public List<ApproveLog> arr_approve_log;

    /**
     * ProjectPriceLog, Check, ChangeLog and ApproveLog are non-static inner classes, so creating
     * one needs an enclosing DesignDetail (detail.new Check()).
     */
    public class ProjectPriceLog {

        public String approve_status;

        public String approve_status_name;

        public String approve_remark;
    }

    public class Check {

        public String phase_type;

        public String phase_type_name;

        public String check_time;

        public String status;
        public String step_status;
    }

    /**
     * Static, so it can be built standalone; the constructor sets only file_name and file_url,
     * leaving attach_id, type and file_size null.
     */
    public static class Attach {

        public String attach_id;

        public String file_name;

        public String file_url;

        public String type;

        public String file_size;

        public Attach(String name, String url) {
            this.file_name = name;
            this.file_url = url;
        }
    }

    public static class PhaseDetail {
        /**
         * The field initializer sets isOpen to true first and this assignment then replaces it, so
         * the passed value always wins; there is no no-arg constructor.
         */
        public PhaseDetail(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public boolean isOpen = true;
        public String phase_id;

        public String name;

        public String remark;

        public String design_price;

        public String project_price;

        public String phase_type_name;

        public String phase_type;

        public String material_price;

        public String approve_status;

        public String pay_status_name;

        public String pay_status;

        public int is_merge; //是否合并阶段（1是，0否）

        /**
         * merge_phase_id and merge_phase_name identify the merged phase this phase sits in and are
         * read together with is_merge.
         */
        public String merge_phase_id; //所在合并阶段id

        public String merge_phase_name; //合并阶段名称
    }

    public class ChangeLog implements Serializable{

        public String admin_name;

        public String add_time;

        public List<String> content_show;
    }

    public class ApproveLog implements Serializable {

        public String approve_status;

        public String approve_status_name;

        public String approve_time;

        public String remark;
        public String approve_user_name;
    }

    /**
     * Static nested class; ratio and money are strings.
     */
    public static class CheckDetail {

        public String name;

        public String ratio;

        public String money;
    }
}
