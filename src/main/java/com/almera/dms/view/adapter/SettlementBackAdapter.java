/*
 * Renders transfer records in the same row layout as the order list, with a type label, a status
 * pill and a tick box for picking transfers. Selection is a list of Tran objects matched by
 * trans_id, so ticks survive a reload that brings new objects with the same ids. Rows in status
 * "S" or "P" show a disabled box. Tapping any row opens the detail screen by trans_id with an
 * empty status, without waiting for a result.
 */
package com.almera.dms.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.TranResult;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.view.activity.DesignBounce.Settlement.OrderDetailActivity;
import com.almera.dms.view.activity.DesignBounce.Settlement.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class SettlementBackAdapter extends BaseQuickAdapter<TranResult.Tran, BaseViewHolder> {
    private OrderListFragment fragment;
    /**
     * Read by callers through getSelectedTrans and replaced wholesale by setSelectedTrans.
     */
    private List<TranResult.Tran> selectedTrans = new ArrayList<>();

    public SettlementBackAdapter(OrderListFragment fragment, @Nullable List<TranResult.Tran> data) {
        super(R.layout.item_settlement_order, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, TranResult.Tran tran) {
        ImageView select = holder.itemView.findViewById(R.id.select);
        TextView actionBtn = holder.itemView.findViewById(R.id.action_btn);
        TextView statusText = holder.itemView.findViewById(R.id.status);
        TextView typeText = holder.itemView.findViewById(R.id.type);

        typeText.setVisibility(View.GONE);
        actionBtn.setVisibility(View.GONE);

        // A recycled row may have been disabled by an earlier "S" or "P" bind, so the box is made
        // visible and clickable again here.
        select.setVisibility(View.VISIBLE);
        select.setClickable(true);
        holder.setVisible(R.id.action_btn,false);

        select.setImageResource(R.drawable.un_select);
        // Matching compares trans_id with equals, so every stored Tran needs a non-null trans_id.
        for (int i=0; i< selectedTrans.size(); i++) {
            if (selectedTrans.get(i).trans_id.equals(tran.trans_id)) {
                select.setImageResource(R.drawable.check_on);
            }
        }

        // This listener is attached before the status switch because setOnClickListener marks the
        // view clickable again, and the later setClickable(false) is what keeps "S" and "P" rows
        // from toggling.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan runs to the end of the list, so when ids repeat the last match is the
                // one removed. Example: ids [a, b, a] and a tap on a removes index 2, leaving [a,
                // b].
                int index = -1;
                for (int i=0; i< selectedTrans.size(); i++) {
                    if (selectedTrans.get(i).trans_id.equals(tran.trans_id)) {
                        index = i;
                    }
                }

                // The icon is flipped in place, and other rows are not rebound.
                if (index > -1) {
                    select.setImageResource(R.drawable.un_select);
                    selectedTrans.remove(index);
                } else {
                    select.setImageResource(R.drawable.check_on);
                    selectedTrans.add(tran);
                }
            }
        });

        //转账类型文本框
        typeText.setText(tran.type_name+"");
        // Only types "P" and "T" get a visible coloured label. Any other non-null type hides it,
        // and a null type throws.
        switch (tran.type) {
            case "P":
                typeText.setVisibility(View.VISIBLE);
                typeText.setTextColor(Color.parseColor("#3577F2"));
                GradientDrawable background = DrawableUtils.createSolidHexDrawable("#293577F2", 2.0F);
                typeText.setBackground(background);
                break;
            case "T":
                typeText.setVisibility(View.VISIBLE);
                typeText.setTextColor(Color.parseColor("#F2B035"));
                background = DrawableUtils.createSolidHexDrawable("#29F2B035", 2.0F);
                typeText.setBackground(background);
                break;
            default:
                typeText.setVisibility(View.GONE);
                break;
        }

        //订单状态文本框
        statusText.setText(tran.status_name+"");
        switch (tran.status) {
            case "N":
                statusText.setTextColor(Color.parseColor("#f2b035"));
                GradientDrawable background = DrawableUtils.createStrokedHexRadiusDrawable("#f2b035", 2, 0.5f);
                statusText.setBackground(background);
                break;
            case "S":
                // This overrides any tick drawn above, so "S" and "P" rows always show the
                // un_clickable icon, whether or not they are in the selection list.
                select.setClickable(false);
                select.setImageResource(R.drawable.un_clickable);

                statusText.setTextColor(Color.parseColor("#3577F2"));
                background = DrawableUtils.createStrokedHexRadiusDrawable("#3577F2", 2, 0.5f);
                statusText.setBackground(background);
                break;
            case "D":
                statusText.setTextColor(Color.parseColor("#F23548"));
                background = DrawableUtils.createStrokedHexRadiusDrawable("#F23548", 2, 0.5f);
                statusText.setBackground(background);
                break;
            case "P" :
                select.setClickable(false);
                select.setImageResource(R.drawable.un_clickable);

                statusText.setTextColor(Color.parseColor("#8F8F90"));
                background = DrawableUtils.createStrokedHexRadiusDrawable("#8F8F90", 2, 0.5f);
                statusText.setBackground(background);
                break;
        }

        holder.setText(R.id.user_name,tran.user_name+"");
        holder.setText(R.id.user_phone,"手机号码："+ tran.user_phone);
        holder.setText(R.id.shop,"设计师："+ tran.designer_name);
        holder.setText(R.id.price,"销售合同金额："+ tran.price +"元");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty status, false and only trans_id, and uses startActivity, so no
                // result comes back to the fragment.
                fragment.getActivity().startActivity(OrderDetailActivity.createStatusIntent(fragment.getActivity(), "", false).putExtra("trans_id", tran.trans_id));
            }
        });
    }

    /**
     * Returns the live list, so callers see the adapter's selection and can change it directly.
     */
    public List<TranResult.Tran> getSelectedTrans() {
        return selectedTrans;
    }

    /**
     * Keeps the caller's list as the selection, and rows already bound keep their icons until they
     * are rebound.
     */
    public void setSelectedTrans(List<TranResult.Tran> trans) {
        this.selectedTrans = trans;
    }
}
