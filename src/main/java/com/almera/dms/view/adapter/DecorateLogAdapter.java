/*
 * Binds each decoration log entry to an item_log row with the author's face, name, time and text,
 * a phase label, a three-column grid of the entry's pictures, a shown marker and an action button.
 * The action button is visible only on entries whose admin_id matches the signed-in admin. Its tap
 * goes to the optional OnItemActionListener with the row's current position and the entry.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DecorateLog.DecorateLog;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.ShapeImageView;
import com.almera.dms.view.component.SmartImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecorateLogAdapter extends BaseQuickAdapter<DecorateLog.Log, BaseViewHolder> {

    private OnItemActionListener listener;
    private BaseActivity activity;

    public DecorateLogAdapter(BaseActivity activity, @Nullable List<DecorateLog.Log> data) {
        super(R.layout.item_log, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DecorateLog.Log item) {
        SmartImageView face = (ShapeImageView) helper.itemView.findViewById(R.id.item_log_face);
        TextView name = helper.itemView.findViewById(R.id.item_log_name);
        TextView update_time = helper.itemView.findViewById(R.id.item_log_time);
        TextView content = helper.itemView.findViewById(R.id.item_log_content);
        RecyclerView img_content = helper.itemView.findViewById(R.id.item_log_img_content);
        // A new grid manager and picture adapter are made on every bind, so a recycled row never
        // keeps the previous entry's images.
        img_content.setLayoutManager(new GridLayoutManager(activity, 3));
        ArrayList<String> imageUrls = new ArrayList<>();
        // pic_url holds comma-separated URLs, so "a.jpg,b.jpg" becomes two grid cells, while an
        // empty string leaves the list empty. Copying into an ArrayList turns the fixed-size
        // Arrays.asList result into a resizable list.
        if (CommonUtils.isNotEmptyString(item.pic_url)) {
            List<String> list = Arrays.asList(item.pic_url.split(","));
            imageUrls = new ArrayList<>(list);
        }
        img_content.setAdapter(new ViewPictureAdapter(imageUrls, activity));
        final TextView action_type = helper.itemView.findViewById(R.id.item_log_actiontype);
        TextView action = helper.itemView.findViewById(R.id.item_log_action);
        face.setImageUrl(item.face);
        name.setText(item.admin_user);
        update_time.setText(item.update_time);
        content.setText(item.content);
        String phase_type_name = item.phase_type_name;
        // With a craft name the label joins phase and craft with a hyphen, so phase A with craft B
        // shows "A-B"; otherwise only the phase name is shown.
        if (CommonUtils.isNotEmptyString(item.phase_craft_name)) {
            action_type.setText(phase_type_name + "-" + item.phase_craft_name);
        } else {
            action_type.setText(item.phase_type_name);
        }

        TextView is_show = helper.itemView.findViewById(R.id.item_log_isshow);
        final ImageView is_show_ = helper.itemView.findViewById(R.id.item_log_isshow_);
        // Only is_show equal to 1 shows the marker text and icon; any other value hides both with
        // GONE.
        if (item.is_show == 1) {
            is_show.setVisibility(View.VISIBLE);
            is_show_.setVisibility(View.VISIBLE);
        } else {
            is_show.setVisibility(View.GONE);
            is_show_.setVisibility(View.GONE);
        }
        if (item.admin_id.equals(UserSession.getAdminId())) {
            action.setVisibility(View.VISIBLE);
        } else {
            action.setVisibility(View.GONE);
        }
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, not bind time, so it stays correct after
                    // items above this row are added or removed.
                    listener.onItemAction(helper.getAdapterPosition(), item);
                }
            }
        });
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onItemAction(int position, DecorateLog.Log item);
    }
}
