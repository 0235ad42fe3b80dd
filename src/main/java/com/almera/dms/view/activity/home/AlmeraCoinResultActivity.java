/*
 * Shows an amount after a yen sign and a square QR code image, both taken from Parceler arguments.
 * initData binds the views and fills them. Leaving with the back button posts a
 * RefreshAlmeraCoinListEB that the coin list fragment subscribes to.
 */
package com.almera.dms.view.activity.home;

import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.eventbus.RefreshAlmeraCoinListEB;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.SmartImageView;
import com.almera.dms.view.component.SpanTextView;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

public class AlmeraCoinResultActivity extends BaseLoadingActivity {
    @BindView(R.id.almera_coin_price)
    SpanTextView mAlmeraCoinPrice;
    @BindView(R.id.almera_coin_qrcode)
    SmartImageView mAlmeraCoinQrcode;
    @Arg
    String almeraCoinValue;
    @Arg
    String almeraCoinQrCode;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        showContent();
        getLoadingHelper().setTitle("云杉币发放");
        mAlmeraCoinPrice.setText("¥");
        // The coin value is styled through the view's span builder at absolute size 23 and
        // finished with build().
        SpanTextView.SpanBuilder builder = mAlmeraCoinPrice.span(almeraCoinValue);
        builder.setAbsoluteSize(23, true);
        builder.build();
        mAlmeraCoinQrcode.setImageUrl(almeraCoinQrCode);
        // The cast assumes the image sits in a LinearLayout. Width and height both become the
        // screen width minus 160dp: for example, 1080px at density 3 gives 1080 - 480 = 600px
        // square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAlmeraCoinQrcode.getLayoutParams();
        layoutParams.height = layoutParams.width = DisplayUtils.Dimens.getScreenWidth() - DisplayUtils.Dimens.dp2px(160);
        mAlmeraCoinQrcode.setLayoutParams(layoutParams);
    }

    @Override
    protected void initContentViews() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_almera_coin_result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is built with true, so the list fragment's subscriber, which checks
        // isChange(), resets to the first page and reloads.
        EventBus.getDefault().post(new RefreshAlmeraCoinListEB(true));
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected void onActivityResultOk() {

    }
}
