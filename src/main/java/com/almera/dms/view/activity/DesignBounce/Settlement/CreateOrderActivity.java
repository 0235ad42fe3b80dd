/*
 * Screen for building a supply-chain settlement. The user picks a customer record (request code
 * 0x1) and, unless the switch is on, a set of orders (request code 0x2), then fills in rebate rows
 * and submits. The picker screens return through onActivityResult, which stores their results in
 * selectedRecord and selectedOrders and updates the summary views. Rebate rows live in
 * rebatesAdapter, and each edit calls updateRebateTotal, which writes the summed price into
 * rebatePriceEdit and the rebate into rebateMoneyText. initContentViews must run first, because it
 * binds the views and creates both adapters that every later method relies on.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.model.Supply.ChainOrderResult;
import com.almera.dms.model.Supply.GetChainOrder;
import com.almera.dms.model.Supply.RecordResult;
import com.almera.dms.model.response.Result;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DecimalInputFilter;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.CreateOrderAdapter;
import com.almera.dms.view.adapter.RebatesAdapter;
import com.almera.dms.view.component.KeyboardHelper;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.dialog.IconMessageDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建 供应链 结算
 */

public class CreateOrderActivity extends BaseLoadingActivity {

    @BindView(R.id.change_chain)
    LinearLayout changeChain;
    @BindView(R.id.order_add_click)
    ImageView orderAddClick;
    @BindView(R.id.create)
    TextView create;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    @BindView(R.id.rebate_price_edit)
    TextView rebatePriceEdit;

    @BindView(R.id.chain_detail)
    LinearLayout chainDetail;
    @BindView(R.id.chain_phone)
    TextView chainPhone;
    @BindView(R.id.chain_other_phone)
    TextView chainOtherPhone;
    @BindView(R.id.chain_shop_name)
    TextView chainShopName;
    @BindView(R.id.chain_design_name)
    TextView chainDesignName;
    @BindView(R.id.chain_address)
    TextView chainAddress;
    @BindView(R.id.chain_add_time)
    TextView chainAddTime;
    @BindView(R.id.chain_user_name)
    TextView chainUserName;
    @BindView(R.id.rebate_money_text)
    TextView rebateMoneyText;
    @BindView(R.id.payment_text)
    TextView paymentText;
    @BindView(R.id.create_order_list)
    RecyclerView createOrderList;
    @BindView(R.id.price_list)
    RecyclerView price_list;

    @BindView(R.id.add_rebate)
    LinearLayout add_rebate;

    @BindView(R.id.designer_hint_layout)
    LinearLayout designer_hint_layout;
    @BindView(R.id.design_hint)
    LinearLayout design_hint;
    @BindView(R.id.result_layout)
    LinearLayout result_layout;

    @BindView(R.id.pass_to_result)
    Switch pass_to_result;
    /**
     * Shows the chosen orders. Its delete callback copies the adapter's list back into
     * selectedOrders, so the two stay in step.
     */
    private CreateOrderAdapter orderAdapter;

    /**
     * Orders returned by the order picker, empty until that screen returns. They are handed back
     * to the picker so it can preselect them, and on submit they are joined into a comma list.
     */
    private List<ChainOrderResult.Order> selectedOrders = new ArrayList<>();
    /**
     * Customer record from the record picker, null until one is chosen. Adding orders and creating
     * both check it first, and submitOrder sends its record_id.
     */
    private RecordResult.Record selectedRecord;

    /**
     * Two-decimal pattern for the paid total, so 1234.5 is shown as 1234.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Ratio choices offered to each rebate row, taken from a comma list. Its size also caps how
     * many rebate rows can be added, and while it is empty the add button does nothing.
     */
    private List<String> rebateRatios = new ArrayList<>();
    private RebatesAdapter rebatesAdapter;

