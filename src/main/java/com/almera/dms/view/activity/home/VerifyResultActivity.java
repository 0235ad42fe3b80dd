/*
 * Shows the outcome of a verification from its status and msg arguments. initData picks the status
 * image and what the finish button does, shows msg, then posts refresh events for the order detail
 * and the order list.
 */
package com.almera.dms.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshOrderDetailEB;
import com.almera.dms.model.eventbus.RefreshOrderListEB;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

public class VerifyResultActivity extends BaseActivity {
    //data
    @Arg
    String status;
    @Arg
    String msg;

    //view
    @BindView(R.id.status_img)
    ImageView mStatusImg;
    @BindView(R.id.status_txt)
    TextView mStatusTxt;
    @BindView(R.id.finish)
    TextView mFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_result;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("核销结果");
    }

    @Override
    protected void initData() {
        // Only "success" and "fail" are recognised. Any other status leaves the image unchanged
        // and the finish button without a click handler, while msg is still shown.
        if ("success".equals(status)) {
            mStatusImg.setImageResource(R.drawable.bg_verify_success);
            mFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After success, finish opens the main URL instead of returning to the form.
                    NavigationUtils.openUrl(DmsConstants.accessor.getMainUrl(), VerifyResultActivity.this);
                }
            });
        } else if ("fail".equals(status)) {
            mStatusImg.setImageResource(R.drawable.bg_verify_fail);
            mFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After failure, finish only closes this screen, so the user returns to
                    // whatever opened it.
                    finish();
                }
            });
        }
        mStatusTxt.setText(msg);
        // Both events are posted on every initData, whatever the status.
        EventBus.getDefault().post(new RefreshOrderDetailEB(true));
        EventBus.getDefault().post(new RefreshOrderListEB(true));
    }
}
