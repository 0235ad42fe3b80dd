package com.almera.dms.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.almera.dms.DmsConstants;
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.model.enums.BillStatusEnum;
import com.almera.dms.model.enums.BillTypeEnum;
import com.almera.dms.model.enums.CustomerBehaviorEnum;
import com.almera.dms.model.enums.ExchangeTypeEnum;
import com.almera.dms.model.enums.OrderStatusEnum;
import com.almera.dms.model.eventbus.RefreshBillListEB;
import com.almera.dms.model.response.BillList;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.view.component.dialog.BillConfirmDialog;
import com.almera.dms.model.enums.OrderTypeEnum;
import com.almera.dms.model.enums.ReturnStatusEnum;
import com.almera.dms.model.enums.ReturnTypeEnum;
import com.almera.dms.model.response.ReturnList;
import com.almera.dms.model.response.SKU;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzh.nonview.router.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Opens the app's routes and web pages, knows the server addresses (res/values/settings.xml), and is the sink for
 * request errors.
 */
public final class NavigationUtils {

    /**
     * Elapsed-realtime of the last tap checked, shared by every caller in the process. Zero means
     * no tap yet, so the first tap is never fast.
     */
    private static long lastClickTime;

    /**
     * True for a tap that comes within half a second of the one before (it is then ignored).
     */
    public static boolean isFastClick() {
        // elapsedRealtime counts from boot and is not moved by wall-clock changes, so the gap
        // cannot jump when the user sets the time.
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        // Taps at 1000 ms and then 1400 ms give an elapsed time of 400, below 500, so the second
        // tap is fast. Each check moves the mark to now, so in a burst spaced 300 ms apart every
        // later tap stays fast, because each is compared with the tap before it and not with the
        // first.
        boolean fast = lastClickTime != 0 && elapsed >= 0 && elapsed < 500;
        lastClickTime = now;
        return fast;
    }

