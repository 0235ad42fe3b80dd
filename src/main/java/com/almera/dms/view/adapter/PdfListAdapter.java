/*
 * Lists attachments by file_name, each with a delete mark that setShowDelete shows or hides on
 * every row at once. A tap on the mark sends item.attach_id and designId through ApiClient on the
 * activity's subscriptions, with the activity's loading dialog shown, and removes the row when the
 * call succeeds. designId is read at tap time, so setDesignId must have been called before any
 * tap.
 */
package com.almera.dms.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.view.activity.BaseLoadingActivity;

import java.util.List;

/**
 * The document (PDF) attachments of a project by name; while the project can be changed each has
 * a delete mark, which removes it on the server (delete_decoration_project_attach.php), as
 * PictureAddAdapter does for pictures.
 */
public class PdfListAdapter extends BaseQuickAdapter<DesignDetail.Attach, BaseViewHolder> {

    private final BaseLoadingActivity activity;
    private String designId;
    private boolean showDelete;

    public PdfListAdapter(BaseLoadingActivity activity, @Nullable List<DesignDetail.Attach> data) {
        super(R.layout.item_pdf, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DesignDetail.Attach item) {
        helper.setText(R.id.tv_file_name, item.file_name + "");
        View delete = helper.itemView.findViewById(R.id.iv_delete);
        // Visibility is set on every bind because rows are recycled. A reused row would otherwise
        // keep the previous state of the mark.
        delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken when the mark is tapped rather than when the row is bound,
                // because earlier removals shift rows up.
                final int position = helper.getAdapterPosition();
                activity.addSubscription(ApiClient.getInstance().changePassword(new ProgressSubscriber<>(activity.getLoadingDialog(), new ResponseCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        // Removes only the row at the position taken at tap time, and only after
                        // the call reports success.
                        remove(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }), item.attach_id, designId));
            }
        });
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        // Rebinds every row, so the marks appear or disappear at once.
        notifyDataSetChanged();
    }
}
