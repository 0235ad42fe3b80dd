/*
 * Shows the result of a coin issuance. The amount comes from almeraCoinValue and the QR image URL
 * from almeraCoinQrCode, both filled through the @Arg injector, and initData renders them. Leaving
 * the screen with back posts a RefreshEvent4 so that a subscribed list can reload.
 */
package com.almera.dms.ui.management;

import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.e.RefreshEvent4;
import com.almera.dms.f.DensityUtils;
import com.almera.dms.ui.BaseLoadingActivity;
import com.almera.dms.widget.SmartImageView;
import com.almera.dms.widget.SpanTextView;
import com.lzh.compiler.parceler.annotation.Arg;

import org.greenrobot.eventbus.EventBus;

public class AlmeraCoinResultActivity extends BaseLoadingActivity {
    @Arg
    String almeraCoinValue;
    @Arg
    String almeraCoinQrCode;

    @BindView(R.id.almera_coin_price)
    SpanTextView mAlmeraCoinPrice;

    @BindView(R.id.almera_coin_qrcode)
    SmartImageView mAlmeraCoinQrcode;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        showContent();
        setToolbarTitle("建玛特币发放");
        mAlmeraCoinPrice.setText("¥");
        // The price is a plain currency sign with the value appended after it as a separate span
        // at size 23.
        mAlmeraCoinPrice.span(almeraCoinValue).size(23, true).apply();
        mAlmeraCoinQrcode.setImageUrl(almeraCoinQrCode);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAlmeraCoinQrcode.getLayoutParams();
        // The QR image becomes a square whose side is the screen width minus 160dp; on a 1080px
        // screen at density 3 that is 1080 - 480 = 600px for both width and height.
        params.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(160);
        params.height = params.width;
        mAlmeraCoinQrcode.setLayoutParams(params);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_almera_coin_result;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onContentInflated() {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void onBackPressed() {
        // The event is posted only after the default back handling has run. It carries true so
        // that the list fragment's isRefresh check lets the reload through.
        super.onBackPressed();
        // tell the coin list to reload
        EventBus.getDefault().post(new RefreshEvent4(true));
    }
}
