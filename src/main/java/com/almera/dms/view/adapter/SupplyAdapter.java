/*
 * Lists supply entries with the customer name, phone, designer and project address, and lets the
 * user open the phone dialer for the customer or the designer. The session's shop type, checked
 * against "M", picks the row layout at construction and also which call icon each row shows. An
 * icon is hidden whenever its number is empty.
 */
package com.almera.dms.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.Supply;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;

import java.util.List;

public class SupplyAdapter extends BaseQuickAdapter<Supply.SippyContent, BaseViewHolder> {

    private BaseLoadingActivity activity;

    public SupplyAdapter(BaseLoadingActivity activity, @Nullable List<Supply.SippyContent> data) {
        // The layout is chosen once, here. If the shop type changes after construction, rows keep
        // this layout, while convert reads the shop type afresh on each bind.
        super(UserSession.getShopType().equals("M") ? R.layout.item_supply_merchant : R.layout.item_supply, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Supply.SippyContent item) {
        TextView userNameText = helper.itemView.findViewById(R.id.supply_user_name);
        TextView labelText = helper.itemView.findViewById(R.id.label);
        TextView phoneText = helper.itemView.findViewById(R.id.phone);
        TextView designerText = helper.itemView.findViewById(R.id.designer);
        TextView addressText = helper.itemView.findViewById(R.id.address);

        // The empty check guards the equals call, so a null type just hides the label.
        if (CommonUtils.isNotEmptyString(item.type) && item.type.equals("C")) {
            labelText.setVisibility(View.VISIBLE);
        } else {
            labelText.setVisibility(View.GONE);
        }
        userNameText.setText(item.user_name + "");
        phoneText.setText(item.user_phone + "");
        designerText.setText(item.designer_name + "");
        // A null address shows as the text "null" after the prefix.
        addressText.setText("项目地址：" + item.address);

        if (UserSession.getShopType().equals("M")) {
            helper.itemView.findViewById(R.id.designer_icon).setVisibility(View.VISIBLE);
            helper.itemView.findViewById(R.id.phone_icon).setVisibility(View.GONE);
        } else {
            helper.itemView.findViewById(R.id.designer_icon).setVisibility(View.GONE);
            helper.itemView.findViewById(R.id.phone_icon).setVisibility(View.VISIBLE);
        }

        // These checks run after the shop-type choice and can only hide icons, never show them.
        // Example: shop type "M" with an empty designer_phone leaves both icons hidden.
        if (!CommonUtils.isNotEmptyString(item.designer_phone)) {
            helper.itemView.findViewById(R.id.designer_icon).setVisibility(View.GONE);
        }
        if (!CommonUtils.isNotEmptyString(item.user_phone)) {
            helper.itemView.findViewById(R.id.phone_icon).setVisibility(View.GONE);
        }

        helper.itemView.findViewById(R.id.phone_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is checked again at tap time. ACTION_DIAL only opens the dialer with
                // the number filled in and does not place the call.
                if (CommonUtils.isNotEmptyString(item.user_phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + item.user_phone);
                    intent.setData(data);
                    activity.startActivity(intent);
                }
            }
        });

        helper.itemView.findViewById(R.id.designer_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNotEmptyString(item.designer_phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + item.designer_phone);
                    intent.setData(data);
                    activity.startActivity(intent);
                }
            }
        });
    }
}
