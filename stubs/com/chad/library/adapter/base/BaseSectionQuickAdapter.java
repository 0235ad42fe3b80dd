/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): an adapter over section
 * entries; header entries (isHeader) use the section head layout and convertHead, the others the item layout
 * and convert.
 */
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    public static final int SECTION_HEADER_VIEW = 0x10000444;

    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    /** Fills a section header row. */
    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        // isBuiltInType leaves SECTION_HEADER_VIEW out, so in a grid these rows take an item's
        // span, while the library gives section headers the full width.
        return getData().get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return viewType == SECTION_HEADER_VIEW
                ? createBaseViewHolder(parent, mSectionHeadResId)
                : super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(K holder, int dataPosition) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) convertHead(holder, getItem(dataPosition));
        else super.bindItem(holder, dataPosition);
    }
}
