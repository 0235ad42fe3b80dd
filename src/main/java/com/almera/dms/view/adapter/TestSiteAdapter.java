/*
 * Lists appointments in layout_test_site_item rows, showing name and phone, address, requested
 * time and a status whose text colour and trailing icon depend on the status code. A call icon,
 * visible only when a phone number is present, opens the dialer for that number through the
 * hosting activity.
 */
package com.almera.dms.view.adapter;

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
import com.almera.dms.model.TestSite.AppointmentResult;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.activity.BaseActivity;

import java.util.List;

public class TestSiteAdapter extends BaseQuickAdapter<AppointmentResult.Appointment, BaseViewHolder> {

    /**
     * Supplies the resources for the status icons and the context that starts the dial intent.
     */
    private BaseActivity activity;

    public TestSiteAdapter(BaseActivity baseActivity, @Nullable List<AppointmentResult.Appointment> data) {
        super(R.layout.layout_test_site_item, data);
        activity = baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppointmentResult.Appointment appointment) {
        TextView title = helper.itemView.findViewById(R.id.tv_title);
        TextView address = helper.itemView.findViewById(R.id.tv_address);
        TextView time = helper.itemView.findViewById(R.id.tv_time);
        TextView status = helper.itemView.findViewById(R.id.tv_status);
        ImageView call = helper.itemView.findViewById(R.id.iv_icon);
        // An empty phone hides the call icon; the else branch matters because a recycled row may
        // have it hidden.
        if (CommonUtils.isEmptyString(appointment.phone)) {
            call.setVisibility(View.GONE);
        } else {
            call.setVisibility(View.VISIBLE);
        }

        title.setText(appointment.name + "   " + appointment.phone);

        address.setText(appointment.address);

        time.setText("预约参观时间：" + appointment.apply_time);

        status.setText(appointment.status_name);

        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_test_s);
        // Codes "S" and "P" each get their own colour and icon; any other code falls back to the
        // grey text with ic_test_ps.
        if (appointment.status.equals("S")) {
            status.setTextColor(Color.parseColor("#3577F2"));
            drawable = activity.getResources().getDrawable(R.drawable.ic_test_s);
        } else if (appointment.status.equals("P")) {
            status.setTextColor(Color.parseColor("#F23548"));
            drawable = activity.getResources().getDrawable(R.drawable.ic_test_p);

        } else {
            drawable = activity.getResources().getDrawable(R.drawable.ic_test_ps);
            status.setTextColor(Color.parseColor("#8F8F90"));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without sizing them to its
        // minimum width and height the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //设置边界
        status.setCompoundDrawables(null, null, drawable, null);//画在右边
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer; the user still places the
                // call.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + appointment.phone));//直接跳转拨号界面
               activity.startActivity(call);
            }
        });


    }


}
