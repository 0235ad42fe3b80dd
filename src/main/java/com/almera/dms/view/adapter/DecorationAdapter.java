/*
 * Fills one decoration-project row with the address, status name, customer name (with its type
 * when present), phone and contract time. It also wires a dial button and a log link that opens
 * the project's log list. The status text's colour and trailing icon are first chosen from the
 * status code, then may be overridden by the confirm or edit action. Slot 8's action text, slot
 * 7's leader line and the log link together decide whether slot 9, the bottom bar, is shown. Maps
 * passed to setExtras are not read.
 */
package com.almera.dms.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DecorationResult;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.DecorateLogListActivity;
import com.almera.dms.view.adapter.base.DataListAdapter;

import java.util.Map;

public class DecorationAdapter extends DataListAdapter<DecorationResult.Decoration> {

    /**
     * Used to start the dial and log activities and to load drawables. The same object is passed
     * to the base class as the Context.
     */
    private Activity activity;

    public DecorationAdapter(Activity activity) {
        super(activity, R.layout.item_decoration_list);
        this.activity = activity;
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.tv_log, R.id.status, R.id.name_type, R.id.phone, R.id.construct_time, R.id.iv_call, R.id.tv_leader, R.id.rl_status, R.id.ll_base, R.id.ll_bottom};
    }

    @Override
    public int getItemViewType(int position) {
        final DecorationResult.Decoration decoration = getList().get(position);
        // A row reports view type 1 when its status is neither "B" nor "F" and is_creator is 1;
        // every other row uses the base type. For example, status "N" with is_creator 1 gives 1,
        // while status "B" gives the base type whatever is_creator is.
        return !getList().get(position).status.equals("B") && !getList().get(position).status.equals("F") && getList().get(position).is_creator == 1 ? 1 : super.getItemViewType(position);
    }

    @Override
    protected void bindItem(int position, final DecorationResult.Decoration decoration) {
        TextView tvLog = findView(6, TextView.class);
        // Concatenating with "" turns a null field into the text "null" instead of passing null to
        // setText.
        findView(0, TextView.class).setText(decoration.address + "");
        findView(1, TextView.class).setText(decoration.status_name + "");
        if (decoration.decoration_type_name != null) {
            findView(2, TextView.class).setText(decoration.user_name + "(" + decoration.decoration_type_name + ")");
        } else {
            findView(2, TextView.class).setText(decoration.user_name + "");
        }
        findView(3, TextView.class).setText(decoration.user_phone + "");
        findView(4, TextView.class).setText(decoration.contract_time + "");

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        findView(5, ImageView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + decoration.user_phone);
                intent.setData(data);
                activity.startActivity(intent);
            }
        });
        tvLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the log list for this row's project_id.
                activity.startActivity(DecorateLogListActivity.createIntent(activity, decoration.project_id));
            }
        });
        // Hidden first so a recycled row does not keep an earlier action. Only the confirm and
        // edit branches below make it visible again.
        findView(8, TextView.class).setVisibility(View.GONE);
        // With leader names, the leader text is shown and slot 9 gets the drawable background.
        // Without them, the placeholder text is set but the view is INVISIBLE and slot 9 gets a
        // white background.
        if (CommonUtils.isNotEmptyString(decoration.leader_names)) {
            findView(7, TextView.class).setText("项目负责人：" + decoration.leader_names);
            findView(7, TextView.class).setVisibility(View.VISIBLE);
            findView(9, LinearLayout.class).setBackgroundResource(R.drawable.decoration_leader_ll_bg);
        } else {
            findView(7, TextView.class).setText("项目负责人：" + "未选择");
            // INVISIBLE, not GONE, is the state the bottom-bar check at the end tests for.
            findView(7, TextView.class).setVisibility(View.INVISIBLE);
            findView(9, LinearLayout.class).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // In both shop-type branches, "N" and "B" get one colour with the decoration_ok icon, and
        // any other status gets a second colour with the decoration_no icon.
        if ((UserSession.getShopType().equals("P")) || UserSession.getShopType().equals("T")) {
            switch (decoration.status) {
                case "N":
                case "B":
                    findView(1, TextView.class).setTextColor(Color.parseColor("#3577F2"));
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.decoration_ok);
                    // setCompoundDrawables draws the icon using its bounds, so the bounds are set
                    // to the intrinsic minimum size first. Without them the icon would have no
                    // size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    findView(1, TextView.class).setCompoundDrawables(null, null, drawable, null);
                    break;
                default:
                    findView(1, TextView.class).setTextColor(Color.parseColor("#8F8F90"));
                    Drawable drawable1 = activity.getResources().getDrawable(R.drawable.decoration_no);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    findView(1, TextView.class).setCompoundDrawables(null, null, drawable1, null);
            }
        } else {
            switch (decoration.status) {
                case "N":
                case "B":
                    findView(1, TextView.class).setTextColor(Color.parseColor("#3577F2"));
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.decoration_ok);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    findView(1, TextView.class).setCompoundDrawables(null, null, drawable, null);
                    break;
                default:
                    Drawable drawable1 = activity.getResources().getDrawable(R.drawable.decoration_no);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    findView(1, TextView.class).setCompoundDrawables(null, null, drawable1, null);
                    findView(1, TextView.class).setTextColor(Color.parseColor("#8F8F90"));
            }
        } if (decoration.can_design_price == 1 || (decoration.can_project_price == 1 && decoration.status.equals("W"))) {
            findView(8, TextView.class).setVisibility(View.VISIBLE);
            findView(8, TextView.class).setText("去确认");
            findView(1, TextView.class).setTextColor(Color.parseColor("#3577F2"));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.decoration_ok);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            findView(1, TextView.class).setCompoundDrawables(null, null, drawable, null);
        } else if (decoration.can_edit == 1 && decoration.status.equals("E")) {
            findView(8, TextView.class).setVisibility(View.VISIBLE);
            findView(8, TextView.class).setText("去修改");
            Drawable drawable = activity.getResources().getDrawable(R.drawable.decoration_no_ok);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            findView(1, TextView.class).setCompoundDrawables(null, null, drawable, null);
            findView(1, TextView.class).setTextColor(Color.parseColor("#F23648"));
        }
        // The log link shows only when can_log is 1. Its visibility feeds the bottom-bar check
        // below.
        if (decoration.can_log == 1) {
            tvLog.setVisibility(View.VISIBLE);
        } else {
            tvLog.setVisibility(View.GONE);
        }
        // The bar is hidden only when all three parts are empty. For example, no leader names, no
        // action and can_log 0 hide it; any one of them keeps it visible.
        if (findView(7, TextView.class).getVisibility() == View.INVISIBLE && findView(8, TextView.class).getVisibility() == View.GONE && tvLog.getVisibility() == View.GONE) {
            findView(9, LinearLayout.class).setVisibility(View.GONE);
        } else {
            findView(9, LinearLayout.class).setVisibility(View.VISIBLE);
        }
    }

    public void setExtras(Map<String, String> extras) {

    }
}
