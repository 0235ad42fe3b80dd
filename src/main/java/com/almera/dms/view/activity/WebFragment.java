/*
 * Shows a URL in a WebView with a progress bar and a share button in the title bar, and lets the
 * page supply share data through a JavaScript bridge. newInstance packs url and share into
 * arguments. initData unpacks them, configures the WebView, installs the bridge and both clients,
 * then loads the url. After each page finishes, the client calls the page's GET_PAGE_SHARE, which
 * is expected to call ShareBridge.getPageShare and rebuild share. File chooser requests from the
 * page wait in uploadMessageArray until onActivityResult answers them.
 */
package com.almera.dms.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.Share;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.UserAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseFragment {

    String url;
    private Share share;
    /**
     * True only when a non-null Share came in the arguments; nothing resets it, so it keeps the
     * button visible and decides how shareCurrentPage serialises share.
     */
    private boolean hasShare;

    @BindView(R.id.wv)
    WebView mWebView;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;

    /**
     * Pending file-chooser callback set in onShowFileChooser and answered, then cleared, in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    private ValueCallback<Uri> uploadMessage;

    public static WebFragment newInstance(String url, Share share) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putParcelable("share", share);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    /**
     * Exposed to page JavaScript as "CjwJsBrige"; its method runs on the WebView's JavaScript
     * thread, which is why every view change is posted with runOnUiThread.
     */
    private class ShareBridge {
        @JavascriptInterface
        public void getPageShare(final String shareInfo) {
            // An empty payload means the page has nothing to share: the button is hidden unless
            // the caller passed its own Share.
            if (CommonUtils.isEmptyString(shareInfo)) {
                if (!hasShare) {
                    getActivity().runOnUiThread(() -> getLoadingHelper().getRightImage().setVisibility(View.GONE));
                }
                return;
            } else {
                getActivity().runOnUiThread(() -> getLoadingHelper().getRightImage().setVisibility(View.VISIBLE));
            }
            // The payload arrives encoded and is decoded before parsing; name, adwords, url, img,
            // type, content and wechat_content are required, since getString throws JSONException
            // on a missing key and control jumps to the catch below.
            String shareInfo2 = NavigationUtils.decode(shareInfo);
            try {
                JSONObject jsonObject = new JSONObject(shareInfo2);
                share = new Share();
                share.setName(jsonObject.getString("name"));
                share.setAdwords(jsonObject.getString("adwords"));
                share.setUrl(jsonObject.getString("url"));
                share.setImg(jsonObject.getString("img"));

                share.setAdType(jsonObject.getString("type"));
                share.setAdContent(jsonObject.getString("content"));
                // have_poster is optional; only the string value "1" turns the poster on, and an
                // absent or other value turns it off.
                if (jsonObject.has("have_poster")) {
                    share.setShowPoster("1".equals(jsonObject.getString("have_poster")));
                } else {
                    share.setShowPoster(false);
                }
                share.setNeedDescription(true);
                // Type "P" copies content into the sku id and type "S" sets the source to
                // "share_from_shop"; both pick poster style 1, and other types leave style and
                // source unset.
                if ("P".equals(share.getAdType())) {
                    share.setShareSkuId(share.getAdContent());
                    share.setSharePosterStyle(1);
                } else if ("S".equals(share.getAdType())) {
                    share.setShareFrom("share_from_shop");
                    share.setSharePosterStyle(1);
                }

                // isNull is true for an absent key or a JSON null, so wxa_url and wxa_img are read
                // only when wxa_url holds a value, and wxa_img is then required too.
                if (!jsonObject.isNull("wxa_url")) {
                    share.setWxa_url(jsonObject.getString("wxa_url"));
                    share.setWxa_img(jsonObject.getString("wxa_img"));
                }
                share.setWechat_content(jsonObject.getString("wechat_content"));
                share.setShowMoment(true);
            } catch (JSONException e) {
                LogUtils.error(e);
                // Without a caller Share, a malformed payload clears share and hides the button,
                // so shareCurrentPage then does nothing.
                if (!hasShare) {
                    share = null;
                    // Called on the JavaScript bridge thread, so the view is updated on the UI thread
                    getActivity().runOnUiThread(() -> getLoadingHelper().getRightImage().setVisibility(View.GONE));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView after super releases its native resources once the fragment is
        // gone.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        mProgressBar = null;
        share = null;
        url = null;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initData() {
        // Reads back the two values newInstance stored under "url" and "share".
        url = getArguments().getString("url");
        share = getArguments().getParcelable("share");

        if (share != null) {
            hasShare = true;
        }

        getLoadingHelper().setTitle("");

        if (!hasShare) {
            getLoadingHelper().getRightImage().setVisibility(View.GONE);
        } else {
            getLoadingHelper().getRightImage().setVisibility(View.VISIBLE);
        }

        // The loading helper's right image serves as the share button; a click runs
        // shareCurrentPage.
        getLoadingHelper().getRightImage().setImageResource(R.drawable.ic_tab_more);
        getLoadingHelper().getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCurrentPage();
            }
        });

        LogUtils.debug(url);
        // Added before the first loadUrl, since an interface added to a WebView is only seen by
        // pages loaded after it.
        mWebView.addJavascriptInterface(new ShareBridge(), "CjwJsBrige");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setUserAgentString(UserAgent.getInstance().toString()); // 设置用户代理，个人根据需要来实现

        // 设置支持DOM存储
        webSettings.setDomStorageEnabled(true);

        // Enable database
        webSettings.setDatabaseEnabled(true);
        // Web storage databases and AppCache live in the app's private directories "database" and
        // "cache".
        String databasePath = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath();
        webSettings.setDatabasePath(databasePath);
        // Enable AppCache
        String appCachePath = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // Online, history, form data and cache are wiped so every visit starts fresh; offline,
        // cached copies are used first and the network only when nothing is cached.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.clearCache(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        mWebView.requestFocus();
        mWebView.requestFocusFromTouch();

        // Cookies are cleared in the app-wide CookieManager, not just for this WebView, before the
        // first load.
        clearCookies();

        //设置事件监听
        mWebView.setWebChromeClient(new ProgressChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {// 设置webview在本页面加载

            @Override
            public void onPageFinished(WebView view, String url) {
                    // Once loading ends, the document title becomes the bar title.
                    getLoadingHelper().getTitleView().setText(view.getTitle());
                super.onPageFinished(view, url);
                try {
                    // Asks the page for its share data; on a page without GET_PAGE_SHARE the
                    // script fails inside the page and nothing reaches the bridge.
                    view.loadUrl("javascript:GET_PAGE_SHARE()");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.debug(failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such pages are not shown.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default here passes the request's URL to the String overload below, so both
                // API paths follow its rules.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    url = NavigationUtils.decode(url);
                    LogUtils.debug(url);
                    // Returning true consumes the navigation, so URLs containing that host never
                    // load in the WebView.
                    if (url.contains("https://lkme.cc")) {
                        return true;
                    }
                    String jmtStr = "^jmt://(.*)";
                    Pattern pattern = Pattern.compile(jmtStr);
                    Matcher matcher = pattern.matcher(url);
                    if (matcher.find()) {
                        String group = matcher.group(1);
                        if (CommonUtils.isNotEmptyString(group)) {
                            switch (group) {
                                case "CLOSE":
                                    getActivity().finish();
                                    return true;
                                default:
                                    break;
                            }
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // A failure while decoding or matching falls through to the default handling.
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mWebView.loadUrl(url);
    }

    /**
     * With a caller Share, share is forced into a poster share with a blank url and serialised
     * with toJson. Otherwise the page-supplied share, if any, is serialised with toJsonAs against
     * Share. Either way the JSON is encoded into the share parameter of the share page URL and
     * opened.
     */
    private void shareCurrentPage() {
        if (hasShare) {
            share.setUrl(" ");
            share.setNeedDescription(true);
            share.setShowMoment(true);
            share.setShowPoster(true);
            share.setSharePosterStyle(1);
            NavigationUtils.openUrl(DmsConstants.accessor.getShareStyle2Url() + "?share=" + NavigationUtils.encode(CommonUtils
                    .toJson(share)), getActivity());
        } else {
            if (share != null) {
                NavigationUtils.openUrl(DmsConstants.accessor.getShareStyle2Url() + "?share=" +
                        NavigationUtils.encode(CommonUtils.toJsonAs(share, Share.class)), getActivity());
            }
        }
    }

    /**
     * Drives mProgressBar from load progress: 100 hides it, and a lower value such as 40 shows the
     * bar at 40.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // While no caller Share exists, every progress step hides the button, so one shown for
            // an earlier page stays hidden until the new page reports share data.
            if (!hasShare) {
                getLoadingHelper().getRightImage().setVisibility(View.GONE);
            }
            if (newProgress >= 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the chooser is handled here; the callback is
            // answered later in onActivityResult.
            uploadMessageArray = filePathCallback;
            resetChooser();
            return true;
        }

        private void resetChooser() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            // Started on the activity, so the result goes to WebActivity.onActivityResult, which
            // passes it here; the request code is not checked on the way back.
            getActivity().startActivityForResult(Intent.createChooser(intent, null), DmsConstants.accessor.getRequestCodeOne());
        }
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick answers the pending callback with null, so the page's file
        // input is released.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        } else if (uploadMessageArray != null) {
            // Only a single picked Uri is delivered; a result without data also gives null.
            uploadMessageArray.onReceiveValue(data == null || data.getData() == null ? null : new Uri[]{data.getData()});
            uploadMessageArray = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void clearCookies() {
        // Before Lollipop a CookieSyncManager instance has to exist before CookieManager is used;
        // newer versions skip that step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getActivity());
        }
        CookieManager.getInstance().removeAllCookie();
    }
}
