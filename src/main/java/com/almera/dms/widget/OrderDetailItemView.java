/*
 * Builds one titled section of an order detail screen as a vertical list of rows. The constructor
 * inflates a layout holding the title; each bind method sets that title and appends rows for its
 * section, using addRow and addRowIfPresent to skip blank values, addKeyValueRow to always show a
 * label and value, plus dividers, product views, image thumbnails and a trailing spacer. Rows are
 * only ever appended, so calling a bind method twice repeats its rows, and the sections that find
 * their data empty call removeAllViews, which drops the title too.
 */
package com.almera.dms.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.R;
import com.almera.dms.constant.OrderType;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.JsonUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.Order;
import com.almera.dms.model.response.Prod;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.management.QCodeDialogFragment;

import java.util.List;

public class OrderDetailItemView extends LinearLayout {
    /**
     * Taken from the inflated layout; it stays referenced even after removeAllViews detaches it.
     */
    private TextView title;

    public OrderDetailItemView(Context context) {
        this(context, null);
    }

    public OrderDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_detail_item, this);
        title = (TextView) view.findViewById(R.id.order_detail_item_title);
    }

    /**
     * For each product this appends its sku id and code rows, each skipped when blank, then an
     * OrderDetailGoodView; one goodParams object with a 10dp top margin is shared by every product
     * view.
     */
    private void addGoodViews(int color, LayoutParams columnParams, List<Prod> prodList) {
        LayoutParams goodParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        goodParams.setMargins(0, DensityUtils.dp2px(10), 0, 0);
        int size = prodList.size();
        for (int i = 0; i < size; i++) {
            addRow(R.string.str_order_sku_id, prodList.get(i).sku_id, color, columnParams);
            addRow(R.string.str_order_shop_number, prodList.get(i).code, color, columnParams);
            OrderDetailGoodView good_item = new OrderDetailGoodView(getContext());
            good_item.setGood(prodList.get(i));
            addView(good_item, goodParams);
        }
    }

    /**
     * Shows at most five thumbnails: with three remarks, slots 0 to 2 load pic_thumb and open the
     * full pic in a dialog when tapped, while slots 3 and 4 are hidden; remarks past the fifth are
     * ignored. Nothing is added when StringUtils.isEmpty reports the list empty.
     */
    private void addImageRemarks(LayoutParams params, List<Order.AttachBean> remarks, final BaseActivity activity) {
        if(!StringUtils.isEmpty(remarks)){
            // Inflated without a parent so it can be added below with the caller's params.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_detail_image_remark, null);
            ImgRemarkViewHolder holder = new ImgRemarkViewHolder(inflate);
            ShapeImageView[] imageViews = new ShapeImageView[]{
                    holder.mOrderRemarkImg1,
                    holder.mOrderRemarkImg2,
                    holder.mOrderRemarkImg3,
                    holder.mOrderRemarkImg4,
                    holder.mOrderRemarkImg5,
            };
            int remarkSize = remarks.size();
            for (int i = 0; i < 5; i++) {
                if(i < remarkSize){
                    // Captured as a final local so each slot's listener opens its own image, not
                    // the one from a later pass of the loop.
                    final String pic = remarks.get(i).pic;
                    imageViews[i].setImageUrl(remarks.get(i).pic_thumb);
                    imageViews[i].setVisibility(VISIBLE);
                    imageViews[i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QCodeDialogFragment dialog = QCodeDialogFragment.newInstance(pic);
                            dialog.show(activity.getSupportFragmentManager(), "QCodeDialogFragment");
                        }
                    });
                }else {
                    imageViews[i].setVisibility(GONE);
                }
            }

            // setMargins changes the caller's params object in place; any rows already added with
            // that same object share it.
            params.setMargins(DensityUtils.dp2px(20), DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            addView(inflate, params);
        }
    }

    /**
     * Adds one status line: a fixed label, then a 14-unit span holding the status name that
     * UrlRouter derives from type, status and the presale flag, colored with the resource
     * UrlRouter picks for the status.
     */
    private void addStatusRow(String type, String order_status, boolean presale, int color, LayoutParams columnParams) {
        SpanTextView statustext = new SpanTextView(getContext());
        statustext.setText("\u8ba2\u5355\u72b6\u6001 : ");
        statustext.setTextColor(color);
        statustext.span(UrlRouter.getOrderStatusName(type, order_status, presale)).textSize(14, true)
                .textColor(getContext().getResources().getColor(UrlRouter.getOrderStatusColor(order_status))).apply();
        addView(statustext, columnParams);
    }

    private void addDivider() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_order_item_divider);
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
        // A 10dp tall strip, full width, inset 22dp from the left with 10dp above and below.
        LayoutParams paramsDivider = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10));
        paramsDivider.setMargins(DensityUtils.dp2px(22),DensityUtils.dp2px(10),0,DensityUtils.dp2px(10));
        addView(imageView, paramsDivider);
    }

    /**
     * Appended last by most bind methods to leave 30dp below a section.
     */
    private void addSpacer() {
        Space space = new Space(getContext());
        space.setMinimumHeight(DensityUtils.dp2px(30));
        addView(space);
    }

    private int getTextColor() {
        return getResources().getColor(R.color.main_gray);
    }

    /**
     * Returns a new params object on each call: full width, 20dp side margins, 10dp top margin.
     * Each bind method makes one and shares it across all of its rows.
     */
    private LayoutParams getTextLayoutParams() {
        LayoutParams textLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(DensityUtils.dp2px(20), DensityUtils.dp2px(10), DensityUtils.dp2px(20), 0);
        return textLayoutParams;
    }

    /**
     * 增加一个简单的键值对row，value为空时自动跳过
     *
     * @param keyId        键
     * @param value        值
     * @param color        颜色
     * @param columnParams 布局参数
     */
    public void addRow(@StringRes int keyId, String value, int color, LayoutParams columnParams) {
        // Resolves the label from resources, then leaves the blank check to addRowIfPresent.
        String key = getContext().getResources().getString(keyId);
        addRowIfPresent(key, value, color, columnParams);
    }

    /**
     * 物流信息
     */
    public void bindLogisticsInfo(String detail_title, Order order) {
        // The cast selects the CharSequence overload of isEmpty. With no delivery type the whole
        // section, title included, is removed and no rows are added.
        if (StringUtils.isEmpty((CharSequence) order.deliver_type)) {
            removeAllViews();
        } else {
            title.setText(detail_title);

            int textColor = getTextColor();
            LayoutParams textLayoutParams = getTextLayoutParams();
            //物流类型
            addRow(R.string.str_order_logistics_type, order.deliver_type, textColor, textLayoutParams);
            //配送时间
            addRow(R.string.str_order_logistics_time, order.deliver_time, textColor, textLayoutParams);
            //送货联系人
            addRow(R.string.str_order_logistics_contact, order.sender, textColor, textLayoutParams);
            //送货人电话
            addRow(R.string.str_order_logistics_contact_number, order.sender_phone, textColor, textLayoutParams);
            //快递公司
            addRow(R.string.str_order_logistics_company, order.express_name, textColor, textLayoutParams);
            //快递物流码
            addRow(R.string.str_order_logistics_number, order.express_no, textColor, textLayoutParams);

            addSpacer();
        }
    }

    /**
     * 收货信息
     */
    public void bindReceiverInfo(String detail_title, Order order, final BaseActivity activity) {
        // Unlike the logistics section there is no emptiness check here: the title and spacer
        // always appear, and each row is skipped when its value is blank.
        title.setText(detail_title);

        int textColor = getTextColor();
        LayoutParams textLayoutParams = getTextLayoutParams();
        //用户手机号
        addRow(R.string.str_order_account_phone, order.user_phone, textColor, textLayoutParams);
        //收货人
        addRow(R.string.str_order_contacts, order.contact, textColor, textLayoutParams);
        //收货人手机
        addRow(R.string.str_order_phone, order.phone, textColor, textLayoutParams);
        //收货地址
        addRow(R.string.str_order_address, order.address, textColor, textLayoutParams);
        //订单备注
        addRow(R.string.str_order_remark_text, order.remark, textColor, textLayoutParams);
        //订单图片备注
        addImageRemarks(textLayoutParams, order.attach, activity);
        addSpacer();
    }

    /**
     * 增加一个row，value为空时自动跳过
     */
    public void addRowIfPresent(String key, String value, int color, LayoutParams columnParams) {
        if (!StringUtils.isBlank(value)) {
            addKeyValueRow(key, value, color, columnParams);
        }
    }

    /**
     * 增加一个简单的键值对row
     */
    public void addKeyValueRowRes(@StringRes int key, String value, int color, LayoutParams columnParams) {
        // Unlike addRow, this always adds the row, even when value is empty.
        String keyText = getContext().getResources().getString(key);
        addKeyValueRow(keyText, value, color, columnParams);
    }

    /**
     * 订单明细
     */
    public void bindOrderDetails(String detail_title, Order order) {
        title.setText(detail_title);

        int textColor = getTextColor();
        LayoutParams textLayoutParams = getTextLayoutParams();
        //订单类型
        if (UrlRouter.isShowOrderType(order.type)) {
            addRow(R.string.str_order_type, OrderType.fromType(order.type).getName(), textColor, textLayoutParams);
        }
        //订单编号
        addRow(R.string.str_order_number, order.order_id, textColor, textLayoutParams);
        //订单状态
        addStatusRow(order.type, order.order_status, order.isVirtual(), textColor, textLayoutParams);
        //销售经理
        if (!OrderType.BOOKING.getType().equals(order.type)) {//不是【预定单】
            // Every type except booking gets a sales row; an empty sales value is replaced by a
            // fixed placeholder, so for those types this row is never skipped.
            addRow(R.string.str_order_sale_service, StringUtils.isNotEmpty(order.sales) ? order.sales : "\u65e0", textColor, textLayoutParams);
        }
        //到店展会
        addRow(R.string.str_order_name, OrderType.RUSH_ORDER.getType().equals(order.type) ? order.lighting_name : order.expo_name, textColor, textLayoutParams);
        //下单时间
        addRow(R.string.str_order_time, order.add_time, textColor, textLayoutParams);

        //取消时间
        addRow(R.string.str_order_cancel_time, order.cancel_time, textColor, textLayoutParams);
        //退款时间
        addRow(R.string.str_order_refund_time, order.return_apply, textColor, textLayoutParams);
        // Each payment entry starts with a divider. For booking orders, entries 0 and 1 get their
        // own time labels and no transaction id row; any later entry, and every entry of other
        // types, uses the general layout, which adds the transaction id when present. The pay type
        // and money row is always added.
        int payInfoSize = order.pay_info.size();
        for (int i = 0; i < payInfoSize; i++) {
            addDivider();
            Order.PayInfo payInfo = order.pay_info.get(i);
            // Example: a booking order with three entries takes this branch for entry 0, the next
            // one for entry 1 and the general one for entry 2.
            if (i == 0 && OrderType.BOOKING.getType().equals(order.type)) {
                //【预定】定金支付信息
                //定金支付时间
                addRowIfPresent("\u5b9a\u91d1\u652f\u4ed8\u65f6\u95f4 :\t", order.pay_info.get(i).pay_time, textColor, textLayoutParams);
                //建玛特币
                addRowIfPresent("\u5efa\u739b\u7279\u5e01 :\t", order.pay_info.get(i).getJmtcoin(), textColor, textLayoutParams);
                //支付方式 : 支付金额
                addKeyValueRow(payInfo.pay_type + " :\t", payInfo.getPayMoney(), textColor, textLayoutParams);
            } else if (i == 1 && OrderType.BOOKING.getType().equals(order.type)) {
                //【预定】升值支付
                //升值支付时间
                addRowIfPresent("\u5347\u503c\u652f\u4ed8\u65f6\u95f4 :\t", order.pay_info.get(i).pay_time, textColor, textLayoutParams);
                //建玛特币
                addRowIfPresent("\u5efa\u739b\u7279\u5e01 :\t", order.pay_info.get(i).getJmtcoin(), textColor, textLayoutParams);
                //支付方式 : 支付金额
                addKeyValueRow(payInfo.pay_type + " :\t", payInfo.getPayMoney(), textColor, textLayoutParams);
            } else {
                //支付时间
                addRow(R.string.str_order_pay_time, payInfo.pay_time, textColor, textLayoutParams);
                //建玛特币
                addRowIfPresent("\u5efa\u739b\u7279\u5e01 :\t", payInfo.getJmtcoin(), textColor, textLayoutParams);
                //支付方式 : 支付金额
                addKeyValueRow(payInfo.pay_type + " :\t", payInfo.getPayMoney(), textColor, textLayoutParams);
                //交易流水号
                addRowIfPresent("\u4ea4\u6613\u6d41\u6c34\u53f7 :\t", payInfo.pay_id, textColor, textLayoutParams);
            }
        }
        addSpacer();
    }

    /**
     * The row is a LinearLayout in its default horizontal orientation, with key and value as 14sp
     * text views in the given color side by side; nothing is skipped, so an empty value leaves a
     * bare label.
     */
    public void addKeyValueRow(String key, String value, int color, LayoutParams columnParams) {
        LinearLayout column = new LinearLayout(getContext());

        TextView key_view = new TextView(getContext());
        key_view.setText(key);
        key_view.setTextColor(color);
        key_view.setTextSize(14);
        column.addView(key_view);

        TextView value_view = new TextView(getContext());
        value_view.setText(value);
        value_view.setTextColor(color);
        value_view.setTextSize(14);
        column.addView(value_view);

        addView(column, columnParams);
    }

    /**
     * 付款信息
     */
    public void bindPaymentInfo(String detail_title, Order order) {
        title.setText(detail_title);

        int textColor = getTextColor();
        LayoutParams textLayoutParams = getTextLayoutParams();
        //有建玛特币：金额后面加括号：（含建玛特币+金额）
        String jmtcoin = "";
        // This suffix is appended to the second booking amount, the pending amount and the paid
        // amount; it stays empty when the order has no jmtcoin value.
        if (StringUtils.isNotEmpty(order.jmtcoin)) {
            jmtcoin = "(\u542b\u5efa\u739b\u7279\u5e01" + order.jmtcoin + ")";
        }
        //预定单
        if (OrderType.BOOKING.getType().equals(order.type)) {
            //【预定】定金金额
            String deposit_amount = order.getPrice();
            // Booking orders show order.getPrice() twice: always as the deposit row, then again
            // with the suffix under a second label through addRowIfPresent.
            addKeyValueRowRes(R.string.str_order_deposit_amount, deposit_amount, textColor, textLayoutParams);
            //【预定】付款金额
            String increase_amount = order.getPrice();
            addRowIfPresent("\u4ed8\u6b3e\u91d1\u989d :\t", increase_amount + jmtcoin, textColor, textLayoutParams);
        } else {
            //【非预定】金额
            String amount = order.getPrice();
            addKeyValueRowRes(R.string.str_order_amount, amount, textColor, textLayoutParams);
        }

        //预定
        addRow(R.string.str_order_booking, order.getBooking(), textColor, textLayoutParams);
        //预售订单
        String presale_pending_payment1 = "";
        // presale_pending_payment1 ends up holding the paid-deposit value when that is present,
        // otherwise the pending-deposit value, otherwise empty; only the pre-order discount below
        // reads it. When both are present the paid value wins, because it is assigned second.
        if (StringUtils.isNotEmpty(order.getPresale_pending_payment1())) {
            addRowIfPresent("\u5b9a\u91d1\u5f85\u4ed8 :\t", order.getPresale_pending_payment1(), textColor, textLayoutParams);
            presale_pending_payment1 = order.getPresale_pending_payment1();
        }

        if (StringUtils.isNotEmpty(order.getPresale_paid1())) {
            addRowIfPresent("\u5b9a\u91d1\u5df2\u4ed8 :\t", order.getPresale_paid1(), textColor, textLayoutParams);
            presale_pending_payment1 = order.getPresale_paid1();
        }

        if (StringUtils.isNotEmpty(order.getPresale_pending_payment2())) {
            addRowIfPresent("\u5c3e\u6b3e\u5f85\u4ed8 :\t", order.getPresale_pending_payment2(), textColor, textLayoutParams);
        }

        if (StringUtils.isNotEmpty(order.getPresale_paid2())) {
            addRowIfPresent("\u5c3e\u6b3e\u5df2\u4ed8 :\t", order.getPresale_paid2(), textColor, textLayoutParams);
        }


        //优惠 = 商家优惠 + 平台优惠
        double discount = JsonUtils.sum(order.getShopDiscount(), order.getPlatDiscount());
        // Pre-orders fold order.deduction and that deposit value into the discount through
        // JsonUtils.add before formatting; other types format the JsonUtils.sum result alone.
        if (OrderType.PRE_ORDER.getType().equals(order.type)) {//预售订单的优惠另加抵扣金额和定金
            addRow(R.string.str_order_shop_coupon, JsonUtils.format(JsonUtils.add(JsonUtils.add(order.deduction, presale_pending_payment1), discount)), textColor, textLayoutParams);
        } else {
            addRow(R.string.str_order_shop_coupon, JsonUtils.format(discount), textColor, textLayoutParams);
        }


        //有建玛特币：金额后面加括号：（含建玛特币+金额）
        if (StringUtils.isNotEmpty(order.getPending_payment())) {
            addKeyValueRow("\u5f85\u4ed8\u91d1\u989d :\t", order.getPending_payment() + jmtcoin, textColor, textLayoutParams);
        }
        //有建玛特币：金额后面加括号：（含建玛特币+金额）
        if (StringUtils.isNotEmpty(order.getPaid())) {
            addKeyValueRow("\u4ed8\u6b3e\u91d1\u989d :\t", order.getPaid() + jmtcoin, textColor, textLayoutParams);
        }
        if (OrderType.BOOKING.getType().equals(order.type)) {
            //如果是预定单就有可抵扣金额
            if (StringUtils.isNotEmpty(order.getDeduction())) {
                addKeyValueRow("\u53ef\u62b5\u6263\u91d1\u989d :\t", order.getDeduction(), textColor, textLayoutParams);
            }
        }
        addSpacer();
    }

    /**
     * 核销信息
     */
    public void bindVerifyInfo(String detail_title, Order order) {
        title.setText(detail_title);

        int textColor = getTextColor();
        LayoutParams textLayoutParams = getTextLayoutParams();
        //核销编号
        addRow(R.string.str_order_use_number, order.used_order_id, textColor, textLayoutParams);
        //核销人
        addRow(R.string.str_order_use_name, order.verify, textColor, textLayoutParams);
        //核销时间
        addRow(R.string.str_order_use_time, order.verify_time, textColor, textLayoutParams);
        addSpacer();
    }

    /**
     * 备注信息
     */
    public void bindMemos(String detail_title, Order order) {
        // An empty memo list clears the section, title included.
        if (StringUtils.isEmpty(order.memo)) {
            removeAllViews();
        } else {
            title.setText(detail_title);

            int textColor = getTextColor();
            LayoutParams textLayoutParams = getTextLayoutParams();
            int length = order.memo.size();
            // Zero width with weights 0.7 and 0.3 splits each memo row 70/30 between author name
            // and time; both params objects are reused for every row, and each pass sets their
            // weights to the same values again.
            LayoutParams baseParams = new LayoutParams(0, DensityUtils.dp2px(18));
            LayoutParams baseParams2 = new LayoutParams(0, DensityUtils.dp2px(18));
            for (int i = 0; i < length; i++) {
                Order.Memo memo = order.memo.get(i);
                LinearLayout column = new LinearLayout(getContext());
                column.setOrientation(HORIZONTAL);

                TextView key_view = new TextView(getContext());
                key_view.setText(memo.admin_name);
                key_view.setTextColor(getResources().getColor(R.color.main_black));
                key_view.setTextSize(14);
                // Long names are cut to one line with an ellipsis so the time column keeps its
                // share.
                key_view.setMaxLines(1);
                key_view.setEllipsize(TextUtils.TruncateAt.END);
                key_view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                baseParams.weight = (float) 0.7;
                column.addView(key_view, baseParams);

                TextView value_view = new TextView(getContext());
                value_view.setText(memo.add_time);
                value_view.setTextColor(getResources().getColor(R.color.text_holder));
                value_view.setTextSize(14);
                value_view.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                baseParams2.weight = (float) 0.3;
                column.addView(value_view, baseParams2);

                addView(column, textLayoutParams);

                // The memo's remark follows as a row with an empty key and is skipped when blank.
                addRowIfPresent("", memo.remark, textColor, textLayoutParams);
                // Dividers go only between memos: three memos get dividers after the first and the
                // second, none after the last.
                if (i < length - 1) {
                    addDivider();
                }
            }


        }
    }

    /**
     * 商品
     */
    public void bindProducts(String detail_title, Order order) {
        // An empty product list clears the section; otherwise every product adds its rows and item
        // view, followed by one spacer.
        if (StringUtils.isEmpty(order.prod)) {
            removeAllViews();
        } else {
            title.setText(detail_title);

            int textColor = getTextColor();
            LayoutParams textLayoutParams = getTextLayoutParams();
            addGoodViews(textColor, textLayoutParams, order.prod);
            addSpacer();
        }
    }

    /**
     * Holds the five remark thumbnails; ButterKnife.bind fills them through
     * OrderDetailItemView$ImgRemarkViewHolder_ViewBinding, and addImageRemarks hides the slots it
     * does not use.
     */
    static class ImgRemarkViewHolder {
        @BindView(R.id.order_remark_img1)
        ShapeImageView mOrderRemarkImg1;
        @BindView(R.id.order_remark_img2)
        ShapeImageView mOrderRemarkImg2;
        @BindView(R.id.order_remark_img3)
        ShapeImageView mOrderRemarkImg3;
        @BindView(R.id.order_remark_img4)
        ShapeImageView mOrderRemarkImg4;
        @BindView(R.id.order_remark_img5)
        ShapeImageView mOrderRemarkImg5;

        ImgRemarkViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
