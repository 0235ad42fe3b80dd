/*
 * Shows customers in draggable item_customer rows with an unread dot, the name or a placeholder in
 * an accent colour, an optional owner note, and the latest activity tag, title and time. Tapping a
 * row opens the customer detail page and clears the dot and the unread count at once. The owner
 * note depends on setShowManager and on the admin id read from UserSession when the adapter is
 * built.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.response.Customer;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;

import java.util.List;

public class CustomerAdapter extends BaseItemDraggableAdapter<Customer, BaseViewHolder> {

    private boolean showManager;
    /**
     * Read once at construction, so this adapter does not see a later change of signed-in admin.
     */
    private String currentUserId = UserSession.getAdminId();

    public CustomerAdapter(List<Customer> data) {
        super(R.layout.item_customer, data);
    }

    /**
     * The note appears only when showManager is on, the customer's manager differs from the
     * current admin, and manager_name is non-empty; for example, manager "7", current "3" and name
     * "X" give "(归属:X)". Every other case sets an empty string so a recycled row loses its old
     * note.
     */
    private void bindManagerText(Customer customer, TextView managerView) {
        if (!showManager) {
            managerView.setText("");
        } else if (!currentUserId.equals(customer.manager) && CommonUtils.isNotEmptyString(customer.manager_name)) {
            managerView.setText("(归属:" + customer.manager_name + ")");
        } else {
            managerView.setText("");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final Customer customer) {
        final ImageView redPoint = helper.getView(R.id.image_redpoint);
        if (customer.showRedPoint()) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
            // between read and unread customers.
            redPoint.setVisibility(View.INVISIBLE);
        }
        TextView name = helper.getView(R.id.item_customer_nickname);
        if (CommonUtils.isEmptyString(customer.name)) {
            name.setText("[未登记]");
            name.setTextColor(name.getResources().getColor(R.color.c_CDA878));
        } else {
            name.setText(customer.name);
            name.setTextColor(name.getResources().getColor(R.color.custom_color_616161_white));
        }

        bindManagerText(customer, (TextView) helper.getView(R.id.item_customer_manager));

        TextView act_name = helper.getView(R.id.item_customer_type);
        if (CommonUtils.isNotEmptyString(customer.act_name)) {
            act_name.setText(customer.act_name);
            act_name.setBackgroundResource(NavigationUtils.getActBackgroundRes(customer.act));
        } else {
            act_name.setText("");
        }
        TextView act_title = helper.getView(R.id.item_customer_act);
        act_title.setText(customer.act_title);
        final TextView act_time = helper.getView(R.id.item_customer_dtime);
        act_time.setText(customer.act_time);
        helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.openUrl(DmsConstants.accessor.getCustomerDetailUrl() + "?customerId=" + customer.customer_id, act_time.getContext());
                redPoint.setVisibility(View.INVISIBLE);
                customer.setUnRead(0);
            }
        });
    }

    public void setShowManager(boolean showManager) {
        this.showManager = showManager;
    }
}
