/*
 * Binds decoration appointments to item_design_make rows with name, assigner, address, apply time
 * and a coloured status with a trailing icon. A receive button appears only when the filter type
 * set from outside is "1" and the status is "S", and its tap sends the appointment id to the
 * optional listener. Tapping the phone icon opens a confirmation dialog and then the dialer
 * prefilled with the appointment's phone. The icon is hidden when there is no phone.
 */
package com.almera.dms.view.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DecorationAppointment;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.dialog.IconMessageDialog;

import java.util.List;

public class DesignMakeAdapter extends BaseQuickAdapter<DecorationAppointment.Appointment, BaseViewHolder> {
    private BaseActivity activity;
    /**
     * Set through setFilterType, and null counts as no filter, so the receive button stays hidden
     * until a value is set. Setting it does not redraw rows.
     */
    private String filterType;
    private OnAppointmentClickListener listener;

    public DesignMakeAdapter(BaseActivity activity, @Nullable List<DecorationAppointment.Appointment> data) {
        super(R.layout.item_design_make, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DecorationAppointment.Appointment appointment) {
        TextView decoration_name = holder.itemView.findViewById(R.id.item_make_name);
        final TextView assigner_name = holder.itemView.findViewById(R.id.item_make_assigner_name);
        TextView address = holder.itemView.findViewById(R.id.item_make_address);
        TextView apply_time = holder.itemView.findViewById(R.id.item_make_apply_time);
        ImageView call = holder.itemView.findViewById(R.id.item_make_phone);
        TextView status_name = holder.itemView.findViewById(R.id.item_make_status_name);
        TextView receive = holder.itemView.findViewById(R.id.item_make_receive);
        if (CommonUtils.isEmptyString(appointment.phone)) {
            call.setVisibility(View.GONE);
        } else {
            call.setVisibility(View.VISIBLE);
        }
        // filterType is checked for null first, but appointment.status must be non-null, since
        // equals is called on it here and below.
        if (filterType != null && filterType.equals("1") && appointment.status.equals("S")) {
            receive.setVisibility(View.VISIBLE);
        } else {
            receive.setVisibility(View.GONE);
        }
        // The listener is attached even while the button is hidden, and a GONE view takes no taps,
        // so it fires only on rows where the button shows.
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppointmentClick(appointment.appointment_id);
                }
            }
        });
        assigner_name.setVisibility(View.VISIBLE);
        decoration_name.setText(appointment.name);
        // With no assigner name the text is cleared, so a recycled row does not keep the previous
        // appointment's assigner text.
        if (CommonUtils.isNotEmptyString(appointment.assigner_name)) {
            assigner_name.setText("服务人员：" + appointment.assigner_name);
        } else {
            assigner_name.setText("");
        }
        address.setText(appointment.address);
        apply_time.setText(appointment.apply_time);
        status_name.setText(appointment.status_name);
        // The first drawable is replaced in every branch below, which pair S with blue and more, P
        // with red and protocol, and any other status with grey and more_disable.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.more);
        if (appointment.status.equals("S")) {
            status_name.setTextColor(Color.parseColor("#3577F2"));
            drawable = activity.getResources().getDrawable(R.drawable.more);
        } else if (appointment.status.equals("P")) {
            status_name.setTextColor(Color.parseColor("#F23548"));
            drawable = activity.getResources().getDrawable(R.drawable.protocol);
        } else {
            drawable = activity.getResources().getDrawable(R.drawable.more_disable);
            status_name.setTextColor(Color.parseColor("#8F8F90"));
        }
        // setCompoundDrawables uses the bounds already set on the drawable, so they are set to its
        // minimum size; without them it would draw with zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        status_name.setCompoundDrawables(null, null, drawable, null);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(activity);
                // The phone comes from the appointment captured at bind time, so the number in the
                // title is the one dialed.
                builder.setTitle("确认拨打虚拟电话" + appointment.phone + "?");
                builder.setSubMessage("虚拟号码仅在服务期生效");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the dialer with "tel:" plus the phone, and the
                        // user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + appointment.phone);
                        intent.setData(data);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    public String getFilterType() {
        return this.filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setOnAppointmentClickListener(OnAppointmentClickListener listener) {
        this.listener = listener;
    }

    public interface OnAppointmentClickListener {
        void onAppointmentClick(String appointment_id);
    }
}