    /**
     * A dms:// route opens its screen through the router; an http(s) address opens in the web page screen.
     */
    public static void openUrl(String url, Context context) {
        // Returns before anything opens when CommonUtils.isEmptyString reports the url as empty.
        if (CommonUtils.isEmptyString(url)) {
            return;
        }
        // Only these two schemes go to the web page. Everything else, such as file: paths or bare
        // text, is handed to Router.create as a route.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            openWebPage(url, context);
        } else {
            Router.create(url).open(context);
        }
    }

    /**
     * Opens the url with one more parameter: the value is URL-encoded after the given "&name=" or "?name=".
     */
    public static void openUrlWithParam(String url, Context context, String param, String value) {
        openUrl(url + param + encode(value), context);
    }

    public static void openPageWithParam(Context context, String url, String param, String value) {
        openUrlWithParam(url, context, param, value);
    }

    public static void navigate(String url, Context context) {
        openUrl(url, context);
    }

    public static void openPage(String url, Context context) {
        openUrl(url, context);
    }

    public static void open(String url, Context context) {
        openUrl(url, context);
    }

    public static void openPath(String url, Context context) {
        openUrl(url, context);
    }

    /**
     * Shows the empty view with its text on the adapter when the list is empty.
     */
    public static <T> void showEmptyView(Context context, BaseQuickAdapter<?, ?> adapter, List<T> data, String text) {
        // The empty view is set only for an empty list. A non-empty list leaves any earlier empty
        // view on the adapter as it was.
        if (CommonUtils.isListEmpty(data)) {
            // Inflated with no parent, so the layout root's layout_ attributes are dropped.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_general_empty, null);
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(text);
            adapter.setEmptyView(emptyView);
        }
    }

    public static void openWebUrl(String url, Context context) {
        openWebPage(url, context);
    }

    /**
     * Opens the image browser on url, with the others of list to page through.
     */
    public static void previewImages(String url, List<String> list, Context context) {
        // The tapped url and the whole list are each turned into JSON and then URL-encoded, so
        // each travels as a single query value.
        openUrl(DmsConstants.accessor.getImageUrl() + "?imgUrl=" + encode(CommonUtils.toJson(url))
                + "&imgUrls=" + encode(CommonUtils.toJson(list)), context);
    }

    /**
     * An address opens in the web page screen; a dms:// route (the live room, the share pages) opens its screen.
     */
    public static void openWebPage(String url, Context context) {
        if (url != null && url.startsWith("dms://")) {
            Router.create(url).open(context);
            return;
        }
        Router.create(DmsConstants.accessor.getWebUrlPrefix() + encode(url)).open(context);
    }

    /** Opens url with the query built from parts, joined as they come ("?phone=", phone, "&pageType=", type…). */
    public static void startWebPage(Activity activity, String url, String... parts) {
        // Parts are appended raw, with no encoding and no separators added, so each caller
        // supplies the ? and & markers and any encoding itself.
        StringBuilder builder = new StringBuilder(url);
        for (String part : parts) {
            builder.append(part);
        }
        // Goes through openUrl, so an http(s) result still opens in the web page screen.
        openUrl(builder.toString(), activity);
    }

    public static void openUrlWithParams(Activity activity, String url, String... parts) {
        startWebPage(activity, url, parts);
    }

    public static void openVerifyCode(Activity activity, String url, String... parts) {
        startWebPage(activity, url, parts);
    }

    /**
     * Opens a dms:// route for a result, which comes back to the activity under requestCode.
     */
    public static void openWebPageForResult(String url, Activity activity, int requestCode) {
        // Unlike openUrl, the url goes straight to the router with no http(s) check, so it must be
        // a route. The result arrives in the activity's onActivityResult under requestCode.
        Router.create(url).getActivityRoute().requestCode(requestCode).open(activity);
    }

    /**
     * The SKU picker (multiple choice, or one SKU when single) under the title, with the SKUs already chosen; the
     * choice comes back to the activity under requestCode.
     */
    public static void startSkuPicker(Activity activity, boolean single, String title, List<SKU> selected, int requestCode) {
        Bundle bundle = new Bundle();
        // A null selection is sent as an empty JSON list, so the picker always receives a list.
        bundle.putString(DmsConstants.accessor.getSelectSkusKey(), CommonUtils.toJsonList(selected == null ? new ArrayList<SKU>() : selected));
        bundle.putString(DmsConstants.accessor.getExtraTitleKey(), title);
        // The select-type extra is set only for single choice; when it is absent, the picker
        // allows multiple choice.
        if (single) {
            bundle.putString(DmsConstants.accessor.getSelectTypeKey(), "single");
        }
        // The extras bundle must be attached before requestCode and open, since open starts the
        // activity with what the route holds at that moment.
        Router.create(DmsConstants.accessor.getPackGoodAddUrl()).getActivityRoute().addExtras(bundle)
                .requestCode(requestCode).open(activity);
    }

    /**
     * Corner radii given in dp, turned into px in place (for a drawable's setCornerRadii).
     */
    public static void scaleRadii(float[] radii) {
        // The density comes from the application's resources, so it is the same for every
        // activity. The caller's array is changed in place and nothing is returned.
        float density = MyApp.getInstance().getResources().getDisplayMetrics().density;
        // At density 3, {8,8,8,8,0,0,0,0} becomes {24,24,24,24,0,0,0,0}.
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radii[i] * density;
        }
    }

    /**
     * The root view of the activity's layout (the first child of its content frame).
     */
    public static View contentView(Activity activity) {
        // android.R.id.content is the frame that setContentView fills, so child 0 is the inflated
        // layout. Before setContentView there is no child, and getChildAt returns null.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * A push message "head/rest" opens the screen of head for the id rest: order, customer (its detail), message
     * (the customer's message board), return; any other head is taken as a route path.
     */
    public static void openPushRoute(String head, String rest, Activity activity) {
        String url;
        // A switch on a String calls head.hashCode(), so head must not be null. rest must not be
        // null either, since every branch uses it.
        switch (head) {
            case "order":
                // The id is encoded, so an id holding & or spaces stays a single query value.
                url = DmsConstants.accessor.getOrderDetailUrl() + "?orderId=" + encode(rest);
                break;
            case "customer":
                url = DmsConstants.accessor.getCustomerDetailUrl() + "?customerId=" + encode(rest);
                break;
            case "message":
                url = DmsConstants.accessor.getMessageBoardDetailUrl() + "?customerId=" + encode(rest);
                break;
            case "return":
                url = DmsConstants.accessor.getReturnDetailUrl() + "?returnId=" + encode(rest);
                break;
            default:
                url = "dms://" + head + (rest.isEmpty() ? "" : "/" + rest);
        }
        openUrl(url, activity);
    }

    /**
     * The url with params added to its query, then suffix (e.g. a #fragment).
     */
    public static String buildUrl(String url, String params, String suffix) {
        // The separator depends on whether the url already has a ?: a/b with x=1 gives a/b?x=1,
        // and a/b?y=2 with x=1 gives a/b?y=2&x=1. params and suffix go in unencoded.
        return url + (url.contains("?") ? "&" : "?") + params + suffix;
    }

    public static String appendUrlParams(String url, String params, String suffix) {
        return buildUrl(url, params, suffix);
    }

    /** The backend's host, without the final "/": callers append "/path". */
    public static String getBaseUrl() {
        // The pattern /$ removes only the slash at the very end: h/ gives h, and h// gives h/.
        return MyApp.getInstance().getString(R.string.setting_base_url).replaceAll("/$", "");
    }

    public static String getWebBaseUrl() {
        // Returned as stored, including any trailing slash; processUrl handles the join.
        return MyApp.getInstance().getString(R.string.setting_web_base_url);
    }

    public static String getImageHost() {
        return MyApp.getInstance().getString(R.string.setting_image_base_url);
    }

    public static String getImageBaseUrl() {
        return getImageHost();
    }

    /**
     * Opens the image browser on url, paging through urls.
     */
    public static void showImagePreview(String url, List<String> urls, Context context) {
        openUrl(DmsConstants.accessor.getImageUrl() + "?imgUrl=" + encode(CommonUtils.toJson(url))
                + "&imgUrls=" + encode(CommonUtils.toJson(urls)), context);
    }

    /**
     * Opens a chat picture full size (the others of urls, when given, to page through).
     */
    public static void viewPicture(String url, List<String> urls, Context context) {
        showImagePreview(url, urls, context);
    }

    public static String decode(String text) {
        try {
            // A null text is decoded as an empty string, so decode never returns null. A + in the
            // text decodes to a space.
            return URLDecoder.decode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The platform always supports UTF-8, so this branch is not expected to run; it is
            // rethrown unchecked so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * An address as the web page screen loads it: a relative path is taken from the web-page base (none stays none).
     */
    public static String processUrl(String url) {
        // Null, absolute http(s) addresses and file: addresses pass through unchanged.
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            return url;
        }
        String base = getWebBaseUrl();
        // One slash is added only when neither side has one: base b and page p.html give b/p.html.
        // If either side has a slash they are joined as they are, so b/ with /p.html keeps both
        // slashes.
        return base + (base.endsWith("/") || url.startsWith("/") ? "" : "/") + url;
    }

    public static String urlEncode(String text) {
        return encode(text);
    }

    public static String encodeUrl(String text) {
        return encode(text);
    }

    /**
     * Copies the text and tells the user with the toast text.
     */
    public static void copyToClipboard(String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) MyApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, and the new clip replaces whatever was on the clipboard. The
        // toast follows even for an empty text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.showToastDefault(toast);
    }

    public static void copyText(String text, String toast) {
        copyToClipboard(text, toast);
    }

    /**
     * Opens the dialer with the number.
     */
    public static void dialPhone(Context context, String phone) {
        CommonUtils.callPhone(context, phone);
    }

    public static String encode(String text) {
        try {
            // Form encoding: a space becomes +, non-ASCII characters become percent-escaped UTF-8
            // bytes, and a null text gives an empty string.
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A money text as shown: two decimals, or 0.00 when the value is missing or not a number.
     */
    public static String checkMoney(String money) {
        try {
            // parseDouble throws NullPointerException for null and NumberFormatException for text
            // that is not a number, and both fall back to 0.00. For example, 12.3 gives 12.30 and
            // abc gives 0.00.
            return formatMoney(Double.parseDouble(money));
        } catch (NumberFormatException | NullPointerException e) {
            return formatMoney(0);
        }
    }

    public static String formatMoney(double money) {
        // Locale.US keeps a point as the decimal separator whatever the device language, so 8.5
        // shows as 8.50 and never as 8,50.
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * A number text without trailing zeros after the point, nor a trailing point: 8.50 gives 8.5, 8.00 gives 8.
     */
    public static String trimZeroAndDot(String number) {
        // Trailing zeros are stripped only when the text has a point, so 100 stays 100. 8.50 loses
        // its last 0, 8.00 loses both zeros and then the point, and 8. loses just the point.
        return number != null && number.contains(".") ? number.replaceAll("0+$", "").replaceAll("\\.$", "") : number;
    }

    public static String checkNotNull(String value) {
        // Null becomes empty, so joined labels such as the return row text never show the word
        // null.
        return value == null ? "" : value;
    }

    /**
     * The icon of an order row: decoration orders have their own.
     */
    public static int orderTypeIcon(String type, boolean isDecoration) {
        return isDecoration ? R.drawable.ic_order_decoration : R.drawable.ic_order;
    }

    /**
     * The status as the order list shows it; a paid virtual order waits for its code to be verified.
     */
    public static String orderStatusText(String type, String status, boolean isVirtual) {
        // A status with no matching enum is shown as its raw code.
        OrderStatusEnum orderStatus = OrderStatusEnum.toEnumByType(status);
        if (orderStatus == null) {
            return status;
        }
        // Either the flag or the type code marks an order as virtual. Only its receiving and
        // shipped states get the verification label; other states keep their enum names.
        if ((isVirtual || OrderTypeEnum.VIRTUAL_ORDER.getStatus().equals(type))
                && (orderStatus == OrderStatusEnum.RECEIVING || orderStatus == OrderStatusEnum.SHIPPED)) {
            return "待核销";
        }
        return orderStatus.getName();
    }

    public static String getOrderStatusText(String type, String status, boolean isVirtual) {
        return orderStatusText(type, status, isVirtual);
    }

    /**
     * Orders of the goods kinds (every known type but bookings): shown through order.php, shipped from their detail.
     */
    public static boolean isDecorationType(String type) {
        // Every known order type counts except booking. A type that toEnumByType cannot map counts
        // as not.
        return OrderTypeEnum.toEnumByType(type) != null && !OrderTypeEnum.BOOKING.getStatus().equals(type);
    }

    /**
     * Whether the order's type has a name to show.
     */
    public static boolean isOrderTypeShown(String type) {
        return OrderTypeEnum.toEnumByType(type) != null;
    }

    private static boolean isOrderClosed(String status) {
        // Only completed and cancelled count as closed. Any other or unknown status gets the open
        // background and the red colour.
        return OrderStatusEnum.COMPLETED.getStatus().equals(status) || OrderStatusEnum.CANCELED.getStatus().equals(status);
    }

    public static int orderStatusBackground(String status) {
        return isOrderClosed(status) ? R.drawable.bg_order_status_closed : R.drawable.bg_order_status_open;
    }

    public static int orderStatusColor(String status) {
        return isOrderClosed(status) ? R.color.text_hint : R.color.c_f65d5d;
    }

    /**
     * The label of a return or exchange row (return_type R or M): its type and the status by the type's names.
     */
    public static String getReturnTypeText(ReturnList.ReturnListItem item) {
        ReturnTypeEnum type = ReturnTypeEnum.toEnumByType(item.return_type);
        // Only RETURN uses the return status names. Any other type, an unknown one included, uses
        // the exchange names.
        String name = ReturnTypeEnum.RETURN == type ? returnStatusName(item.status) : exchangeStatusName(item.status);
        // An unknown type leaves out its name and separator, so only the status text remains.
        return (type == null ? "" : type.getName() + " · ") + name;
    }

    /**
     * The label of a repair row (return_type F): its type and the status by the exchange names.
     */
    public static String getFeedbackText(ReturnList.ReturnListItem item) {
        // The type part is always the FIX name, whatever item.return_type holds.
        return ReturnTypeEnum.FIX.getName() + " · " + exchangeStatusName(item.status);
    }

    private static String returnStatusName(String status) {
        ReturnStatusEnum returnStatus = ReturnStatusEnum.toEnumByType(status);
        // An unrecognised status shows as its own code, and a null status shows as empty.
        return returnStatus == null ? checkNotNull(status) : returnStatus.getName();
    }

    private static String exchangeStatusName(String status) {
        ExchangeTypeEnum exchangeStatus = ExchangeTypeEnum.toEnumByType(status);
        return exchangeStatus == null ? checkNotNull(status) : exchangeStatus.getName();
    }

    /**
     * The label background of a return's status: waiting for the shop's review, for its refund, refused, or done.
     */
    public static int getStatusBackground(String status) {
        // Any status other than these three, null included, gets the done background. equals is
        // called on the constant, so a null status does not throw.
        if (ReturnStatusEnum.SHOP_PENDING_REVIEW.getStatus().equals(status)) {
            return R.drawable.bg_return_status_review;
        } else if (ReturnStatusEnum.SHOP_PENDING_REMITTANCE.getStatus().equals(status)) {
            return R.drawable.bg_return_status_remit;
        } else if (ReturnStatusEnum.SHOP_REFUSED.getStatus().equals(status)) {
            return R.drawable.bg_return_status_refused;
        }
        return R.drawable.bg_return_status_done;
    }

    /**
     * The colour of a return's status, as its label and the detail show it.
     */
    public static int getStatusTextColor(String status) {
        // Same branches as getStatusBackground, so a status's label colour and background always
        // match.
        if (ReturnStatusEnum.SHOP_PENDING_REVIEW.getStatus().equals(status)) {
            return R.color.return_status_review;
        } else if (ReturnStatusEnum.SHOP_PENDING_REMITTANCE.getStatus().equals(status)) {
            return R.color.return_status_remit;
        } else if (ReturnStatusEnum.SHOP_REFUSED.getStatus().equals(status)) {
            return R.color.return_status_refused;
        }
        return R.color.return_status_done;
    }

    public static int getStatusColorRes(String status) {
        return getStatusTextColor(status);
    }

    public static int getFeedbackBackground(String status) {
        return getStatusBackground(status);
    }

    public static int getFeedbackColor(String status) {
        return getStatusTextColor(status);
    }

    /**
     * The label background of a customer's last action: T phone, W WeChat, others.
     */
    public static int getActBackgroundRes(String act) {
        // equals is called on the constant, so a null act does not throw and gets the other
        // background.
        if ("T".equals(act)) {
            return R.drawable.bg_act_phone;
        } else if ("W".equals(act)) {
            return R.drawable.bg_act_wechat;
        }
        return R.drawable.bg_act_other;
    }

    /**
     * Asks to confirm a reviewed settlement bill (confirm_statement.php); the bill lists reload, and with finish the
     * calling screen closes.
     */
    public static void confirmBill(Activity activity, boolean finish, BillList.BillListItem item, String type) {
        // The request is passed as a function and not run here. It starts only when the user
        // presses confirm, using the subscriber that askToConfirm builds.
        askToConfirm(activity, finish, subscriber -> ApiClient.getInstance().confirmBill(subscriber, item.statement_id, type));
    }

    public static void openBillDetail(Activity activity, boolean finish, BillList.BillListItem item, String type) {
        confirmBill(activity, finish, item, type);
    }

    /**
     * Asks to confirm a reviewed coin bill (confirm_jmtcash_statement.php), as confirmBill does.
     */
    public static void toConfirmBill(Activity activity, boolean finish, BillList.BillListItem item) {
        // Same flow as confirmBill, but with the coin-bill request, which takes no type.
        askToConfirm(activity, finish, subscriber -> ApiClient.getInstance().confirmCoinBill(subscriber, item.statement_id));
    }

    public static void showBillReview(Activity activity, boolean finish, BillList.BillListItem item) {
        toConfirmBill(activity, finish, item);
    }

    /**
     * Builds and shows the confirm dialog. The dialog and the subscriber share the captured locals
     * activity, finish and dialog.
     */
    private static void askToConfirm(Activity activity, boolean finish, Func1<Subscriber<Boolean>, Subscription> request) {
        BillConfirmDialog dialog = new BillConfirmDialog(activity);
        dialog.setTitleText("确认结算单无误？");
        dialog.setCancelButton("取消", dialog::dismiss);
        // Each press of confirm sends a new request. DelegateSubscriber wraps a
        // BaseErrorSubscriber that is given the activity; this code dismisses the dialog only in
        // onNext.
        dialog.setConfirmButton("确认", () -> request.call(new DelegateSubscriber<>(new BaseErrorSubscriber<Boolean>(activity) {
            @Override
            public void onNext(Boolean confirmed) {
                dialog.dismiss();
                ToastUtil.showToastDefault("已确认");
                // The refresh event is posted before finish, so open bill lists reload even when
                // the calling screen closes.
                EventBus.getDefault().post(new RefreshBillListEB(true));
                if (finish) {
                    activity.finish();
                }
            }
        })));
        // show comes last, after both buttons are set up.
        dialog.show();
    }

    public static int getStatusColor(String status) {
        // Only reviewed bills are red; every other status, unknown and null included, uses the
        // hint colour.
        return BillStatusEnum.REVIEWED.getStatus().equals(status) ? R.color.c_f65d5d : R.color.text_hint;
    }

    public static int getBillStatusColor(String status) {
        return getStatusColor(status);
    }

    /**
     * Money in (orders, supply chain) and money out (refunds, coupons) in their colours.
     */
    public static int getBillTypeColor(String type) {
        // Refund and coupon types are red; every other type, unknown ones included, uses the main
        // text colour.
        return BillTypeEnum.RETURN.getStatus().equals(type) || BillTypeEnum.TICKET.getStatus().equals(type)
                ? R.color.c_f65d5d : R.color.main_txt_color;
    }

    /**
     * The icon of a customer record entry by its behavior code (model.enums.CustomerBehaviorEnum).
     */
    public static int getBehaviorIcon(String act) {
        // SHOP_FOLLOW and FOLLOW share one icon. Enum values with no case here get the general
        // record icon.
        switch (CustomerBehaviorEnum.toEnumByType(act)) {
            case VIEW:
                return R.drawable.ic_customer_good;
            case SHARE:
                return R.drawable.ic_goods_share;
            case ORDER:
                return R.drawable.ic_order;
            case BOOKING:
                return R.drawable.ic_customer_booking;
            case QUICK:
                return R.drawable.ic_customer_quick;
            case COUPON:
                return R.drawable.ic_customer_coupon;
            case PHONE:
                return R.drawable.ic_comment_phone;
            case WECHAT:
                return R.drawable.ic_filter_wechat;
            case SHOP_FOLLOW:
            case FOLLOW:
                return R.drawable.ic_customer_favorites;
            case GUIDE_FOLLOW:
                return R.drawable.ic_customer_guide_follow;
            case ALLOT:
                return R.drawable.ic_customer_allot;
            case REMARK:
                return R.drawable.ic_customer_remark;
            default:
                return R.drawable.ic_customer_record;
        }
    }

    /**
     * Shows the failure of a request to the user: the server's message, or a generic one for network errors.
     */
    public static void showError(Activity activity, Throwable error) {
        // Errors that arrive after the screen has started closing are dropped without a toast.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = error == null ? null : error.getMessage();
        // A null error, or one whose message is empty, gets the generic network text.
        ToastUtil.showLongToast(activity, CommonUtils.isNotEmptyString(message) ? message : "网络异常，请稍后重试");
    }

    public static void reportError(Throwable error) {
        // Only logged through LogUtils; nothing is shown to the user.
        LogUtils.logException(error);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftInput(Activity activity) {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** A white background with corners of radius dp, only the top two when top is set. */
    public static void setRoundCorners(View view, float radius, boolean top) {
        // The eight values are x and y radii for top-left, top-right, bottom-right and
        // bottom-left, so the first array rounds only the top two corners. radius is passed to
        // DrawableUtils as given.
        float[] radii = top ? new float[] {radius, radius, radius, radius, 0, 0, 0, 0}
                : new float[] {radius, radius, radius, radius, radius, radius, radius, radius};
        view.setBackground(DrawableUtils.createSolidHexCornersDrawable("#FFFFFF", radii));
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view should have focus for this request to work; SHOW_IMPLICIT marks the request as
        // not made directly by the user.
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Activity activity, View view) {
        showKeyboard(activity, view);
    }

    /**
     * Sets a view's size in dp on its current layout params; a negative value is taken as it is
     * (-1 match parent, -2 wrap content).
     */
    public static void setViewSize(View view, float widthDp, float heightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Negative values pass through as their int, so -1 and -2 keep their match-parent and
        // wrap-content meanings. For example, 10.5 dp at density 2 gives 21 px.
        int width = widthDp < 0 ? (int) widthDp : DisplayUtils.dpToPxFloat(widthDp);
        int height = heightDp < 0 ? (int) heightDp : DisplayUtils.dpToPxFloat(heightDp);
        if (params == null) {
            // A view not yet added to a parent has no params, so plain params with the two sizes
            // are created.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** The device a request comes from: maker, model and Android version. */
    public static String getClientInfo(Activity activity) {
        // Maker, model and release are joined with spaces, with the word Android before the
        // release number.
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " Android " + android.os.Build.VERSION.RELEASE;
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network counts as offline. isConnected also rejects a
        // network that is still connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Hooks every screen calls from onCreate and onBackPressed; nothing is tracked across screens here.
     */
    public static void onActivityCreated(Activity activity) {
    }

    public static void onActivityBackPressed(Activity activity) {
    }

    public static void beforeFinish(Activity activity) {
    }

    public static void afterFinish(Activity activity) {
    }
}
