/*
 * Shows one supply-chain order and lets the user edit, settle, approve or reject it, depending on
 * a status code passed in the launching intent. initContentViews reads the intent extras and shows
 * or hides sections for that status; rebatesAdapter is created only for statuses N, D, P, F, and
 * the empty status when isOrder is true. initData calls onActivityResultOk, which fetches the
 * order by supply-chain id or by transaction id and hands it to bindOrderDetail to fill the views.
 * Edits to rebate rows, the sales amount and the linked orders go to refreshRebateTotals and
 * updatePaymentTotal, with orders picked in SelectOrderActivity merged in onActivityResult. The
 * pass button checks the amounts, asks for confirmation and then saves or changes the status;
 * refuse asks for a reason first.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.almera.dms.model.Supply.ChainOrderResult;
import com.almera.dms.model.Supply.GetChainOrder;
import com.almera.dms.model.response.Result;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DecimalInputFilter;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.adapter.CreateOrderAdapter;
import com.almera.dms.view.adapter.OrderHisAdapter;
import com.almera.dms.view.adapter.OrderIdsAdapter;
import com.almera.dms.view.adapter.RebatesAdapter;
import com.almera.dms.view.component.KeyboardHelper;
import com.almera.dms.view.component.decoration.Divider;
import com.almera.dms.view.component.dialog.IconMessageDialog;
import com.almera.dms.view.component.dialog.InputDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseLoadingActivity {
    /**
     * Ratio options split from the order's rebate_ratio. The size of this list caps how many
     * rebate rows the add button allows, so it starts empty and no row can be added until a loaded
     * order supplies ratios.
     */
    private ArrayList<String> radioList = new ArrayList<>();
    /**
     * Read from the "supply_chain_order_id" extra and used for the fetch, both status updates and
     * the save call.
     */
    private String supplyChainOrderId;
    private CreateOrderAdapter createOrderAdapter;
    /**
     * Orders linked to this record. bindOrderDetail, the delete listener and onActivityResult
     * replace it; the save joins its ids and updatePaymentTotal sums its payments.
     */
    private List<ChainOrderResult.Order> orders = new ArrayList<>();
    @BindView(R.id.create_order_list)
    RecyclerView createOrderList;
    @BindView(R.id.back_text)
    TextView backText;
    @BindView(R.id.salesEdit)
    EditText saleEdit;
    @BindView(R.id.salesText)
    TextView saleText;
    @BindView(R.id.rebatesEdit)
    TextView rebatesEdit;
    @BindView(R.id.rebatesText)
    TextView rebatesText;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.other_link1)
    LinearLayout otherLink1;
    @BindView(R.id.back_money_text)
    TextView backMoneyText;
    @BindView(R.id.order_history)
    RecyclerView orderHistory;
    private OrderHisAdapter orderHistoryAdapter;
    @BindView(R.id.back_ids)
    LinearLayout back_ids;
    @BindView(R.id.back_recycler1)
    RecyclerView backRecycler1;
    @BindView(R.id.back_recycler2)
    RecyclerView backRecycler2;
    @BindView(R.id.back_text_layout)
    LinearLayout backTextLayout;
    @BindView(R.id.order_add_click)
    ImageView order_add_click;
    @BindView(R.id.payMoney)
    TextView payMoney;
    @BindView(R.id.order_select_all_layout)
    LinearLayout order_select_all_layout;
    @BindView(R.id.order_select_layout)
    LinearLayout order_select_layout;
    private RebatesAdapter rebatesAdapter;
    @BindView(R.id.back_order_layout)
    LinearLayout back_order_layout;
    @BindView(R.id.price_list)
    RecyclerView price_list;
    @BindView(R.id.price_list1)
    RecyclerView price_list1;
    @BindView(R.id.salesDelete)
    ImageView saleDelete;
    @BindView(R.id.result_layout)
    LinearLayout result_layout;
    @BindView(R.id.pass_to_result)
    Switch pass_to_result;
    @BindView(R.id.bottom_lay)
    LinearLayout bottomLay;
    private OrderIdsAdapter orderIdsAdapter;

    @BindView(R.id.text_shop_name)
    TextView shopName;
    @BindView(R.id.designerName)
    TextView designerName;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.tv_text_phone)
    TextView phone;
    @BindView(R.id.tv_text_other_phone)
    TextView otherPhone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.pass)
    TextView pass;
    @BindView(R.id.refuse)
    TextView refuse;
    @BindView(R.id.customType)
    TextView customType;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.payText)
    TextView payText;
    @BindView(R.id.pay_al_text)
    TextView pay_al_text;
    @BindView(R.id.rebate_detail_layout)
    LinearLayout rebate_detail_layout;
    /**
     * Status code from the intent. It picks the screen layout in initContentViews and which
     * request the pass and refuse buttons send.
     */
    private String status;
    private boolean isOrder;
    /**
     * Transaction id from the "trans_id" extra, used to load the order only when isOrder is false.
     */
    private String transId;
    /**
     * Last order returned by the server. It is null until the first successful load, and the save,
     * the order picker and the payment total all read from it.
     */
    private GetChainOrder chainOrder;
    /**
     * Formats with exactly two decimals, e.g. 120.5 becomes "120.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    @BindView(R.id.history)
    LinearLayout history;
    @BindView(R.id.zhuanzhang_layout)
    LinearLayout zhuanzhang_layout;

    /**
     * Sends the new status and reason for supplyChainOrderId through the chain-order endpoint. On
     * success it returns RESULT_OK to the caller and closes. Status C uses it with "P" on pass and
     * "D" on refuse.
     */
    private void updateChainOrderStatus(String status, String reason) {
        addSubscription(ApiClient.getInstance()
                .updateChainOrderStatus(new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(this) {
                    @Override
                    public void onNext(Boolean result) {
                        OrderDetailActivity.this.setResult(RESULT_OK);
                        OrderDetailActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }), supplyChainOrderId, status, reason));
    }

    /**
     * Same flow as updateChainOrderStatus but through the supply-order endpoint. Status S uses it
     * with "P" on pass and "D" with the typed reason on refuse.
     */
    private void updateSupplyOrderStatus(String status, String reason) {
        addSubscription(ApiClient.getInstance()
                .updateSupplyOrderStatus(new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(this) {
                    @Override
                    public void onNext(Boolean result) {
                        OrderDetailActivity.this.setResult(RESULT_OK);
                        OrderDetailActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }), supplyChainOrderId, status, reason));
    }

    /**
     * Builds an intent for a known order id with isOrder set, so onActivityResultOk takes the
     * fetch-by-id branch.
     */
    public static Intent createIntentWithSupplyId(Context context, String status, String supply_chain_order_id) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, OrderDetailActivity.class);
        intentBuilder.putString("status", status);
        intentBuilder.putSerializable("isOrder", true);
        intentBuilder.putString("supply_chain_order_id", supply_chain_order_id);
        return intentBuilder.getIntent();
    }

    /**
     * This builder puts neither supply_chain_order_id nor trans_id. Unless one of them is added to
     * the intent, onActivityResultOk sends no request.
     */
    public static Intent createStatusIntent(Context context, String status, boolean isOrder) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, OrderDetailActivity.class);
        intentBuilder.putString("status", status);
        intentBuilder.putSerializable("isOrder", isOrder);
        return intentBuilder.getIntent();
    }

    /**
     * Requires chainOrder to be loaded, because its record_id goes into the save call. Rows
     * missing any of price, ratio or remark are left out of the payload here. When the form
     * section is visible, the pass handler has already rejected such rows.
     */
    private void submitRebateSettlement() {

        List<GetChainOrder.RebatePriceDetail> list_1 = new ArrayList<>();
        List<GetChainOrder.RebatePriceDetail> list = rebatesAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (CommonUtils.isNotEmptyString(list.get(i).price)
                    && CommonUtils.isNotEmptyString(list.get(i).ratio)
                    && CommonUtils.isNotEmptyString(list.get(i).remark)) {
                list_1.add(list.get(i));
            }
        }

        Map<String, Object> params = new HashMap<>();
        // Joins the order ids with commas, e.g. ids A1 and B2 give "A1,B2". An empty list gives an
        // empty string.
        String idS = "";
        for (int i = 0; i < orders.size(); i++) {
            if (i == 0) {
                idS = orders.get(i).order_id;
            } else {
                idS = idS + "," + orders.get(i).order_id;
            }
        }
        // The settle switch state is sent as "1" or "0". The switch is only shown for status N.
        params.put("is_clearing", pass_to_result.isChecked() ? "1" : "0");
        params.put("arr_order_id", idS);
        params.put("rebate_price_detail", CommonUtils.toJsonList(list_1));

        addSubscription(ApiClient.getInstance().saveChainOrder(
                new DelegateSubscriber<>(new BaseErrorSubscriber<Result>(this) {
                    @Override
                    public void onNext(Result result) {
                        // Status 300 or 302 shows the server message in a dialog and keeps the
                        // screen open. Any other status counts as success: the screen returns
                        // RESULT_OK and closes.
                        if (result.status == 302 || result.status == 300) {
                            IconMessageDialog.IconMessageDialogBuilder builder = new IconMessageDialog.IconMessageDialogBuilder(OrderDetailActivity.this);
                            builder.setMessage(result.message + "");
                            builder.setIconVisibility(View.GONE);
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            final Dialog dialog = builder.create();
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
                }),
                (supplyChainOrderId), chainOrder.record_id, params, saleEdit.getText().toString(), rebatesEdit.getText().toString()));
    }

    /**
     * Recomputes both totals from the adapter rows. Only rows with a price count, and a lone "."
     * is read as 0 so it parses. The ratio is a percentage: rows (1000, ratio 5) and (200, no
     * ratio) give a rebate of 1000*5/100 = 50.00 and a base of 1200.00. The rebate is shown in
     * backText and the base in rebatesEdit.
     */
    private void refreshRebateTotals() {
        double rebate_price = 0;
        double rebateTotal = 0;
        for (int i = 0; i < rebatesAdapter.getData().size(); i++) {
            String price = rebatesAdapter.getData().get(i).price;
            if (CommonUtils.isNotEmptyString(price)) {
                if (price.equals(".")) {
                    price = "0";
                }
                double price_double = Double.parseDouble(price);
                String ratio = rebatesAdapter.getData().get(i).ratio;
                if (CommonUtils.isNotEmptyString(ratio)) {
                    rebate_price += Double.parseDouble(ratio) * price_double / 100;
                }
                rebateTotal += price_double;
            }
        }
        // Local formatter with the same "0.00" pattern as the field.
        DecimalFormat df = new DecimalFormat("0.00");
        backText.setText(df.format(rebate_price) + "元");
        rebatesEdit.setText(df.format(rebateTotal) + "");
    }

    /**
     * The parameter shadows the orders field. The total starts from chainOrder.pay_money, or 0
     * when the order is not loaded or the value is empty, and each non-null payment string is
     * added. For example, pay_money "100" plus payments "20.5" and null gives "120.50元".
     */
    private void updatePaymentTotal(List<ChainOrderResult.Order> orders) {
        double total = 0;
        if (chainOrder != null) {
            if (CommonUtils.isNotEmptyString(chainOrder.pay_money)) {
                total = Double.parseDouble(chainOrder.pay_money);
            }
        }
        for (int i = 0; i < orders.size(); i++) {
            String payment = orders.get(i).payment;
            if (payment != null) {
                total += Double.parseDouble(payment);
            }
        }
        String priceText = df.format(total);
        payMoney.setText(priceText + "元");
    }

    /**
     * Fills the screen from a fetched order. Ratio options are pushed before the rebate rows are
     * set, and chainOrder is only replaced after the rebate section. The total views get the
     * server values here; later edits overwrite them through refreshRebateTotals and
     * updatePaymentTotal.
     */
    private void bindOrderDetail(GetChainOrder result) {
        if (result.rebate_ratio != null) {
            // For example, "5,10,15" gives three options and so allows three rebate rows.
            String[] split = result.rebate_ratio.split(",");
            radioList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                radioList.add((split[i]));
            }
            if (rebatesAdapter != null) {
                rebatesAdapter.setRatioOptions(radioList);
            }
        }

        // result_layout is only visible in status N. When setChecked changes the state, it fires
        // the listener set up there, and that listener runs before orders is rebuilt further down.
        if (result_layout.getVisibility() == View.VISIBLE) {
            if (result.is_clearing == 1) {
                pass_to_result.setChecked(true);
            } else {
                pass_to_result.setChecked(false);
            }
        }

        if (CommonUtils.isNotEmptyString(result.trans_money)) {
            zhuanzhang_layout.setVisibility(View.VISIBLE);
            pay_al_text.setText(result.trans_money + "元");
        } else {
            zhuanzhang_layout.setVisibility(View.GONE);
        }

        // With no saved rows, the read-only detail block is hidden and one blank row is added so
        // there is a row to fill in.
        if (CommonUtils.isListNotEmptyRaw(result.rebate_price_detail)) {
            if (rebatesAdapter != null) {
                rebatesAdapter.setNewData(result.rebate_price_detail);
            }
        } else {
            if (rebate_detail_layout.getVisibility() == View.VISIBLE) {
                rebate_detail_layout.setVisibility(View.GONE);
            }
            if (rebatesAdapter != null) {
                List<GetChainOrder.RebatePriceDetail> list = new ArrayList<>();
                GetChainOrder.RebatePriceDetail rebatePriceDetail = new GetChainOrder.RebatePriceDetail();
                list.add(rebatePriceDetail);
                rebatesAdapter.setNewData(list);
            }
        }

        this.chainOrder = result;
        shopName.setText(result.shop_name + "");
        designerName.setText(result.designer_name + "");
        customerName.setText(result.user_name + "");
        phone.setText(result.user_phone + "");
        if (CommonUtils.isNotEmptyString(result.user_contact)) {
            // Comma-separated contacts are shown one per line.
            otherPhone.setText(result.user_contact.replace(",", "\n") + "");
        } else {
            otherPhone.setText("未填写");
        }
        address.setText(result.address + "");
        time.setText(result.record_time + "");

        // For shop type M in status N, a price that parses to 0 leaves the field empty, and an
        // empty price leaves the field unchanged. In every other case the price text is shown,
        // which reads "null" when the price is null because of the string concatenation.
        if (UserSession.getShopType().equals("M")) {
            if (status.equals("N")) {
                if (CommonUtils.isNotEmptyString(result.price)) {
                    if (Double.parseDouble(result.price) == 0) {
                        saleEdit.setText("");
                    } else {
                        saleEdit.setText(result.price + "");
                    }
                }
            } else {
                saleEdit.setText(result.price + "");
            }
        } else {
            saleEdit.setText(result.price + "");
        }


        rebatesEdit.setText(result.rebate_price + "");
        payMoney.setText(result.pay_money + "元");
        backText.setText(result.rebate_money + "元");
        saleText.setText(result.price + "元");
        rebatesText.setText(result.rebate_price + "元");
        payText.setText(result.pay_money + "元");
        backMoneyText.setText(result.rebate_money + "元");

        // orders is rebuilt only when the server sends ids. Otherwise the previous list is kept.
        if (CommonUtils.isListNotEmptyRaw(result.arr_order_id)) {
            orderIdsAdapter.setNewData(result.arr_order_id);
            orders = new ArrayList<>();
            for (int i = 0; i < result.arr_order_id.size(); i++) {
                orders.add(new ChainOrderResult.Order(result.arr_order_id.get(i)));
            }
            createOrderAdapter.setNewData(orders);
            if (orders.size() > 0) {
                createOrderList.setVisibility(View.VISIBLE);
            } else {
                createOrderList.setVisibility(View.GONE);
            }
        }
        if (CommonUtils.isListNotEmptyRaw(result.order_logs)) {
            history.setVisibility(View.VISIBLE);
            orderHistoryAdapter.setNewData(result.order_logs);
        } else {
            history.setVisibility(View.GONE);
        }
        onDataChanged();
    }

    /**
     * Limits the field to decimal input. The clear icon shows only while there is text, and
     * onDataChanged runs on every keystroke.
     */
    private void setupClearableInput(final EditText editText, final ImageView close) {
        editText.setFilters(new InputFilter[]{new DecimalInputFilter(editText)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
                onDataChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * ButterKnife.bind must run first because every later line uses the bound views. The intent
     * extras are read before the status switch that depends on them.
     */
    @Override
    protected void initContentViews() {
        ButterKnife.bind(this);
        KeyboardHelper keyboardHelper = new KeyboardHelper();
        keyboardHelper.attach(this);
        keyboardHelper.setOnKeyboardChangeListener(new KeyboardHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isKeyboardOn) {
                // The bottom bar and spacer are hidden while the keyboard is open. They come back
                // 50 ms after it closes.
                if (isKeyboardOn) {
                    findViewById(R.id.empty).setVisibility(View.GONE);
                    bottomLay.setVisibility(View.GONE);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.empty).setVisibility(View.VISIBLE);
                            bottomLay.setVisibility(View.VISIBLE);
                        }
                    }, 50);
                }
            }
        });
        if (UserSession.getShopType().equals("D")) {
            findViewById(R.id.payText).setVisibility(View.GONE);
        }
        setupClearableInput(saleEdit, saleDelete);
        backRecycler1.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        backRecycler2.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        orderHistory.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        // One OrderIdsAdapter backs both recyclers, so the single setNewData in bindOrderDetail
        // fills both lists.
        orderIdsAdapter = new OrderIdsAdapter(OrderDetailActivity.this, new ArrayList<String>());
        orderHistoryAdapter = new OrderHisAdapter(new ArrayList<>());
        orderHistory.setAdapter(orderHistoryAdapter);

        backRecycler1.setAdapter(orderIdsAdapter);
        backRecycler2.setAdapter(orderIdsAdapter);
        Divider.Builder dividerBuilder1 = new Divider.Builder();
        dividerBuilder1.height(DisplayUtils.Dimens.dp2px(6));
        dividerBuilder1.color(Color.parseColor("#FFFFFF"));
        backRecycler1.addItemDecoration(dividerBuilder1.build());
        Divider.Builder dividerBuilder2 = new Divider.Builder();
        dividerBuilder2.height(DisplayUtils.Dimens.dp2px(6));
        dividerBuilder2.color(Color.parseColor("#FFFFFF"));
        backRecycler2.addItemDecoration(dividerBuilder2.build());
        // status must not be null: a switch on a null String throws NullPointerException. isOrder
        // defaults to true when the extra is absent.
        status = getIntent().getStringExtra("status");
        supplyChainOrderId = getIntent().getStringExtra("supply_chain_order_id");
        transId = getIntent().getStringExtra("trans_id");
        isOrder = getIntent().getBooleanExtra("isOrder", true);

        // Defaults to the read-only layout, which each status case below then overrides. A status
        // with no matching case keeps this layout and gets no rebatesAdapter.
        layout1.setVisibility(View.GONE);
        text1.setVisibility(View.GONE);
        layout3.setVisibility(View.VISIBLE);
        bottomLay.setVisibility(View.GONE);
        findViewById(R.id.empty).setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        otherLink1.setVisibility(View.VISIBLE);
        rebate_detail_layout.setVisibility(View.GONE);
        createOrderList.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        createOrderAdapter = new CreateOrderAdapter(OrderDetailActivity.this, new ArrayList<ChainOrderResult.Order>());
        createOrderList.setAdapter(createOrderAdapter);
        createOrderAdapter.setOnDeleteListener(new CreateOrderAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // After a delete, the adapter's own list becomes orders, so both refer to the same
                // list, and the paid total is recomputed from it.
                orders = createOrderAdapter.getData();
                if (orders.size() > 0) {
                    createOrderList.setVisibility(View.VISIBLE);
                } else {
                    createOrderList.setVisibility(View.GONE);
                }
                updatePaymentTotal(orders);
            }
        });
        switch (status) {
            // Status N edits the order. It has editable rebate rows and the settle switch, and
            // pass saves through submitRebateSettlement.
            case "N"://================编辑===============
                layout1.setVisibility(View.VISIBLE);
                order_select_all_layout.setVisibility(View.VISIBLE);
                result_layout.setVisibility(View.VISIBLE);
                order_select_layout.setVisibility(View.VISIBLE);
                back_ids.setVisibility(View.GONE);
                getTitleBar().setTitle("编辑供应链订单");
                layout3.setVisibility(View.GONE);
                bottomLay.setVisibility(View.VISIBLE);
                findViewById(R.id.empty).setVisibility(View.VISIBLE);
                refuse.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                backTextLayout.setVisibility(View.VISIBLE);
                rebatesAdapter = new RebatesAdapter(OrderDetailActivity.this, new ArrayList<GetChainOrder.RebatePriceDetail>(), true);
                price_list.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                price_list.setAdapter(rebatesAdapter);
                pass.setText("保存");

                // Turning the switch on hides the order list and bottomsLay and clears payMoney,
                // which makes the pass handler skip its paid-amount check. Turning it off shows
                // them again and recomputes the total from orders.
                pass_to_result.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            findViewById(R.id.bottomsLay).setVisibility(View.GONE);
                            createOrderList.setVisibility(View.GONE);
                            payMoney.setText("");
                        } else {
                            findViewById(R.id.bottomsLay).setVisibility(View.VISIBLE);
                            createOrderList.setVisibility(View.VISIBLE);
                            if (orders.size() > 0) {
                                createOrderList.setVisibility(View.VISIBLE);
                            }
                            updatePaymentTotal(orders);
                        }
                        onDataChanged();
                    }
                });
                break;
            // D and P share the settlement layout with editable rebate rows, and pass saves
            // through submitRebateSettlement.
            case "D"://================金额编辑===============
            case "P":
                getTitleBar().setTitle("订单返点清算");
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                rebatesAdapter = new RebatesAdapter(OrderDetailActivity.this, new ArrayList<GetChainOrder.RebatePriceDetail>(), true);
                price_list.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                price_list.setAdapter(rebatesAdapter);

                backTextLayout.setVisibility(View.VISIBLE);
                text1.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
                bottomLay.setVisibility(View.VISIBLE);
                findViewById(R.id.empty).setVisibility(View.VISIBLE);
                refuse.setVisibility(View.GONE);
                pass.setText("返点已清算,由设计师确认");
                break;
            // Status S only approves or rejects, through updateSupplyOrderStatus.
            case "S"://================待确认===============
                getTitleBar().setTitle("订单确认");
                bottomLay.setVisibility(View.VISIBLE);
                findViewById(R.id.empty).setVisibility(View.VISIBLE);
                refuse.setText("信息有误");
                pass.setText("通过");
                break;
            // Status C only approves or rejects, through updateChainOrderStatus.
            case "C"://================返点清算确认===============
                getTitleBar().setTitle("返点清算确认");
                text1.setVisibility(View.VISIBLE);
                bottomLay.setVisibility(View.VISIBLE);
                findViewById(R.id.empty).setVisibility(View.VISIBLE);
                refuse.setText("拒绝");
                pass.setText("通过");
                break;
            // F shows the rebate rows read-only in price_list1, with no bottom bar.
            case "F"://================查看===============
                getTitleBar().setTitle("查看供应链订单");
                rebate_detail_layout.setVisibility(View.VISIBLE);
                rebatesAdapter = new RebatesAdapter(OrderDetailActivity.this, new ArrayList<GetChainOrder.RebatePriceDetail>(), false);
                price_list1.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                price_list1.setAdapter(rebatesAdapter);
                break;
            case "":
                // An empty status is read-only. With isOrder it shows the rebate rows like F;
                // without it, it shows a payment-order title and hides payText.
                if (isOrder) {
                    getTitleBar().setTitle("查看供应链订单");
                    rebate_detail_layout.setVisibility(View.VISIBLE);
                    rebatesAdapter = new RebatesAdapter(OrderDetailActivity.this, new ArrayList<GetChainOrder.RebatePriceDetail>(), false);
                    price_list1.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                    price_list1.setAdapter(rebatesAdapter);
                } else {
                    getTitleBar().setTitle("查看返点付款订单");
                    findViewById(R.id.payText).setVisibility(View.GONE);
                }
                break;
        }

        // Ratio or price edits in any rebate row refresh both totals.
        if (rebatesAdapter != null) {
            rebatesAdapter.setChangeListener(new RebatesAdapter.OnRatioChangeListener() {
                @Override
                public void onChanged() {
                    refreshRebateTotals();
                    onDataChanged();
                }
            });
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_prop_order_detail_empty;
    }

    @Override
    protected void onLoadingLayoutReady() {
    }

    @Override
    protected void initData() {
        // The first load goes through the same method that fetches the order.
        onActivityResultOk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the order picker started from order_add_click. The picked orders come
        // after the ids already saved on chainOrder: saved [A] and picked [B, C] give [A, B, C].
        // The result then becomes the adapter data and the new paid total.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            orders = (List<ChainOrderResult.Order>) data.getSerializableExtra("orders");
            if (orders == null) {
                orders = new ArrayList<>();
            }
            if (chainOrder != null) {
                if (CommonUtils.isListNotEmptyRaw(chainOrder.arr_order_id)) {
                    List<ChainOrderResult.Order> oldList = new ArrayList<>();
                    for (int i = 0; i < chainOrder.arr_order_id.size(); i++) {
                        oldList.add(new ChainOrderResult.Order(chainOrder.arr_order_id.get(i)));
                    }
                    orders.addAll(0, oldList);
                }
            }

            updatePaymentTotal(orders);
            createOrderAdapter.setNewData(orders);
            if (orders.size() > 0) {
                createOrderList.setVisibility(View.VISIBLE);
            } else {
                createOrderList.setVisibility(View.GONE);
            }
            onDataChanged();
        }
    }

    /**
     * Handles clicks on the rebate-row add, order picker, clear, pass and refuse views.
     */
    @OnClick({R.id.salesDelete, R.id.refuse, R.id.pass, R.id.order_add_click, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Adds a blank rebate row, up to radioList.size() rows. With 3 ratio options, a
                // fourth add only shows a toast. Without an adapter, nothing happens.
                if (rebatesAdapter == null) {
                    return;
                } else {
                    if (rebatesAdapter.getData().size() >= radioList.size()) {
                        ToastUtil.showToastDefault("可返点销售金额最多可添加" + radioList.size() + "个");
                        return;
                    }
                }
                rebatesAdapter.getData().add(new GetChainOrder.RebatePriceDetail());
                rebatesAdapter.notifyDataSetChanged();
                refreshRebateTotals();
                onDataChanged();
                break;
            case R.id.order_add_click:
                // Orders that have a non-empty add_time are passed as already selected. chainOrder
                // must be loaded, since its record_id is read.
                List<ChainOrderResult.Order> needOrders = new ArrayList<ChainOrderResult.Order>();
                if (orders == null) {
                    orders = new ArrayList<ChainOrderResult.Order>();
                }
                for (int i = 0; i < orders.size(); i++) {
                    if (CommonUtils.isNotEmptyString(orders.get(i).add_time)) {
                        needOrders.add(orders.get(i));
                    }
                }
                Intent intent = SelectOrderActivity.newIntent(OrderDetailActivity.this, chainOrder.record_id, needOrders);
                startActivityForResult(intent, 2);
                break;
            case R.id.salesDelete:
                saleEdit.setText("");
                break;
            case R.id.pass:
                // These checks run only when layout2 is visible, which is statuses N, D and P.
                // They stop at the first failure in this order: empty fields, incomplete rows, a
                // sale over 1,000,000, a rebate base over the sale, a rebate over the base, and a
                // paid amount over the sale.
                if (layout2.getVisibility() == View.VISIBLE) {
                    if (saleEdit.getText().toString().length() == 0) {
                        ToastUtil.showToastDefault("请输入销售合同金额");
                        return;
                    }
                    if (rebatesEdit.getText().toString().length() == 0) {
                        ToastUtil.showToastDefault("请填写返点金额明细");
                        return;
                    }
                    if (backTextLayout.getVisibility() == View.VISIBLE) {
                        if (backText.getText().toString().length() == 0) {
                            ToastUtil.showToastDefault("请填写返点金额明细");
                            return;
                        }
                    }
                    if (rebatesAdapter != null) {
                        List<GetChainOrder.RebatePriceDetail> list = rebatesAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            if (!CommonUtils.isNotEmptyString(list.get(i).price)) {
                                ToastUtil.showToastDefault("请输入可返点销售金额");
                                return;
                            }
                            if (!CommonUtils.isNotEmptyString(list.get(i).ratio)) {
                                ToastUtil.showToastDefault("请选择返点比例");
                                return;
                            }
                            if (!CommonUtils.isNotEmptyString(list.get(i).remark)) {
                                ToastUtil.showToastDefault("请输入描述内容");
                                return;
                            }
                        }
                    }

                    if (saleEdit.getText().toString().length() > 0 && Float.parseFloat(saleEdit.getText().toString()) > 1000000) {
                        ToastUtil.showToastDefault("销售合同金额不可大于100万元");
                        return;
                    }

                    // For example, a sale of 5000 with a rebate base of 6000 is rejected.
                    if (saleEdit.getText().toString().length() > 0 && rebatesEdit.getText().toString().length() > 0 && Float.parseFloat(rebatesEdit.getText().toString()) > Float.parseFloat(saleEdit.getText().toString())) {
                        ToastUtil.showToastDefault("可返点销售金额不可大于销售合同金额");
                        return;
                    }

                    // Rejects when the computed rebate in backText, with "元" stripped, exceeds the
                    // rebate base in rebatesEdit.
                    if (backText.getText().toString().replace("元", "").length() > 0 && rebatesEdit.getText().toString().length() > 0 &&
                            Float.parseFloat(rebatesEdit.getText().toString()) < Float.parseFloat(backText.getText().toString().replace("元", ""))
                            ) {
                        ToastUtil.showToastDefault("返点金额不可大于可返点销售金额");
                        return;
                    }

                    // Skipped when payMoney is empty, which happens after the settle switch is
                    // turned on.
                    if (saleEdit.getText().toString().length() > 0 && payMoney.getText().toString().replace("元", "").length() > 0 &&
                            Float.parseFloat(payMoney.getText().toString().replace("元", "")) > Float.parseFloat(saleEdit.getText().toString())
                            ) {
                        ToastUtil.showToastDefault("销售合同金额不可小于已支付金额");
                        return;
                    }
                }
                // Copied into a final local so the dialog listener can use it. Confirming routes P
                // and D to the save, S to a supply status of "P", C to a chain status of "P", and
                // any other status to the save.
                final String status = this.status;
                String dialogText = "";
                if (status.equals("D") || status.equals("P")) {
                    dialogText = "确认返点清算？";
                } else if (status.equals("S") || status.equals("C")) {
                    dialogText = "确认通过？";
                } else if (status.equals("N")) {
                    dialogText = "确认保存？";
                }
                final IconMessageDialog.IconMessageDialogBuilder builder1 = new IconMessageDialog.IconMessageDialogBuilder(this);
                builder1.setTitle(dialogText);
                builder1.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (status.equals("P") || status.equals("D")) {
                            submitRebateSettlement();
                        } else if (status.equals("S")) {
                            updateSupplyOrderStatus("P", "");
                        } else if (status.equals("C")) {
                            updateChainOrderStatus("P", "");
                        } else {
                            submitRebateSettlement();
                        }
                        dialog.dismiss();
                    }
                });
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final Dialog dialog1 = builder1.create();
                dialog1.show();
                break;
            case R.id.refuse: {
                // A non-empty reason of up to 100 characters is needed. S then sends supply status
                // "D" and C sends chain status "D"; other statuses send nothing, and the dialog is
                // dismissed anyway. An empty reason returns before dismiss is called.
                final InputDialog.InputDialogBuilder inputDialogBuilder = new InputDialog.InputDialogBuilder(this);
                inputDialogBuilder.setTitle("结果说明");
                inputDialogBuilder.setHint("请输入原因（必填）");
                inputDialogBuilder.setMaxLength(100);
                inputDialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String inputStr = inputDialogBuilder.getInputText();
                        if (inputStr.length() == 0) {
                            ToastUtil.showToastDefault("请输入原因");
                            return;
                        }
                        if (OrderDetailActivity.this.status.equals("S")) {
                            updateSupplyOrderStatus("D", inputStr);
                        } else if (OrderDetailActivity.this.status.equals("C")) {
                            updateChainOrderStatus("D", inputStr);
                        }
                        dialog.dismiss();
                    }
                });
                inputDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final InputDialog dialog = inputDialogBuilder.create();
                dialog.show();
            }
            break;
        }
    }

    @Override
    protected void onActivityResultOk() {
        if (isOrder && CommonUtils.isNotEmptyString(supplyChainOrderId)) {
            addSubscription(ApiClient.getInstance().getChainOrder(
                    new DelegateSubscriber<>(new BaseErrorSubscriber<GetChainOrder>(this) {
                        @Override
                        public void onNext(GetChainOrder result) {
                            showContent();
                            bindOrderDetail(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showEmpty();
                            super.onError(e);
                        }
                    }),
                    (supplyChainOrderId)));
        } else if (!isOrder && CommonUtils.isNotEmptyString(transId)) {
            addSubscription(ApiClient.getInstance().getChainOrderByTransId(
                    new DelegateSubscriber<>(new BaseErrorSubscriber<GetChainOrder>(this) {
                        @Override
                        public void onNext(GetChainOrder result) {
                            showContent();
                            bindOrderDetail(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showEmpty();
                            super.onError(e);
                        }
                    }),
                    (transId)));
        }
    }

    /**
     * Called after each input change, switch toggle, rebate change, row add and order selection.
     */
    private void onDataChanged() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_detail2;
    }
}
