/*
 * Binds nothing: convert is empty, the protected constructor passes layout id 0, and only
 * subclasses or same-package code can create it.
 */
package com.almera.dms.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PriceDetailAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }

    protected PriceDetailAdapter() {
        super(0);
    }

}