    @Override
    protected void initData() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_create_order;
    }

    /**
     * Fetches chain-order settings once the screen is built. A non-null rebate_ratio such as
     * "3,5,8" becomes three ratio options for the rebate rows. For shop type "M", the settle
     * switch layout is hidden when is_prepay is 1 and shown for any other value. On failure the
     * empty state is shown before the base subscriber handles the error.
     */
    private void loadChainOrder() {
        addSubscription(ApiClient.getInstance().getChainOrderDetail(new DelegateSubscriber<>(new BaseErrorSubscriber<GetChainOrder>(this) {
            @Override
            public void onNext(GetChainOrder v) {
                if (v.rebate_ratio != null) {
                    final String[] optiomString = v.rebate_ratio.split(",");
                    rebateRatios = new ArrayList<>();
                    for (int i = 0; i < optiomString.length; i++) {
                        rebateRatios.add(optiomString[i]);
                    }
                    rebatesAdapter.setRatioOptions(rebateRatios);
                }

                if (UserSession.getShopType().equals("M")) {
                    if (v.is_prepay == 1) {
                        result_layout.setVisibility(View.GONE);
                    } else {
                        result_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showEmpty();
                super.onError(e);
            }
        }), ""));
    }

    /**
     * Builds the intent that opens this screen. No extras are needed, because all data is chosen
     * on the screen itself.
     */
    public static Intent createIntent(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.setTargetClass(context, CreateOrderActivity.class);
        return builder.getIntent();
    }

    @Override
    protected void onActivityResultOk() {

    }

    /**
     * Sends the form for selectedRecord, which the create click has already checked is non-null.
     * Order ids are joined in list order, so ids 11 and 12 give "11,12", and an empty list sends
     * an empty string. is_clearing is "1" when the switch is on and "0" otherwise. The contract
     * amount and the rebate total go out as the raw texts of their two fields.
     */
    private void submitOrder() {
        String orderIds = "";
        for (int i = 0; i < selectedOrders.size(); i++) {
            if (i == 0) {
                orderIds = selectedOrders.get(i).order_id;
            } else {
                orderIds += "," + selectedOrders.get(i).order_id;
            }
        }
        Map<String, Object> options = new HashMap<>();
        options.put("arr_order_id", orderIds);
        options.put("is_clearing", pass_to_result.isChecked() ? "1" : "0");

        // Only complete rebate rows, with price, ratio and remark all non-empty, are sent, as a
        // JSON list. Other shop types send no rebate detail at all.
        if (UserSession.getShopType().equals("M")) {
            List<GetChainOrder.RebatePriceDetail> rebatePriceDetails = new ArrayList<>();
            List<GetChainOrder.RebatePriceDetail> rebateRatios = rebatesAdapter.getData();
            for (int i = 0; i < rebateRatios.size(); i++) {
                if (!CommonUtils.isNotEmptyString(rebateRatios.get(i).price)) {
                    continue;
                }
                if (!CommonUtils.isNotEmptyString(rebateRatios.get(i).ratio)) {
                    continue;
                }
                if (!CommonUtils.isNotEmptyString(rebateRatios.get(i).remark)) {
                    continue;
                }
                rebatePriceDetails.add(rebateRatios.get(i));
            }
            options.put("rebate_price_detail", CommonUtils.toJsonList(rebatePriceDetails));
        }
        addSubscription(ApiClient.getInstance().submitCustomForm(new DelegateSubscriber<>(new BaseErrorSubscriber<Result>(this) {
            @Override
            public void onNext(Result result) {
                // Status 300 or 302 keeps the user on this screen and shows the server message in
                // a dialog with one button. Any other status returns RESULT_OK to the caller and
                // closes the screen.
                if (result.status == 302 || result.status == 300) {
                    final IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(CreateOrderActivity.this);
                    builder.setMessage(result.message + "");
                    builder.setNegativeVisibility(View.GONE);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    IconMessageDialog dialog = builder.create();
                    dialog.show();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }), "", selectedRecord.record_id, options, priceEdit.getText().toString(), rebatePriceEdit.getText().toString()));

    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.custom_money_slip_create_layout;
    }

    @Override
    protected void onLoadingLayoutReady() {

    }

    @Override
    protected void initContentViews() {
        // Views must be bound before any of the code below touches the annotated fields.
        ButterKnife.bind(this);
        getLoadingHelper().setTitle("新建供应链订单");
        KeyboardHelper helper = new KeyboardHelper();
        helper.attach(this);
        // While the keyboard is showing, the bottom action bar and its line are hidden. When the
        // keyboard closes they return after a 50 ms delay.
        helper.setOnKeyboardChangeListener(new KeyboardHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isShow) {
                if (isShow) {
                    findViewById(R.id.fixed_action_bottom).setVisibility(View.GONE);
                    findViewById(R.id.btn_bottom_line2).setVisibility(View.GONE);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.fixed_action_bottom).setVisibility(View.VISIBLE);
                            findViewById(R.id.btn_bottom_line2).setVisibility(View.VISIBLE);
                        }
                    }, 50);
                }
            }
        });
        showContent();
        // Shop type "M" shows the designer hints. Both branches start with the settle layout
        // hidden, and loadChainOrder may show it later for type "M".
        if (UserSession.getShopType().equals("M")) {
            priceEdit.setHint("请输入金额");
            designer_hint_layout.setVisibility(View.VISIBLE);
            result_layout.setVisibility(View.GONE);
            design_hint.setVisibility(View.VISIBLE);
        } else {
            priceEdit.setHint("(非必填)请输入金额");
            result_layout.setVisibility(View.GONE);
            designer_hint_layout.setVisibility(View.GONE);
            design_hint.setVisibility(View.GONE);
        }
        // Limits the contract amount field to decimal input through DecimalInputFilter, so the
        // later parseFloat calls get numeric text.
        priceEdit.setFilters(new InputFilter[]{new DecimalInputFilter(priceEdit)});
        createOrderList.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new CreateOrderAdapter(this, new ArrayList<ChainOrderResult.Order>());
        createOrderList.setAdapter(orderAdapter);

        price_list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with one blank rebate row so the user can fill it in right away. Every edit to
        // any row recomputes both totals.
        GetChainOrder.RebatePriceDetail rebatePriceDetail = new GetChainOrder.RebatePriceDetail();
        List<GetChainOrder.RebatePriceDetail> rebatePriceDetails = new ArrayList<>();
        rebatePriceDetails.add(rebatePriceDetail);
        rebatesAdapter = new RebatesAdapter(this, rebatePriceDetails, true);
        rebatesAdapter.setChangeListener(new RebatesAdapter.OnRatioChangeListener() {
            @Override
            public void onChanged() {
                updateRebateTotal();
                refreshState();
            }
        });
        price_list.setAdapter(rebatesAdapter);

        // After a delete, selectedOrders takes the adapter's own list. The list view is shown only
        // while that list is non-empty, and the paid total is recomputed from it.
        orderAdapter.setOnDeleteListener(new CreateOrderAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                selectedOrders = orderAdapter.getData();
                if (selectedOrders.size() > 0) {
                    createOrderList.setVisibility(View.VISIBLE);
                } else {
                    createOrderList.setVisibility(View.GONE);
                }
                updateOrderSummary(selectedOrders);
            }
        });
        Divider.Builder dividerBuilder = new Divider.Builder();
        dividerBuilder.height(DisplayUtils.Dimens.dpToPx(0.5f));
        dividerBuilder.color(Color.parseColor("#E5E5E5"));
        dividerBuilder.leftInset(DisplayUtils.Dimens.dpToPxInt(16));
        dividerBuilder.rightInset(DisplayUtils.Dimens.dpToPxInt(16));
        createOrderList.addItemDecoration(dividerBuilder.build());

        // Switching on hides the order area and clears the paid total, so the paid-amount check on
        // create then reads 0. Switching off brings the area back (the list only if orders exist)
        // and recomputes the paid total from selectedOrders.
        pass_to_result.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    findViewById(R.id.noorder).setVisibility(View.GONE);
                    createOrderList.setVisibility(View.GONE);
                    paymentText.setText("");
                } else {
                    findViewById(R.id.noorder).setVisibility(View.VISIBLE);
                    if (selectedOrders.size() > 0) {
                        createOrderList.setVisibility(View.VISIBLE);
                    }
                    updateOrderSummary(selectedOrders);
                }
                refreshState();
            }
        });
        // Called last because its callback writes to rebatesAdapter and result_layout, which are
        // set up above.
        loadChainOrder();
    }

    /**
     * Adds up each row's price, and adds price × ratio / 100 to the rebate total. Rows with an
     * empty price are skipped, a lone "." counts as 0, and a price without a ratio counts only
     * toward the price total. Example: rows 1000 at 5 and 200 at 10 give a price total of 1200.00
     * and a rebate of 50 + 20 = 70.00.
     */
    private void updateRebateTotal() {
        double rebateTotal = 0;
        double priceTotal = 0;
        for (int j = 0; j < rebatesAdapter.getData().size(); j++) {
            String price = rebatesAdapter.getData().get(j).price;
            if (CommonUtils.isNotEmptyString(price)) {
                if (price.equals(".")) {
                    price = "0";
                }
                double itemPrice = Double.parseDouble(price);
                String ratio = rebatesAdapter.getData().get(j).ratio;
                if (CommonUtils.isNotEmptyString(ratio)) {
                    rebateTotal += (Double.parseDouble(ratio) * itemPrice) / 100.0;
                }
                priceTotal += itemPrice;
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String rebate = decimalFormat.format(rebateTotal);
        rebateMoneyText.setText(rebate + "元");
        // The create check parses this text, so a value of 0.00 here means no row has a price.
        rebatePriceEdit.setText("" + decimalFormat.format(priceTotal));
    }


    /**
     * When orders exist, the first order's rebate_ratio replaces the ratio options and its
     * shop_name is shown. With no orders, the options and shop name are left as they were.
     * Payments are summed with null ones skipped, so "100" and "50.5" show 150.50.
     */
    private void updateOrderSummary(List<ChainOrderResult.Order> selectedOrders) {
        final int size = selectedOrders.size();
        if (size > 0) {
            final String[] optiomString = selectedOrders.get(0).rebate_ratio.split(",");
            rebateRatios = new ArrayList<>();
            for (int i = 0; i < optiomString.length; i++) {
                rebateRatios.add(optiomString[i]);
            }
            rebatesAdapter.setRatioOptions(rebateRatios);
            chainShopName.setText("" + selectedOrders.get(0).shop_name);
        }
        double payment = 0;
        for (int i = 0; i < selectedOrders.size(); i++) {
            if (selectedOrders.get(i).payment != null) {
                payment += Double.parseDouble(selectedOrders.get(i).payment);
            }
        }
        String paymentStr = priceFormat.format(payment);
        paymentText.setText(paymentStr + "元");
    }

    /**
     * Code 0x2 carries the order list and 0x1 the customer record. Any other code, or a result
     * that is not RESULT_OK, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x2 && resultCode == RESULT_OK) {
            selectedOrders = (List<ChainOrderResult.Order>) data.getSerializableExtra("orders");
            // A missing list becomes empty so that the size checks elsewhere still work.
            if (selectedOrders == null) {
                selectedOrders = new ArrayList<>();
            }
            updateOrderSummary(selectedOrders);
            orderAdapter.setNewData(selectedOrders);
            if (selectedOrders.size() > 0) {
                createOrderList.setVisibility(View.VISIBLE);
            } else {
                createOrderList.setVisibility(View.GONE);
            }
            refreshState();
        } else if (requestCode == 0x1 && resultCode == RESULT_OK) {
            selectedRecord = (RecordResult.Record) data.getSerializableExtra("record");
            if (selectedRecord != null) {
                chainDetail.setVisibility(View.VISIBLE);
                chainUserName.setText(selectedRecord.user_name + "");
                chainPhone.setText(selectedRecord.user_phone + "");
                // Extra contacts arrive comma separated and are shown one per line. When there are
                // none, a placeholder text is shown instead.
                if (CommonUtils.isNotEmptyString(selectedRecord.user_contact)) {
                    chainOtherPhone.setText(selectedRecord.user_contact.replace(",", "\n") + "");
                } else {
                    chainOtherPhone.setText("未填写");
                }
                chainDesignName.setText(selectedRecord.designer_name + "");
                chainAddress.setText(selectedRecord.address + "");
                chainAddTime.setText(selectedRecord.add_time + "");
            }
            refreshState();
        }
    }

    /**
     * Handles the four bound buttons. Both picker launches are guarded by
     * NavigationUtils.isFastClick, and the order picker needs a chosen record first because it
     * receives that record_id.
     */
    @OnClick({R.id.change_chain, R.id.create, R.id.order_add_click, R.id.add_rebate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_chain:
                if (NavigationUtils.isFastClick()) return;
                startActivityForResult(SelectChainActivity.createIntent(this), 0x1);
                break;
            case R.id.order_add_click:
                if (selectedRecord == null) {
                    ToastUtil.showToastDefault("请先选择报备客户");
                    return;
                }
                if (NavigationUtils.isFastClick()) return;
                startActivityForResult(SelectOrderActivity.newIntent(this, selectedRecord.record_id, selectedOrders), 0x2);
                break;
            case R.id.add_rebate:
                if (rebateRatios.size() == 0) {
                    return;
                }
                // Rows can grow only up to the number of ratio options, so three options allow at
                // most three rows. Past that limit, a toast states the maximum.
                if (rebatesAdapter.getData().size() < rebateRatios.size()) {
                    rebatesAdapter.getData().add(new GetChainOrder.RebatePriceDetail());
                    rebatesAdapter.notifyDataSetChanged();
                    updateRebateTotal();
                    refreshState();
                } else {
                    ToastUtil.showToastDefault("可返点销售金额最多可添加" + rebateRatios.size() + "个");
                }
                break;
            // Checks run in order, and the first failure shows a toast and stops: a record must be
            // chosen, orders must be chosen unless the switch is on, and shop type "M" must then
            // pass the amount checks below.
            case R.id.create:
                if (selectedRecord == null) {
                    ToastUtil.showToastDefault("请选择报备客户");
                    return;
                }
                if (!pass_to_result.isChecked()) {
                    if (selectedOrders == null || selectedOrders.size() == 0) {
                        ToastUtil.showToastDefault("请选择返点订单");
                        return;
                    }
                }
                if (UserSession.getShopType().equals("M")) {
                    if (priceEdit.getText().toString().length() == 0) {
                        ToastUtil.showToastDefault("请输入销售合同金额");
                        return;
                    }
                    // rebatePriceEdit holds the price total written by updateRebateTotal, so 0
                    // here means no row has a price yet.
                    double rebatePrice = Double.parseDouble(rebatePriceEdit.getText().toString());
                    if (rebatePrice == 0) {
                        ToastUtil.showToastDefault("请填写返点金额明细");
                        return;
                    }
                    // Unlike submitOrder, which only drops incomplete rows, here any row with an
                    // empty price, ratio or remark blocks creation. That includes the blank row
                    // the screen starts with.
                    List<GetChainOrder.RebatePriceDetail> rebateRatios = rebatesAdapter.getData();
                    for (int i = 0; i < rebateRatios.size(); i++) {
                        if (!CommonUtils.isNotEmptyString(rebateRatios.get(i).price)) {
                            ToastUtil.showToastDefault("请输入可返点销售金额");
                            return;
                        }
                        if (!CommonUtils.isNotEmptyString(rebateRatios.get(i).ratio)) {
                            ToastUtil.showToastDefault("请选择返点比例");
                            return;
                        }
                        if (!CommonUtils.isNotEmptyString(rebateRatios.get(i).remark)) {
                            ToastUtil.showToastDefault("请输入描述内容");
                            return;
                        }
                    }

                    // The rebate total may not exceed the contract amount. The paid total, read
                    // back from paymentText with its unit removed and empty text read as 0, may
                    // not exceed it either. Example: a contract of 5000 with 6000 paid is
                    // rejected.
                    if (priceEdit.getText().toString().length() > 0 && rebatePriceEdit.getText().toString().length() > 0) {
                        final float priceValue = Float.parseFloat(rebatePriceEdit.getText().toString());
                        final float contractValue = Float.parseFloat(priceEdit.getText().toString());
                        if (priceValue > contractValue) {
                            ToastUtil.showToastDefault("可返点销售金额不可大于销售合同金额");
                            return;
                        }
                        String value = paymentText.getText().toString().replace("元", "");
                        if (value.equals("")) {
                            value = "0";
                        }
                        final float hasPayed = Float.parseFloat(value);
                        if (hasPayed > contractValue) {
                            ToastUtil.showToastDefault("销售合同金额不可小于已支付金额");
                            return;
                        }
                    }
                    // The contract amount is capped at 1000000. A value of exactly 1000000 still
                    // passes.
                    if (priceEdit.getText().toString().length() > 0 && Float.parseFloat(priceEdit.getText().toString()) > 1000000) {
                        ToastUtil.showToastDefault("销售合同金额不可大于100万元");
                        return;
                    }
                }
                submitOrder();
                break;
        }
    }

    private void refreshState() {

    }
}
