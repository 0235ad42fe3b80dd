/*
 * Shows one customer's supply record, fetched by a record id from the launching intent, and lets
 * the user edit the remark, the contact, the shop list and the rebate flag. initContentViews binds
 * the views, reads "record_id", builds the three shop adapters and wires every listener; initData
 * fetches the record through onActivityResultOk, which stores it in supplyContent and calls
 * bindContent to fill the screen. bindContent sorts the shops by status into three collapsible
 * lists whose headers toggle them. Shop picking returns through onActivityResult with request code
 * 1, the rebate radio group calls updateRebate, and the change button sends remark, contact and
 * every shop id through updateCustomer.
 */
package com.almera.dms.view.activity.DesignBounce.SupplyChain;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.model.Supply.Shop;
import com.almera.dms.model.Supply.SupplyContent;
import com.almera.dms.model.response.Result;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.RebatesShopAdapter;
import com.almera.dms.view.component.KeyboardHelper;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.dialog.IconMessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fetch, the rebate call and the customer update all send recordId, so they depend on
 * initContentViews having read the intent extra first; adapters must likewise exist, through
 * initShopLists, before bindContent runs.
 */
public class CustomerDetailActivity extends BaseLoadingActivity {

    @BindView(R.id.buttonLin)
    LinearLayout buttonLin;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.alllyAlready)
    TextView allAlready;
    @BindView(R.id.customer_phone)
    TextView customerPhone;
    @BindView(R.id.customer_other_phone)
    TextView customerOtherPhone;
    @BindView(R.id.description_click)
    ImageView descriptionClick;
    @BindView(R.id.designer_name)
    TextView designerName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.description_text)
    TextView descriptionText;
    @BindView(R.id.shop_text)
    TextView shopText;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.not_back_shop_text)
    TextView notBackShopText;
    @BindView(R.id.not_back_shop_img)
    ImageView notBackShopImg;
    @BindView(R.id.match_shop_text)
    TextView matchShopText;
    @BindView(R.id.match_shop_img)
    ImageView matchShopImg;



    /**
     * Starts empty and is then replaced by the "record_id" extra, which is null when the launching
     * intent lacks it; the add-shop button only opens the picker when this is a non-empty string.
     */
    private String recordId = "";
    @BindView(R.id.customer_shops)
    LinearLayout customerShops;
    @BindView(R.id.shop_add_click)
    ImageView shopAddClick;
    @BindView(R.id.shop_list)
    RecyclerView shopList;
    @BindView(R.id.shop_lin)
    LinearLayout shopLin;
    @BindView(R.id.not_back_shop_lin)
    LinearLayout notBackShopLin;
    @BindView(R.id.not_back_shop_list)
    RecyclerView notBackShopList;
    @BindView(R.id.match_shop_lin)
    LinearLayout matchShopLin;
    @BindView(R.id.match_shop_list)
    RecyclerView matchShopList;
    @BindView(R.id.description_edit)
    EditText descriptionEdit;



    /**
     * Three adapters hold the shops with status 1, 2 and 3; they are created in initShopLists, and
     * their combined data is what the change button and the shop picker read back as the current
     * shop set.
     */
    RebatesShopAdapter notBackShopAdapter;
    RebatesShopAdapter matchShopAdapter;
    RebatesShopAdapter shopAdapter;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.customer_change)
    TextView customer_change;
    @BindView(R.id.description_lin)
    LinearLayout descriptionLin;
    @BindView(R.id.is_back_lin)
    LinearLayout isBackLin;
    @BindView(R.id.radio_back)
    RadioGroup radioBack;
    @BindView(R.id.other_link1)
    LinearLayout other_link1;
    @BindView(R.id.other_link2)
    LinearLayout other_link2;
    @BindView(R.id.other_link2_edit)
    EditText otherLink2Edit;
    @BindView(R.id.custom_type)
    TextView custom_type;


    /**
     * Null until the first successful fetch; the remark watcher writes into it, and the radio
     * listener and updateRebate read and write its is_rebate string.
     */
    private SupplyContent supplyContent;
    /**
     * Strips newline characters from inserted text, so pasting "a\nb" inserts "ab" and the remark
     * stays on one line.
     */
    InputFilter newlineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return source.toString().replace("\n","");
        }
    };

    /**
     * Sends the edited fields through modifyCustomer and registers the subscription with the
     * activity; only statuses 302 and 200 are acted on, any other status leaves the screen as it
     * is.
     */
    private void updateCustomer(Map<String,String> removes){
        BaseErrorSubscriber subscriber = new BaseErrorSubscriber<Result>(this) {

            @Override
            public void onNext(Result result) {
                // On 302 the server message is shown in a single-button dialog and the user stays
                // on the screen to edit again.
                if (result.status == 302) {
                    IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(CustomerDetailActivity.this);
                    builder.setMessage("" + result.message);
                    // 8 is the value of View.GONE.
                    builder.setIconVisibility(8);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else if (result.status == 200) {
                    // On 200 the caller gets RESULT_OK and this screen closes.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        DelegateSubscriber delegateSubscriber = new DelegateSubscriber<>(subscriber);
        ApiClient.getInstance().modifyCustomer(delegateSubscriber,removes);
        addSubscription(delegateSubscriber);
    }

    /**
     * Adds no extras, so the caller must put "record_id" on the returned intent for the screen to
     * load anything.
     */
    public static Intent createIntent(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, CustomerDetailActivity.class);
        return builder.getIntent();
    }
    /**
     * Does nothing for a null record. User type "M" sees the rebate radio and the read-only
     * remark, while every other type gets the editable remark, the buttons, the rebates block and
     * the shop section. Type "C" records hide the add button and the unmatched list and show the
     * all-shops text instead.
     */
    private void bindContent(SupplyContent supplyContent){
        if (supplyContent != null) {
            customerName.setText(""+ supplyContent.user_name);
            if(supplyContent.remark!=null){
                // This setText fires the remark watcher; because supplyContent is already
                // assigned, the change button becomes enabled right after loading whenever remark
                // is non-null.
                descriptionEdit.setText(supplyContent.remark);
            }
            if(UserSession.getUserType().equals("M")){
                descriptionLin.setVisibility(View.VISIBLE);
                descriptionLayout.setVisibility(View.GONE);
                isBackLin.setVisibility(View.VISIBLE);
                buttonLin.setVisibility(View.GONE);
                findViewById(R.id.rebates_lin).setVisibility(View.GONE);
                customerShops.setVisibility(View.GONE);
                // Defaulting to "1" keeps the equals calls here and in the radio listener from
                // meeting a null.
                if(supplyContent.is_rebate == null){
                    supplyContent.is_rebate = "1";
                }
                // check fires the radio listener, but since the checked button matches is_rebate
                // the listener returns before calling updateRebate, so binding sends no request.
                if(supplyContent.is_rebate.equals("1")){
                    radioBack.check(R.id.is_back);
                }else{
                    radioBack.check(R.id.not_back);
                }
            }else{
                descriptionLin.setVisibility(View.GONE);
                isBackLin.setVisibility(View.GONE);
                buttonLin.setVisibility(View.VISIBLE);
                findViewById(R.id.rebates_lin).setVisibility(View.VISIBLE);
                customerShops.setVisibility(View.VISIBLE);
                descriptionLayout.setVisibility(View.VISIBLE);
            }
            if(supplyContent.type != null && supplyContent.type.equals("C")) {
                // The contact edit row replaces the read-only row only when can_contact is "1" and
                // the user type is "D" or "C"; any other combination keeps the read-only row.
                if(supplyContent.can_contact != null && supplyContent.can_contact.equals("1") && (UserSession.getUserType().equals("D") || UserSession.getUserType().equals("C"))) {
                    other_link1.setVisibility(View.GONE);
                    other_link2.setVisibility(View.VISIBLE);
                    findViewById(R.id.shop_already).setVisibility(View.GONE);
                } else {
                    other_link1.setVisibility(View.VISIBLE);
                    other_link2.setVisibility(View.GONE);
                }
                shopAddClick.setVisibility(View.GONE);
                custom_type.setVisibility(View.VISIBLE);
                allAlready.setVisibility(View.VISIBLE);
                // An init_rebate of 1 picks the text saying all shops are reported and need a
                // rebate by default; any other value picks the no-rebate version.
                if(supplyContent.init_rebate == 1){
                    allAlready.setText("所有店铺已报备-默认需要返点");
                }else{
                    allAlready.setText("所有店铺已报备-默认不需要返点");
                }
                shopLin.setVisibility(View.GONE);
                shopList.setVisibility(View.GONE);
            }else{
                shopAddClick.setVisibility(View.VISIBLE);
                custom_type.setVisibility(View.GONE);
                allAlready.setVisibility(View.INVISIBLE);
                shopLin.setVisibility(View.VISIBLE);
                shopList.setVisibility(View.VISIBLE);
            }
            customerPhone.setText(supplyContent.user_phone);
            // Contacts arrive comma separated and are shown one per line, so "a,b" becomes two
            // lines; null or empty shows the not-filled text.
            if(CommonUtils.isNotEmptyString(supplyContent.user_contact)){
                customerOtherPhone.setText(supplyContent.user_contact.replace(",","\n"));
            }else{
                customerOtherPhone.setText("未填写");
            }

            designerName.setText(""+ supplyContent.designer_name);
            address.setText(""+ supplyContent.address);
            if(CommonUtils.isNotEmptyString(supplyContent.remark)){
                descriptionText.setText(supplyContent.remark);
            }else{
                descriptionText.setText("未填写");
            }
            // When the shop list is null or empty the adapters keep their previous data and the
            // header counts are not rewritten.
            if(CommonUtils.isListNotEmptyRaw(supplyContent.shop)){

                List<Shop> notBackList = new ArrayList<>();
                List<Shop> matchList = new ArrayList<>();
                List<Shop> notList = new ArrayList<>();

                // split shops by status: 1 no rebate, 2 matched, 3 not matched
                for(int i = 0; i< supplyContent.shop.size(); i++){
                    // Any status other than "1", "2" or "3" is left out of all three lists, and so
                    // also out of the shop_ids the change button later sends; a null status throws
                    // NullPointerException, as switching on a null String does.
                    switch (supplyContent.shop.get(i).status){
                        case "1":
                            notBackList.add(supplyContent.shop.get(i));
                            break;
                        case "2":
                            matchList.add(supplyContent.shop.get(i));
                            break;
                        case "3":
                            notList.add(supplyContent.shop.get(i));
                            break;
                    }
                }

                notBackShopAdapter.setNewData(notBackList);
                matchShopAdapter.setNewData(matchList);
                shopAdapter.setNewData(notList);

                // An empty section shows the empty icon and hides its list; a non-empty one keeps
                // its current visibility and picks the open or collapsed icon from it, so a
                // section the user folded stays folded on rebind.
                if(notBackList.size() == 0){
                    notBackShopImg.setImageResource(R.drawable.supply_margin_empty);
                    notBackShopList.setVisibility(View.GONE);
                }else {
                    notBackShopImg.setImageResource(notBackShopList.getVisibility() == View.VISIBLE? R.drawable.members_btn_open:R.drawable.supply_margin_pack_up_btn);
                }
                if(matchList.size() == 0){
                    matchShopImg.setImageResource(R.drawable.supply_margin_empty);
                    matchShopList.setVisibility(View.GONE);
                }else {
                    matchShopImg.setImageResource(matchShopList.getVisibility() == View.VISIBLE? R.drawable.members_btn_open:R.drawable.supply_margin_pack_up_btn);
                }
                if(notList.size() == 0){
                    shopImg.setImageResource(R.drawable.supply_margin_empty);
                    shopList.setVisibility(View.GONE);
                }else {
                    shopImg.setImageResource(shopList.getVisibility() == View.VISIBLE? R.drawable.members_btn_open:R.drawable.supply_margin_pack_up_btn);
                }
                // Headers carry the counts, so two no-rebate shops give a header ending in "（2）".
                notBackShopText.setText("不予返点店铺（"+notBackList.size()+"）");
                matchShopText.setText("已匹配订单店铺（"+matchList.size()+"）");
                shopText.setText("未匹配订单店铺（"+ notList.size()+"）");

            }
        }
    }

    /**
     * Sends s, 1 or 0, as the new rebate flag. A true response stores s as a string in is_rebate;
     * a false or null response, or an error, re-checks the button matching the stored is_rebate,
     * undoing the user's tap. That re-check fires the radio listener again, but the button now
     * matches is_rebate, so it returns without a second request.
     */
    private void updateRebate(int s){
        BaseErrorSubscriber subscriber = new BaseErrorSubscriber<Boolean>(this) {

            @Override
            public void onNext(Boolean result) {
                if (result != null && result) {
                    supplyContent.is_rebate = ""+s;
                }else{
                    if(supplyContent.is_rebate.equals("1")){
                        radioBack.check(R.id.is_back);
                    }else{
                        radioBack.check(R.id.not_back);
                    }
                }
            }
            @Override
            public void onError(Throwable e){
                super.onError(e);
                if(supplyContent.is_rebate.equals("1")){
                    radioBack.check(R.id.is_back);
                }else{
                    radioBack.check(R.id.not_back);
                }
            }
        };
        DelegateSubscriber delegateSubscriber = new DelegateSubscriber<>(subscriber);
        ApiClient.getInstance().setRebate(delegateSubscriber,recordId,s);
        addSubscription(delegateSubscriber);
    }
    /**
     * Sets up three vertical lists with identical dividers, 0.5 dp high, colour #E5E5E5 and inset
     * 16 dp on both sides; each adapter gets its status code and its header TextView.
     */
    private void initShopLists() {


        notBackShopList.setLayoutManager(new LinearLayoutManager(this));
        matchShopList.setLayoutManager(new LinearLayoutManager(this));
        shopList.setLayoutManager(new LinearLayoutManager(this));
        notBackShopAdapter = new RebatesShopAdapter(new ArrayList<>(), 1, notBackShopText);
        matchShopAdapter = new RebatesShopAdapter(new ArrayList<>(), 2, matchShopText);
        shopAdapter = new RebatesShopAdapter(new ArrayList<>(), 3, shopText);
        // Only the unmatched list reacts to adapter changes: when it becomes empty the list hides
        // with the empty icon, otherwise it is forced visible.
        shopAdapter.setListener(new RebatesShopAdapter.OnDataChangeListener() {
            @Override
            public void onDataChanged() {
                if(shopAdapter.getData().size() == 0) {
                    shopImg.setImageResource(R.drawable.supply_margin_empty);
                    shopList.setVisibility(View.GONE);
                }else{
                    shopList.setVisibility(View.VISIBLE);
                    // The list was just made visible, so this always picks the open icon.
                    shopImg.setImageResource(shopList.getVisibility() == View.VISIBLE? R.drawable.members_btn_open:R.drawable.supply_margin_pack_up_btn);
                }
            }
        });
        notBackShopList.setAdapter(notBackShopAdapter);
        matchShopList.setAdapter(matchShopAdapter);
        shopList.setAdapter(shopAdapter);

        Divider.Builder notBackDivider = new Divider.Builder();
        notBackDivider.height(DisplayUtils.Dimens.dpToPx(0.5f));
        notBackDivider.color(Color.parseColor("#E5E5E5"));
        notBackDivider.leftInset(DisplayUtils.Dimens.dpToPxInt(16));
        notBackDivider.rightInset(DisplayUtils.Dimens.dpToPxInt(16));
        notBackShopList.addItemDecoration(notBackDivider.build());
        Divider.Builder matchDivider = new Divider.Builder();
        matchDivider.height(DisplayUtils.Dimens.dpToPx(0.5f));
        matchDivider.color(Color.parseColor("#E5E5E5"));
        matchDivider.leftInset(DisplayUtils.Dimens.dpToPxInt(16));
        matchDivider.rightInset(DisplayUtils.Dimens.dpToPxInt(16));
        matchShopList.addItemDecoration(matchDivider.build());
        Divider.Builder shopDivider = new Divider.Builder();
        shopDivider.height(DisplayUtils.Dimens.dpToPx(0.5f));
        shopDivider.color(Color.parseColor("#E5E5E5"));
        shopDivider.leftInset(DisplayUtils.Dimens.dpToPxInt(16));
        shopDivider.rightInset(DisplayUtils.Dimens.dpToPxInt(16));
        shopList.addItemDecoration(shopDivider.build());
    }


    /**
     * Binds the views, sets the title, reads the record id and builds the lists before wiring the
     * listeners, since several listeners read the adapters and recordId.
     */
    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        getTitleBar().setTitle("客户详情");
        KeyboardHelper helper = new KeyboardHelper();
        helper.register(this);
        helper.setOnKeyboardChangeListener(new KeyboardHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isOpen) {
                // While the keyboard is open the rebates block and the bottom button are hidden;
                // on close they reappear after a 50 ms delay through a Handler.
                if(isOpen){
                    findViewById(R.id.rebates_lin).setVisibility(View.GONE);
                    findViewById(R.id.mcv_supply_bounce_button).setVisibility(View.GONE);
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.rebates_lin).setVisibility(View.VISIBLE);
                            findViewById(R.id.mcv_supply_bounce_button).setVisibility(View.VISIBLE);
                        }
                    }, 50);
                }
            }
        });
        // getStringExtra returns null when the extra is missing.
        recordId = getIntent().getStringExtra("record_id");
        initShopLists();
        otherLink2Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the contact field has focus and restored when focus
                // leaves.
                if(hasFocus){
                    otherLink2Edit.setHint("");
                }else{
                    otherLink2Edit.setHint("点击此处填写");
                }
            }
        });
        // The change button asks for confirmation first; only the positive button builds and sends
        // the update.
        customer_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(CustomerDetailActivity.this);
                builder.setTitle("确认修改？");
                builder.setMessage("确认后将更新所有店铺报备信息");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request map carries record_id, contact, remark and shop_ids; contact
                        // is read from the contact edit field whether or not that row is visible.
                        Map<String,String> removes = new HashMap<>();
                        removes.put("record_id",recordId);
                        removes.put("contact",otherLink2Edit.getText().toString());
                        removes.put("remark",descriptionEdit.getText().toString());
                        List<Shop> notBackShop = notBackShopAdapter.getData();
                        List<Shop> matchShop = matchShopAdapter.getData();
                        List<Shop> shops = shopAdapter.getData();
                        List<Shop> all = new ArrayList<>();
                        all.addAll(notBackShop);
                        all.addAll(matchShop);
                        all.addAll(shops);
                        // Ids are joined with commas in no-rebate, matched, unmatched order, so
                        // ids 7, 9 and 12 give "7,9,12"; with no shops the value stays "".
                        String shop_ids = "";
                        for(int i = 0; i < all.size(); i++){
                            if(shop_ids.equals("")){
                                shop_ids = all.get(i).shop_id;
                            }else{
                                shop_ids = shop_ids + "," + all.get(i).shop_id;
                            }
                        }
                        removes.put("shop_ids",shop_ids);
                        // The dialog closes right after the request starts; the outcome is handled
                        // in updateCustomer's subscriber.
                        updateCustomer(removes);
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
        // The pencil icon focuses the remark field, opens the soft keyboard for it and moves the
        // cursor to the end of the text.
        descriptionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descriptionEdit.requestFocus();
                InputMethodManager imm = ((InputMethodManager) descriptionEdit.getContext()
                        .getSystemService(CustomerDetailActivity.this.INPUT_METHOD_SERVICE));
                imm.showSoftInput(descriptionEdit, 0);
                descriptionEdit.setSelection(descriptionEdit.getText().length());
            }
        });
        // Keeps only the field's first existing filter and adds the newline filter; indexing [0]
        // requires the field to already have at least one filter, otherwise it throws
        // ArrayIndexOutOfBoundsException.
        descriptionEdit.setFilters(new InputFilter[]{descriptionEdit.getFilters()[0], newlineFilter});
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(supplyContent!=null){
                    supplyContent.remark = s.toString();
                    customer_change.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the shop picker with request code 1 and the record id; taps that NavigationUtils
        // reports as too fast are ignored.
        shopAddClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtils.isNotEmptyString(recordId)){
                    if(NavigationUtils.isFastClick()){
                        return;
                    }
                    if(supplyContent == null){
                        startActivityForResult(ShopSelectActivity.createIntent(CustomerDetailActivity.this,new ArrayList<>()).putExtra("record_id", recordId),1);
                    }else{
                        // All three lists are passed to the picker as the current selection;
                        // before the record loads the picker gets an empty list.
                        List<Shop> shops = new ArrayList<>();
                        shops.addAll(notBackShopAdapter.getData());
                        shops.addAll(matchShopAdapter.getData());
                        shops.addAll(shopAdapter.getData());
                        startActivityForResult(ShopSelectActivity.createIntent(CustomerDetailActivity.this, shops).putExtra("record_id", recordId),1);
                    }

                }
            }
        });

        // A server call is made only when the tapped button differs from the stored flag: is_back
        // sends 1 and not_back sends 0.
        radioBack.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.is_back:
                        if(supplyContent.is_rebate.equals("1")) {
                            return;
                        } else {
                            updateRebate(1);
                        }
                        break;
                    case R.id.not_back:
                        if(supplyContent.is_rebate.equals("0")){
                            return;
                        } else {
                            updateRebate(0);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The initial load reuses the same fetch that onActivityResultOk performs.
        onActivityResultOk();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.toolbar_main;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_customer_detail2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 with RESULT_OK are handled; the picked shops are read
        // from the "shops" extra.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==1 && resultCode == RESULT_OK){
            // Picking shops counts as an edit, so the change button is enabled.
            customer_change.setEnabled(true);
            List<Shop> list = (List<Shop>)data.getSerializableExtra("shops");
            // keep the existing entries for shops that were already listed
            for(int i =0;i<shopAdapter.getData().size();i++){
                for(int k = 0; k<list.size(); k++){
                    // A returned shop whose shop_id matches one already in the unmatched list is
                    // replaced by the existing object, keeping that entry's current state.
                    if((list.get(k)).shop_id.equals(shopAdapter.getData().get(i).shop_id)){
                        list.set(k,shopAdapter.getData().get(i));
                    }
                }
            }
            // The returned shops replace only the unmatched list and supplyContent.shop; the
            // no-rebate and matched adapters are left untouched.
            List<Shop> newList = new ArrayList<>();
            List<Shop> canList = new ArrayList<>();
            List<Shop> notList = new ArrayList<>();
            // shops without an expire time come first
            for(int i = 0; i <list.size(); i++){
                if(CommonUtils.isNotEmptyString(list.get(i).expire_time)){
                    notList.add(list.get(i));
                }else{
                    canList.add(list.get(i));
                }
            }
            // Each group keeps the picker's order, so [A with expire_time, B, C] becomes [B, C,
            // A].
            newList.addAll(canList);
            newList.addAll(notList);
            if(supplyContent != null){
                supplyContent.shop = newList;
            }
            shopAdapter.setNewData(newList);
            // Same visibility rule as the unmatched adapter's change listener: empty hides the
            // list with the empty icon, non-empty shows it open.
            if(shopAdapter.getData().size() == 0) {
                shopImg.setImageResource(R.drawable.supply_margin_empty);
                shopList.setVisibility(View.GONE);
            }else{
                shopList.setVisibility(View.VISIBLE);
                shopImg.setImageResource(shopList.getVisibility() == View.VISIBLE? R.drawable.members_btn_open:R.drawable.supply_margin_pack_up_btn);
            }
        }
    }
    /**
     * Tapping a header toggles its list and swaps the icon between open and collapsed; taps on an
     * empty section are ignored so its empty icon stays.
     */
    @OnClick({R.id.match_shop_lin, R.id.not_back_shop_lin, R.id.shop_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.match_shop_lin:
                if(matchShopAdapter .getData().size() == 0) {
                    return;
                } else {
                    matchShopList.setVisibility(matchShopList.getVisibility() == View.VISIBLE? View.GONE:View.VISIBLE);
                    matchShopImg.setImageResource(matchShopList.getVisibility() == View.VISIBLE? R.drawable.members_btn_open:R.drawable.supply_margin_pack_up_btn);
                }

                break;
            case R.id.not_back_shop_lin:
                if(notBackShopAdapter.getData().size() == 0) {
                    return;
                }else{
                    notBackShopList.setVisibility(notBackShopList.getVisibility() == View.VISIBLE? View.GONE:View.VISIBLE);
                    notBackShopImg.setImageResource(notBackShopList.getVisibility() == View.VISIBLE? R.drawable.members_btn_open:R.drawable.supply_margin_pack_up_btn);
                }

                break;
            case R.id.shop_lin:
                if(shopAdapter.getData().size() == 0) {
                    return;
                }else{
                    shopList.setVisibility(shopList.getVisibility() == View.VISIBLE? View.GONE:View.VISIBLE);
                    shopImg.setImageResource(shopList.getVisibility() == View.VISIBLE? R.drawable.members_btn_open:R.drawable.supply_margin_pack_up_btn);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the record for recordId while a loading dialog is shown. A non-null result shows the
     * content, defaults a null is_rebate to "1", is stored before binding so the listeners fired
     * by bindContent see it, then is bound; a null result leaves the screen as it was.
     */
    @Override
    protected void onActivityResultOk() {
        addSubscription(ApiClient.getInstance().getSupplyContent(new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<SupplyContent>(this) {

            @Override
            public void onNext(SupplyContent result) {
                if (result != null) {
                    showContent();
                    if(result.is_rebate == null){
                        result.is_rebate = "1";
                    }
                    supplyContent = result;
                    bindContent(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }), recordId));
    }
}
