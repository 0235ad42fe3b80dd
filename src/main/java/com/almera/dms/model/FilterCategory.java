/*
 * One row of a filter list: either a group title taken from an OptionGroup, or a selectable option
 * with its parameter name, option id and text.
 */
package com.almera.dms.model;

import com.almera.dms.model.response.Category;

public class FilterCategory {
    //二级category
    public String title;
    //各类名称
    public String name;
    //参数名
    public String param;
    //其他
    public String text;
    public String option_id;

    public FilterCategory(Category.OptionGroup option) {
        this.title = option.title;
    }

    /**
     * Leaves title null, so CategorySection keeps this entry as an item, not a header.
     */
    public FilterCategory(String param, Category.OptionItem item) {
        this.param = param;
        this.option_id = item.option_id;
        this.text = item.text;
    }
}
