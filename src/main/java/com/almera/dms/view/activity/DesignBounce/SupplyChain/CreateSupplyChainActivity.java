/*
 * Collects a customer's name, phone, address and notes plus a list of chosen shops, validates
 * them, asks for confirmation and posts them to the server as a string map. initContentViews wires
 * every control. The add button opens ShopSelectActivity with request code 1. onActivityResult
 * stores the returned list in the shared shops field and rebuilds the tag layout, and each tag's
 * delete icon removes its entry from that same list. The submit button checks the fields in a
 * fixed order, then on confirmation builds the parameter map for submitSupplyChain, which finishes
 * the screen with RESULT_OK only when the response status is 200.
 */
package com.almera.dms.view.activity.DesignBounce.SupplyChain;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.Shop;
import com.almera.dms.model.response.Result;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.PhoneUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.component.KeyboardHelper;
import com.almera.dms.view.component.dialog.IconMessageDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateSupplyChainActivity extends BaseLoadingActivity {
    @BindView(R.id.chain_submit)
    TextView chainSubmit;
    @BindView(R.id.chain_name)
    EditText chainName;
    @BindView(R.id.chain_phone)
    EditText chainPhone;
    @BindView(R.id.other_phone)
    TextView otherPhone;
    @BindView(R.id.chain_other)
    EditText chainOther;
    @BindView(R.id.chain_xiaoqu)
    EditText chainXiaoqu;
    @BindView(R.id.chain_lou)
    EditText chainLou;
    @BindView(R.id.chain_danyuan)
    EditText chainDanyuan;
    @BindView(R.id.chain_shi)
    EditText chainShi;

    @BindView(R.id.shop_add_click)
    ImageView shopAddClick;
    @BindView(R.id.shops_selector)
    TagFlowLayout shopsSelector;
    @BindView(R.id.chain_desc)
    EditText chainDesc;

    /**
     * Currently selected shops. onActivityResult replaces this list, tag delete buttons shrink it,
     * and the submit check and the id join read it. Any adapter must therefore be built over
     * whatever list this field holds when the adapter is created.
     */
    private List<Shop> shops = new ArrayList<>();

    /**
     * Sends the form map and reacts to the response status. A 302 shows the server's message in a
     * dialog and leaves the form open, a 200 sets RESULT_OK and finishes, and onNext does nothing
     * for any other status.
     */
    private void submitSupplyChain(final Map<String, String> params) {
        BaseErrorSubscriber<Result> subscriber = new BaseErrorSubscriber<Result>(this) {
            @Override
            public void onNext(Result mResult) {
                if (mResult.status == 302) {
                    IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(CreateSupplyChainActivity.this);
                    // Concatenating with an empty string turns a null message into the text "null"
                    // instead of passing null to the builder.
                    builder.setMessage("" + mResult.message);
                    builder.setIconVisibility(View.GONE);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                } else if (mResult.status == 200) {
                    CreateSupplyChainActivity.this.setResult(RESULT_OK);
                    CreateSupplyChainActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors get the base subscriber's handling unchanged.
                super.onError(e);
            }
        };
        DelegateSubscriber<Result> delegateSubscriber = new DelegateSubscriber<>(subscriber);
        ApiClient.getInstance().submitSurvey(delegateSubscriber, params);
        // The delegate, not the inner subscriber, is both passed to the call and registered
        // through addSubscription, so the base activity tracks the same object that receives the
        // response.
        addSubscription(delegateSubscriber);
    }

    /**
     * Builds the launch intent through IntentBuilder with no extras. Success is reported only
     * through setResult(RESULT_OK), so a caller must start this activity for result to see it.
     */
    public static Intent createIntent(Context context) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, CreateSupplyChainActivity.class);
        return intentBuilder.getIntent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_create_supply_chain;
    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.layout_error_hide;
    }

    @Override
    protected void initContentViews() {
        // Binding has to come first because the listeners and adapters below dereference the bound
        // fields.
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("新建供应链报备信息");
        showContent();
        KeyboardHelper keyboardHelper = new KeyboardHelper();
        keyboardHelper.register(this);
        // Hide the top and bottom bars while the soft keyboard is shown
        keyboardHelper.setOnKeyboardChangeListener(new KeyboardHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean keyboardIsShow) {
                // Bars are hidden at once when the keyboard opens but restored through a Handler
                // post 50 ms later. The Handler is created on the UI thread, so the runnable runs
                // there and may touch views.
                if (keyboardIsShow) {
                    findViewById(R.id.botoom_group).setVisibility(View.GONE);
                    findViewById(R.id.topbar_chain).setVisibility(View.GONE);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.botoom_group).setVisibility(View.VISIBLE);
                            findViewById(R.id.topbar_chain).setVisibility(View.VISIBLE);
                        }
                    }, 50);
                }
            }
        });
        shopAddClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the shop picker is not launched twice.
                if (NavigationUtils.isFastClick()) return;
                // Passes the current selection to the picker. Request code 1 is the only case
                // onActivityResult handles.
                startActivityForResult(ShopSelectActivity.createIntent(CreateSupplyChainActivity.this, shops), 1);
            }
        });
        // First adapter, built over the shops list, which starts empty. onActivityResult replaces
        // this adapter each time a non-null list comes back.
        shopsSelector.setAdapter(new TagAdapter<Shop>(shops) {

            @Override
            public View getView(final FlowLayout parent, final int position, Shop shop) {
                // Inflated with attachToRoot false so that the flow layout adds the returned view
                // itself.
                LinearLayout tv = (LinearLayout) LayoutInflater.from(CreateSupplyChainActivity.this).
                    inflate(R.layout.item_shop_selector,
                        shopsSelector, false);
                TextView shopText = tv.findViewById(R.id.shop_text);
                ImageView delete = tv.findViewById(R.id.surv_delete_click);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when this tag was built.
                        // notifyDataChanged then rebuilds the tags, so the remaining ones get
                        // fresh positions.
                        shops.remove(position);
                        notifyDataChanged();
                    }
                });
                shopText.setText(shops.get(position).name);
                return tv;
            }
        });
        chainSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure with a toast: name, phone
                // present, phone format, the fields sent as estate, block and room, at least one
                // shop, and the description. The fields sent as cell and contact are never
                // checked.
                if (chainName.getText().toString().length() == 0) {
                    ToastUtil.showToastDefault("请输入客户姓名");
                    return;
                }
                if (chainPhone.getText().toString().length() == 0) {
                    ToastUtil.showToastDefault("请输入手机号码");
                    return;
                }
                // The format check is reached only once the phone field is non-empty.
                if (!PhoneUtils.isPhoneNumber(chainPhone.getText().toString())) {
                    ToastUtil.showToastDefault("手机号格式错误");
                    return;
                }
                if (chainXiaoqu.getText().toString().length() == 0 || chainLou.getText().toString().length() == 0
                    || chainShi.getText().toString().length() == 0) {
                    ToastUtil.showToastDefault("请输入项目地址");
                    return;
                }
                if (shops.size() == 0) {
                    ToastUtil.showToastDefault("请添加报备店铺");
                    return;
                }
                if (chainDesc.getText().toString().length() == 0) {
                    ToastUtil.showToastDefault("请输入供应链报备信息");
                    return;
                }

                IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(CreateSupplyChainActivity.this);
                builder.setTitle("确认提交报备？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Every field is sent as typed, including the unchecked cell and contact
                        // values.
                        Map<String, String> params = new HashMap<>();
                        params.put("name", chainName.getText().toString());
                        params.put("phone", chainPhone.getText().toString());
                        params.put("estate", chainXiaoqu.getText().toString());
                        params.put("block", chainLou.getText().toString());
                        params.put("cell", chainDanyuan.getText().toString());
                        params.put("room", chainShi.getText().toString());
                        params.put("contact", chainOther.getText().toString());
                        params.put("remark", chainDesc.getText().toString());
                        // Joins the shop ids with commas in list order. For example, shops with
                        // ids 12 and 15 give "12,15": the first id starts the string and each
                        // later one is appended after a comma.
                        String shop_ids = "";
                        for (int index = 0; index < shops.size(); index++) {
                            if (shop_ids.equals("")) {
                                shop_ids = shops.get(index).shop_id;
                            } else {
                                shop_ids += "," + shops.get(index).shop_id;
                            }
                        }
                        params.put("shop_ids", shop_ids);
                        submitSupplyChain(params);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResultOk() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the shop picker is handled; every code still goes to the
        // superclass first.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Reads the picker's full selection from the serializable "shops" extra. A
                    // null list leaves the current selection and tags untouched.
                    List<Shop> select = (List<Shop>) data.getSerializableExtra("shops");
                    if (select != null) {
                        // Replacing the field lets later delete clicks, the submit check and the
                        // next picker launch all see the new list.
                        this.shops = select;
                        // Clears the old tag views before the new adapter is set. The layout is
                        // hidden when the returned list is empty.
                        shopsSelector.removeAllViews();
                        if (shops.size() > 0) {
                            shopsSelector.setVisibility(View.VISIBLE);
                        } else {
                            shopsSelector.setVisibility(View.GONE);
                        }
                        // A new adapter is created because the previous one was constructed with
                        // the previous list object.
                        shopsSelector.setAdapter(new TagAdapter<Shop>(shops) {

                            @Override
                            public View getView(FlowLayout parent, final int position, Shop shop) {
                                LinearLayout tv = (LinearLayout) LayoutInflater.from(CreateSupplyChainActivity.this).
                                    inflate(R.layout.item_shop_selector,
                                    shopsSelector, false);
                                TextView shopText = tv.findViewById(R.id.shop_text);
                                ImageView delete = tv.findViewById(R.id.surv_delete_click);
                                delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shops.remove(position);
                                        notifyDataChanged();
                                    }
                                });
                                shopText.setText(shops.get(position).name);
                                return tv;
                            }
                        });
                    }
                }
                break;
        }
    }
}
