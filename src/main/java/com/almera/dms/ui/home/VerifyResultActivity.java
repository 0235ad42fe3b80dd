package com.almera.dms.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.event.BookingVerifyEvent;
import com.almera.dms.event.OrderListChangedEvent;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.ui.BaseActivity;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

/**
 * 核销结果页面
 */

public class VerifyResultActivity extends BaseActivity {

    @BindView(R.id.status_img)
    ImageView mStatusImg;
    @BindView(R.id.status_txt)
    TextView mStatusTxt;
    @BindView(R.id.finish)
    TextView mFinish;

    /**
     * Filled under the key "status" by VerifyResultActivity$$Injector, as msg is under "msg".
     */
    @Arg
    String status;
    @Arg
    String msg;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_result;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("核销结果");
    }

    @Override
    protected void initData() {
        if ("success".equals(status)) {
            mStatusImg.setImageResource(R.drawable.bg_verify_success);
            mFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open("dms://main", VerifyResultActivity.this);
                }
            });
        } else if ("fail".equals(status)) {
            mStatusImg.setImageResource(R.drawable.bg_verify_fail);
            mFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mStatusTxt.setText(msg);
        // Posted before any button press and whatever the status, so subscribers hear of it even
        // on failure.
        EventBus.getDefault().post(new OrderListChangedEvent(true));
        EventBus.getDefault().post(new BookingVerifyEvent(true));
    }
}
