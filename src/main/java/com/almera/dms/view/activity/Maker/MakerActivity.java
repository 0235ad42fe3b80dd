/*
 * Runs the maker screen. onActivityResultOk fetches a MakerDistributor through ApiClient and
 * stores it in makerData, then either sends the user to verification or fills the record list, the
 * status label and one or two share tabs. For each resource it starts a poster download that puts
 * a bitmap into posterBitmap1 or posterBitmap2 and sets the matching imageLoaded flag.
 * shareResource works on the tab chosen in selectedIndex. If the poster for a WeChat share is not
 * ready, it shows the loading dialog and sets pendingAction, and the download callback finishes
 * the share later. initData and every onActivityResult run the same fetch again.
 */
package com.almera.dms.view.activity.Maker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.almera.dms.DmsConstants;
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.model.Maker.MakerDistributor;
import com.almera.dms.model.Share;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ShareUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.activity.home.distribution.DistributionPersonVerifyActivity;
import com.almera.dms.view.adapter.MakerRecordAdapter;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.dialog.PlainDialog;
import com.almera.dms.view.component.dialog.PromptDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MakerActivity extends BaseLoadingActivity {
    /**
     * Passed unchanged to MakerClientListActivity.createIntent when the record list is opened.
     */
    public String userId;
    /**
     * Either 0 or 1, set by the two share tabs. It indexes resource_list and imageLoaded, and
     * picks posterBitmap1 (0) or posterBitmap2 (1).
     */
    public int selectedIndex = 0;

    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.list_layout)
    LinearLayout list_layout;
    @BindView(R.id.rvMakerList)
    RecyclerView makerList;
    @BindView(R.id.oneShare)
    LinearLayout oneShare;
    @BindView(R.id.shareText1)
    TextView shareText1;
    @BindView(R.id.shareLine1)
    View shareLine1;
    @BindView(R.id.shareBtn1)
    RelativeLayout shareBtn1;
    @BindView(R.id.shareText2)
    TextView shareText2;
    @BindView(R.id.shareLine2)
    View shareLine2;
    @BindView(R.id.shareBtn2)
    RelativeLayout shareBtn2;
    @BindView(R.id.twoShare)
    LinearLayout twoShare;
    private PlainDialog loadingDialog;
    private MakerRecordAdapter recordAdapter;
    private TextView statusText;
    private Bitmap posterBitmap1;
    private Bitmap posterBitmap2;
    /**
     * Holds one flag per resource and is rebuilt on each successful fetch. It stays null until
     * then, and shareResource checks for that.
     */
    private boolean[] imageLoaded;
    /**
     * Set to "share_wechat_friend" while a WeChat share waits for a poster. The first successful
     * download callback sets it to null.
     */
    private String pendingAction = "";
    /**
     * Holds the latest server response. It stays null until the first fetch succeeds, and the
     * click handlers do nothing before that.
     */
    private MakerDistributor makerData;

    /**
     * Index 0 fills posterBitmap1 and any other index fills posterBitmap2. An empty url decodes
     * bg_default at once and marks the index loaded without downloading anything.
     */
    private void loadShareImage(String photo, final int index) {
        if (CommonUtils.isEmptyString(photo)) {
            if (index == 0) {
                posterBitmap1 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bg_default);
            } else {
                posterBitmap2 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bg_default);
            }
            imageLoaded[index] = true;
        } else {
            // Glide downloads the image as a file and skips the memory cache. The later DATA disk
            // strategy replaces the ALL set before it. submit() has no view target, so results
            // arrive only through this listener.
            GlideApp.with(MyApp.getInstance()).asFile()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(photo)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target,
                                                    boolean isFirstResource) {
                            // On failure it still marks the index loaded with the default
                            // background, so a later share uses that image instead of waiting.
                            ToastUtil.showToastDefault("图片下载失败");
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            imageLoaded[index] = true;
                            if (index == 0) {
                                posterBitmap1 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bg_default);
                            } else {
                                posterBitmap2 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bg_default);
                            }
                            // Returning false leaves Glide's normal failure handling in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // A null file leaves imageLoaded[index] false, so a share for that
                            // index keeps waiting.
                            if (resource != null) {
                                imageLoaded[index] = true;
                                if (index == 0) {
                                    posterBitmap1 = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                } else {
                                    posterBitmap2 = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                }

                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Any successful download resumes a pending WeChat share.
                            // shareResource(0) checks the flag for selectedIndex again; if that
                            // flag is still false, it shows the dialog and sets pendingAction
                            // again.
                            if (pendingAction != null) {
                                if (pendingAction.equals("share_wechat_friend")) {
                                    shareResource(0);
                                }
                                pendingAction = null;
                            }
                            // Returning true tells Glide the listener has consumed the result.
                            return true;
                        }
                    }).submit();
        }
    }

    /**
     * Passes the current distributor status and this class's canonical name. It then finishes this
     * screen, which removes it from the back stack.
     */
    private void openVerifyActivity() {
        Intent i = new Intent(MakerActivity.this, DistributionPersonVerifyActivity.class);
        i.putExtra("status", makerData.distributor.status);
        i.putExtra("fromWhere", MakerActivity.class.getCanonicalName());
        startActivity(i);
        MakerActivity.this.finish();
    }

    /**
     * Channel 1 opens the poster web page; any other value shares the poster bitmap through
     * ShareUtils. Nothing happens unless makerData is loaded, selectedIndex is inside
     * resource_list and imageLoaded has been built.
     */
    private void shareResource(int shareChannel) {
        if (makerData != null && makerData.resource_list.size() > selectedIndex && imageLoaded != null) {
            List<MakerDistributor.ResourceList> resource_list = makerData.resource_list;
            if (resource_list != null) {
                MakerDistributor.ResourceList item = resource_list.get(selectedIndex);
                Share share = new Share();
                share.setShareSkuId(item.sku_id);
                share.setAdContent(item.title);
                share.setCode(item.poster_code);
                share.setName(item.name);
                share.setSharePosterStyle(1);
                share.setWechat_content(item.share_info.name);
                share.setWxa_img(item.share_info.wxa_img);
                share.setWxa_org_id(item.share_info.wxa_org_id);
                share.setWxa_url(item.share_info.wxa_url);
                share.setShareUserCard(true);
                // This second setName replaces item.name with share_info.name.
                share.setName(item.share_info.name);
                if (shareChannel == 1) {
                    share.setOnlyShowPoster(true);
                    // The Share object is serialised to JSON, url-encoded, and appended to the
                    // poster url as the shareString query parameter.
                    NavigationUtils.openUrl(DmsConstants.accessor.getShareStyle1PosterUrl() + "?shareString=" + NavigationUtils.encodeUrl(CommonUtils.toJson(share)), MakerActivity.this);
                } else {
                    share.setOnlyShowPoster(false);
                    if (imageLoaded[selectedIndex]) {
                        if (selectedIndex == 0) {
                            share.setBitmap(posterBitmap1);
                        } else {
                            share.setBitmap(posterBitmap2);
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // With no description, the name is used, cut to 40 characters. For
                        // example, a 55-character name gives its first 40 characters, and a
                        // 12-character name is used whole.
                        if (CommonUtils.isEmptyString(share.getDescription()) && CommonUtils.isNotEmptyString(share.getName())) {
                            if (share.getName().length() > 40) {
                                share.setDescription(share.getName().substring(0, 40));
                            } else {
                                share.setDescription(share.getName());
                            }
                        }
                        // The loading dialog was dismissed just above, so a share resumed from the
                        // download callback leaves no spinner behind.
                        ShareUtils.shareContent(MakerActivity.this, share, 0);
                    } else {
                        // the share is retried once the poster image has finished loading
                        getLoadingDialog();
                        // getLoadingDialog creates the dialog if needed, so loadingDialog is not
                        // null here.
                        loadingDialog.show();
                        pendingAction = "share_wechat_friend";
                    }
                }
            }
        }
    }

    /**
     * Binds the views, sets the title, turns the header's right text view into a status button,
     * and sets up the record list with a 0.25dp grey divider.
     */
    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("创客系统");

        statusText = getLoadingHelper().getRightTextView();
        statusText.setBackground(null);
        statusText.setEnabled(true);
        statusText.setTextSize(15);
        makerList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new MakerRecordAdapter(this, new ArrayList<>());
        makerList.setAdapter(recordAdapter);
        Divider.Builder builder = new Divider.Builder();
        builder.height(DisplayUtils.Dimens.dpToPx(0.25f));
        builder.color(Color.parseColor("#E5E5E5"));
        makerList.addItemDecoration(builder.build());

        // A status of "N" only shows an in-review prompt; any other status opens verification.
        // Clicks before the first fetch do nothing.
        statusText.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              if (makerData != null) {
                                                  if (makerData.distributor.status.equals("N")) {
                                                      PromptDialog promptDialog = new PromptDialog(MakerActivity.this);
                                                      promptDialog.show();
                                                      promptDialog.setPrompt("认证中", R.drawable.ic_prompt_progressbar, "您的认证材料正在审核中，请耐心等待。");
                                                  } else {
                                                      openVerifyActivity();
                                                  }
                                              }
                                          }
                                      }
        );
    }

    @Override
    protected void initData() {
        // The first load uses the same fetch as a return from another screen.
        onActivityResultOk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request or result code triggers a full reload, for example after returning from the
        // verification screen.
        onActivityResultOk();
    }

    /**
     * The two tabs only restyle themselves and change selectedIndex. The WeChat and QR buttons
     * pass share channels 0 and 1.
     */
    @OnClick({R.id.shareBtn1, R.id.shareBtn2, R.id.help, R.id.tvToMakerRecordList, R.id.shareWechatButton, R.id.shareQrButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareBtn1:
                shareText1.setTextColor(Color.parseColor("#2C2C2D"));
                shareText2.setTextColor(Color.parseColor("#8F8F90"));
                shareLine1.setVisibility(View.VISIBLE);
                shareLine2.setVisibility(View.GONE);
                selectedIndex = 0;
                break;
            case R.id.shareBtn2:
                shareText1.setTextColor(Color.parseColor("#8F8F90"));
                shareText2.setTextColor(Color.parseColor("#2C2C2D"));
                shareLine1.setVisibility(View.GONE);
                shareLine2.setVisibility(View.VISIBLE);
                selectedIndex = 1;
                break;
            case R.id.shareWechatButton:
                shareResource(0);
                break;
            case R.id.shareQrButton:
                shareResource(1);
                break;
            case R.id.tvToMakerRecordList:
                startActivity(MakerClientListActivity.createIntent(this, userId));
                break;
            case R.id.help:
                // Builds the help dialog with the DialogGift style; tapping txt_prompt_old inside
                // it closes it.
                final android.app.Dialog dialog = new android.app.Dialog(this, R.style.DialogGift);
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_prompt_money = inflater.inflate(R.layout.view_help_maker_tip, null);
                view_prompt_money.findViewById(R.id.txt_prompt_old).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view_prompt_money);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResultOk() {
        // The request is registered through addSubscription, and its result arrives in the
        // callbacks below.
        addSubscription(ApiClient.getInstance().getMakerDistributor(new DelegateSubscriber<>(new ResponseCallback<MakerDistributor>() {
            @Override
            public void onNext(MakerDistributor makerDistributor) {
                makerData = makerDistributor;
                // Content is shown when there is no distributor or it has a status; an empty
                // status sends the user to verification. A null distributor leaves the status
                // text untouched.
                if (makerData.distributor == null || !CommonUtils.isEmptyString(makerData.distributor.status)) {
                    showContent();
                    // The record list is shown when records exist; otherwise the empty layout is
                    // shown.
                    if (CommonUtils.isListNotEmptyRaw(makerDistributor.record)) {
                        list_layout.setVisibility(View.VISIBLE);
                        empty_layout.setVisibility(View.GONE);
                    } else {
                        list_layout.setVisibility(View.GONE);
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                    recordAdapter.setNewData(makerDistributor.record);
                    if (makerDistributor.distributor != null) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(makerDistributor.distributor.status_name);
                        // Only P, N and D change the colour. Any other status keeps the colour the
                        // label already had.
                        switch (makerDistributor.distributor.status) {
                            case "P":
                                statusText.setTextColor(Color.parseColor("#8F8F90"));
                                break;
                            case "N":
                                statusText.setTextColor(Color.parseColor("#3577F2"));
                                break;
                            case "D":
                                statusText.setTextColor(Color.parseColor("#F23548"));
                                break;
                        }
                    }
                    // Exactly two resources show the two-tab layout; any other count, including
                    // zero, shows the single layout.
                    if (makerDistributor.resource_list.size() == 2) {
                        oneShare.setVisibility(View.GONE);
                        twoShare.setVisibility(View.VISIBLE);
                    } else {
                        oneShare.setVisibility(View.VISIBLE);
                        twoShare.setVisibility(View.GONE);
                    }
                    // A new all-false array, sized to the new resource list, is built before the
                    // downloads start, so each callback writes into the current array.
                    imageLoaded = new boolean[makerDistributor.resource_list.size()];
                    for (int i = 0; i < makerDistributor.resource_list.size(); i++) {
                        loadShareImage(makerDistributor.resource_list.get(i).share_info.wxa_img, i);
                    }
                } else {
                    openVerifyActivity();
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed fetch shows the base class's empty state and keeps the previous
                // makerData.
                showEmpty();
            }
        })));
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.view_loading_layout_heads;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.act_maker_list;
    }

    /**
     * Creates one PlainDialog on first use and returns the same one after that. The share flow and
     * the download callbacks all dismiss this single instance.
     */
    @Override
    public PlainDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new PlainDialog(this);
        }
        return loadingDialog;
    }
}
