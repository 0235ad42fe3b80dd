/*
 * Wraps a FilterCategory as a section list entry and promotes titled categories to header rows.
 */
package com.almera.dms.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CategorySection extends SectionEntity<FilterCategory> {
    public CategorySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CategorySection(FilterCategory t) {
        super(t);
        // Only groups built from an OptionGroup get a title.
        if (t.title != null) {
            this.isHeader = true;
        }
    }
}
