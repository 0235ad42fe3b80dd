/*
 * Shows one web page in a WebFragment and hosts it. The launch arguments url and share arrive in
 * the @Arg fields. initData normalises url through NavigationUtils and adds a fragment built from
 * url and share into container_web. Afterwards the activity passes its activity results to that
 * fragment and sends the back key to the fragment's page history first.
 */
package com.almera.dms.view.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.model.Share;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;
import com.lzh.compiler.parceler.annotation.Arg;

public class WebActivity extends BaseActivity {

    /**
     * Filled from the launch extras under the key "url" by WebActivityBundleInjector, and read
     * back under the same key.
     */
    @Arg
    String url;
    @Arg
    Share share;

    @BindView(R.id.container_web)
    FrameLayout mContainerWeb;
    private WebFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        if (CommonUtils.isEmptyString(url)) {
            finish();
        }
        LogUtils.debug(url);
        url = NavigationUtils.processUrl(url);
        LogUtils.debug(url);
        // The reference is kept so onActivityResult and onBackPressed can reach the fragment; the
        // file chooser the fragment starts on this activity reports its result here first.
        fragment = WebFragment.newInstance(url, share);
        getSupportFragmentManager().beginTransaction().add(R.id.container_web, fragment).commit();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView's page history while there is an earlier page; only on
        // the first page does the activity itself go back.
        if (fragment != null && fragment.isAdded()) {
            WebView mWebView = fragment.mWebView;
            if (mWebView != null && mWebView.canGoBack()) {
                fragment.mWebView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }
}
