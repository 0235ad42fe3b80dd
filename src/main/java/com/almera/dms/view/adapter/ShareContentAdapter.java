/*
 * Binds share ranking entries into a ContentRankItemView, choosing between the detail and the
 * summary rendering by a flag fixed at construction.
 */
package com.almera.dms.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.response.ShareRankList;
import com.almera.dms.view.component.ContentRankItemView;

public class ShareContentAdapter extends BaseQuickAdapter<ShareRankList.Rank, BaseViewHolder> {
    private boolean detailMode;

    public ShareContentAdapter(boolean detailMode) {
        super(R.layout.item_content);
        this.detailMode = detailMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareRankList.Rank item) {
        ContentRankItemView contentRankItem = helper.getView(R.id.content);
        // Detail mode sets the guide label before filling in the detail rank; otherwise only the
        // plain rank is set.
        if (detailMode) {
            contentRankItem.setGuideLabel();
            contentRankItem.setContentDetailRank(item);
        } else {
            contentRankItem.setContentRank(item);
        }

    }
}
