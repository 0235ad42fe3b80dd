/*
 * Renders settlement orders, styling each row's status pill and an action button whose label and
 * visibility depend on the order status and on whether the session's shop type is "M". Tapping the
 * action button or the row opens the order detail screen for a result from the fragment's
 * activity, with request code 1 and keyed by supply_chain_order_id. The row passes the order's
 * status only when the action button is showing, and an empty status otherwise. The adapter also
 * keeps a list of selected orders, with a toggle that rebinds every row.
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
import com.almera.dms.model.Supply.OrderResult;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.view.activity.DesignBounce.Settlement.OrderDetailActivity;
import com.almera.dms.view.activity.DesignBounce.Settlement.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class SettlementAdapter extends BaseQuickAdapter<OrderResult.Order, BaseViewHolder> {
    /**
     * The fragment supplies the activity that starts the detail screen, and getActivity returns
     * null while the fragment is detached, so rows must only be tapped while it is attached.
     */
    private OrderListFragment fragment;
    /**
     * Membership is tested with contains and remove, so selection follows Order's equals.
     */
    private List<OrderResult.Order> selectedOrders = new ArrayList<>();

    public SettlementAdapter(OrderListFragment fragment, @Nullable List<OrderResult.Order> data) {
        super(R.layout.item_settlement_order, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderResult.Order order) {
        ImageView select = holder.itemView.findViewById(R.id.select);
        TextView actionBtn = holder.itemView.findViewById(R.id.action_btn);
        TextView statusText = holder.itemView.findViewById(R.id.status);
        TextView typeText = holder.itemView.findViewById(R.id.type);

        // Views are recycled, so the type label, action button and check icon are reset on every
        // bind before the status switch decides what to show.
        typeText.setVisibility(View.GONE);
        actionBtn.setVisibility(View.GONE);

        GradientDrawable selectBackground = DrawableUtils.createStrokedHexIntDrawable("#3577F2", 2, 1);
        actionBtn.setBackground(selectBackground);

        select.setVisibility(View.GONE);
        // This makes the button visible again, and the status switch below then hides or shows it.
        // A status that matches no case keeps it visible, with whatever label the recycled view
        // last had.
        holder.setVisible(R.id.action_btn,true);

        if(selectedOrders.contains(order)){
            select.setImageResource(R.drawable.check_on);
        }else{
            select.setImageResource(R.drawable.check_off);
        }

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedOrders.contains(order)){
                    selectedOrders.remove(order);
                }else{
                    selectedOrders.add(order);
                }
                // Rebinds every row so each check icon matches the updated list.
                notifyDataSetChanged();
            }
        });

        //订单状态文本框
        statusText.setText(order.status_name+"");
        // Switching on a null String throws NullPointerException, so each order needs a status.
        // Example: status "S" with shop type "M" hides the button, while any other shop type shows
        // it labelled "订单确认".
        switch (order.status) {
            case "N":
                statusText.setTextColor(Color.parseColor("#f2b035"));
                GradientDrawable background = DrawableUtils.createStrokedHexRadiusDrawable("#f2b035", 2, 0.5f);
                statusText.setBackground(background);
                if(UserSession.getShopType().equals("M")){
                    actionBtn.setVisibility(View.VISIBLE);
                    actionBtn.setText("编辑");
                }else{
                    actionBtn.setVisibility(View.GONE);
                }
                break;
            case "S":
                statusText.setTextColor(Color.parseColor("#3577F2"));
                background = DrawableUtils.createStrokedHexRadiusDrawable("#3577F2", 2, 0.5f);
                statusText.setBackground(background);
                if(UserSession.getShopType().equals("M")){
                    actionBtn.setVisibility(View.GONE);
                }else{
                    actionBtn.setVisibility(View.VISIBLE);
                    actionBtn.setText("订单确认");
                }
                break;
            case "D":
                statusText.setTextColor(Color.parseColor("#F23548"));
                background = DrawableUtils.createStrokedHexRadiusDrawable("#F23548", 2, 0.5f);
                statusText.setBackground(background);
                if(UserSession.getShopType().equals("M")){
                    actionBtn.setVisibility(View.VISIBLE);
                    actionBtn.setText("返点清算");
                }else{
                    actionBtn.setVisibility(View.GONE);
                }
                break;
            case "C":
                statusText.setTextColor(Color.parseColor("#3577F2"));
                background = DrawableUtils.createStrokedHexRadiusDrawable("#3577F2", 2, 0.5f);
                statusText.setBackground(background);
                if(UserSession.getShopType().equals("M")){
                    actionBtn.setVisibility(View.GONE);
                }else{
                    actionBtn.setVisibility(View.VISIBLE);
                    actionBtn.setText("清算确认");
                }
                break;
            case "P" :
                statusText.setTextColor(Color.parseColor("#8F8F90"));
                background = DrawableUtils.createStrokedHexRadiusDrawable("#8F8F90", 2, 0.5f);
                statusText.setBackground(background);
                if(UserSession.getShopType().equals("M")){
                    actionBtn.setVisibility(View.VISIBLE);
                    actionBtn.setText("返点清算");
                }else{
                    actionBtn.setVisibility(View.GONE);
                }
                break;
            case "F" :
                statusText.setTextColor(Color.parseColor("#8F8F90"));
                background = DrawableUtils.createStrokedHexRadiusDrawable("#8F8F90", 2, 0.5f);
                statusText.setBackground(background);
                // "F" hides the button for every shop type, so rows in this state open the detail
                // screen with an empty status.
                actionBtn.setVisibility(View.GONE);
                break;
        }

        // Concatenating with "" turns a null name into the text "null" rather than failing.
        holder.setText(R.id.user_name,order.user_name+"");
        holder.setText(R.id.user_phone,"手机号码："+ order.user_phone);

        // Shop type "M" shows the designer on this line, and other shop types show the shop
        // instead.
        if(UserSession.getShopType().equals("M")){
            holder.setText(R.id.shop,"设计师："+ order.designer_name);
        }else{
            holder.setText(R.id.shop,"店铺："+ order.shop_name);
        }

        holder.setText(R.id.price,"销售合同金额："+ order.price +"元");

        holder.setOnClickListener(R.id.action_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getActivity().startActivityForResult(OrderDetailActivity.createStatusIntent(fragment.getActivity(), order.status, true).putExtra("supply_chain_order_id", order.supply_chain_order_id), 1);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's visibility, set by the status switch, decides whether the detail
                // screen opens with the order's status or with an empty one.
                if(actionBtn.getVisibility() == View.VISIBLE){
                    fragment.getActivity().startActivityForResult(OrderDetailActivity.createStatusIntent(fragment.getActivity(), order.status, true).putExtra("supply_chain_order_id", order.supply_chain_order_id), 1);
                }else{
                    fragment.getActivity().startActivityForResult(OrderDetailActivity.createStatusIntent(fragment.getActivity(), "", true).putExtra("supply_chain_order_id", order.supply_chain_order_id), 1);
                }
            }
        });
    }
}
