/*
 * Holds home-screen data: user type, income, statistics, and menu modules both as a flat list and
 * grouped by category.
 */
package com.almera.dms.model.response;

import java.util.List;

public class HomeInfo extends Result {

    public String user_type;
    public String income;
    public List<Module> module_list;
    public List<Stat> stat;

    public List<ModuleCategory> module_category_list;

    public static class Stat {
        public String name;
        public String value;
    }

    /**
     * ModuleCategory and Module are non-static inner classes, so building either in code needs an
     * enclosing HomeInfo.
     */
    public class ModuleCategory {
        public String cate_name;
        public List<Module> menu;
    }

    public class Module {
        public String pic;
        public String title;
        public String url;
        public String type;
    }


    /**
     * True only for type "A"; any other code, including null, returns false.
     */
    public boolean isNotDistribution() {
        return "A".equals(user_type);  //   C 分销员  A会员
    }
}
