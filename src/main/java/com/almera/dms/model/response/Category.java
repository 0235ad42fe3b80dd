/*
 * Describes one filter category, which arrives either as a flat option list or as titled groups.
 * generateSection flattens the groups into CategorySection rows, and getSection returns that list.
 * generateSection must run first, or getSection returns null.
 */
package com.almera.dms.model.response;

import com.almera.dms.model.CategorySection;
import com.almera.dms.model.FilterCategory;

import java.util.ArrayList;
import java.util.List;

public class Category {

    //{"name":"全部分类","option":[{"option_id":"","text":"不限"},{"option_id":"1","text":"进项发票"}]}
    public String name;
    public List<Option> option;

    public int column;
    public String param;

    private List<OptionGroup> group_list;
    private List<CategorySection> sections;

    /**
     * Each call replaces sections with a fresh list, left empty when there are no groups. Example:
     * group A with two items and group B with one give five rows in the order A, A1, A2, B, B1,
     * and each item row carries this category's param. Every group's option_list must be non-null,
     * because the loop iterates it directly.
     */
    public void generateSection() {
        sections = new ArrayList<>();
        if (group_list == null || group_list.isEmpty()) {
            return;
        }
        for (OptionGroup optionGroup : group_list) {
            sections.add(new CategorySection(new FilterCategory(optionGroup)));
            for (OptionItem item : optionGroup.option_list) {
                sections.add(new CategorySection(new FilterCategory(param, item)));
            }

        }
    }

    public List<CategorySection> getSection() {
        return sections;
    }

    public static class Option {
        public String option_id;
        public String text;
        public int type;        //0 默认样式 1隐藏图标
    }

    public static class OptionGroup {
        public String title;

        List<OptionItem> option_list;

        public List<OptionItem> getOption_list() {
            return option_list;
        }

        public void setOption_list(List<OptionItem> option_list) {
            this.option_list = option_list;
        }
    }

    public static class OptionItem {
        public String option_id;
        public String text;
    }

    public List<OptionGroup> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(List<OptionGroup> group_list) {
        this.group_list = group_list;
    }
}
