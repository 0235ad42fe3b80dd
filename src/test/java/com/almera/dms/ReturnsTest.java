/*
 * Drives the returns screens end to end under Robolectric against the seeded returns held by the
 * Backend rule's server. Each test logs in, opens the list page or a return's detail by route, and
 * clicks through to the handling, history, payment or search screens. It then checks both the
 * views and the server's stored JSON. Helpers cover the shared steps: opening a detail and waiting
 * for its data, following a click to the activity it started, tapping save only when enabled, and
 * answering the image strip's picker. The handling screen finishes and then triggers reloads, so
 * checks on the detail and list wait for text instead of reading it at once.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.model.enums.HomeModuleEnum;
import com.almera.dms.model.eventbus.RefreshReturnGoodDetailEB;
import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.SearchActivity;
import com.almera.dms.view.activity.order.OrderDetailActivity;
import com.almera.dms.view.activity.home.PaymentDetailActivity;
import com.almera.dms.view.activity.home.ReturnGoodDetailActivity;
import com.almera.dms.view.activity.home.ReturnGoodHandleActivity;
import com.almera.dms.view.activity.home.ReturnGoodHistoryActivity;
import com.almera.dms.view.component.HomeFilterView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.almera.dms.MainScreenTest.all;
import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static com.almera.dms.MainScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Returns: the list (home menu page and search), the detail, handling (review and refund), the history and the
 * payment and refund breakdowns, against the seeded returns of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ReturnsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own Backend and its
     * own seeded state.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() throws Exception {
        // Runs before every test, so each screen below opens with the dealer account logged in.
        backend.login("dealer", "123456");
    }

    /**
     * Walks the server's returns array for a matching return_id. Tests below change the object it
     * returns and expect the server to see the change, so it is the stored record itself and not a
     * copy. An unknown id throws an AssertionError carrying the id, so a test fails there instead
     * of getting null.
     */
    private JsonObject stored(String id) {
        for (JsonElement e : backend.server.state().getAsJsonArray("returns")) {
            if (id.equals(e.getAsJsonObject().get("return_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    private static void shows(Activity screen, String text) throws InterruptedException {
        // Waits until some view under the screen's root shows the text. find and root are the
        // helpers from MainScreenTest.
        Backend.await(() -> find(root(screen), text) != null);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so work the UI posted after a click or
        // setText has happened before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The detail of a return, opened by its route, once loaded. */
    private static ReturnGoodDetailActivity detail(String returnId) throws Exception {
        ReturnGoodDetailActivity detail = OrdersTest.open("dms://return/detail?returnId=" + returnId);
        // The label appears with the layout. The next wait also requires the apply-number row to
        // hold the requested id, which ensures the return's data has loaded, not just the page.
        shows(detail, "售后单号 : ");
        Backend.await(() -> ((TextView) detail.findViewById(R.id.return_detail_apply_number).findViewById(R.id.item_value))
                .getText().toString().equals(returnId));
        return detail;
    }

    /** The screen a click on the view opens. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T click(Activity from, View view) throws Exception {
        view.performClick();
        // Pops the intent the click started and has OrdersTest.started build it. The unchecked
        // cast lets the caller name the expected screen; if a different screen opened, the
        // caller's assignment fails with a ClassCastException.
        return (T) OrdersTest.started(shadowOf(from).getNextStartedActivity());
    }

    /** A tap on the handling's save button, which only an enabled button takes. */
    private static void save(ReturnGoodHandleActivity handle) {
        View button = handle.findViewById(R.id.review_confirm).findViewById(R.id.button);
        // A disabled button is left untapped, so a test can then assert that no request was sent.
        // The looper is idled in both cases.
        if (button.isEnabled()) {
            button.performClick();
        }
        idle();
    }

    /** Picks a picture with the image strip's camera tile, as the system picker hands it back, and waits for its upload. */
    private static void pickPicture(Activity screen) throws Exception {
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 200x100 PNG so the app has a decodable picture to upload.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        idle();
        // The camera tile's click starts an activity, which stands in for the system side that
        // hands back the picture.
        Activity system = click(screen, root(screen).findViewById(R.id.shape_image_view));
        Intent request = shadowOf(system).getNextStartedActivityForResult().intent;
        // Answers that activity's for-result request with the temp file's URI, as a picker would.
        shadowOf(system).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The delete button shows only once the picture sits in the strip, which marks the pick as
        // done.
        Backend.await(() -> root(screen).findViewById(R.id.delete_btn) != null && root(screen).findViewById(R.id.delete_btn).isShown());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        idle();
    }

    @Test
    public void aReturnOpensFromTheListAndAgreeingMovesItToTheRefundStep() throws Exception {
        FragmentsActivity page = OrdersTest.open(HomeModuleEnum.RETURN.getName());
        RecyclerView list = page.findViewById(R.id.return_recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the page opens on the returns waiting for review
        Backend.await(() -> adapter.getData().size() == 3);
        shows(page, "待审核");
        // row climbs from the matching text view to its list row, so the row's other views can be
        // read.
        View row = row(find(root(page), "订单编号:100004"));
        assertEquals("退货退款 · 待商家审核", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());

        ReturnGoodDetailActivity detail = click(page, row.findViewById(R.id.tv_return_detail));
        shows(detail, "待商家审核");
        shows(detail, "收货后发现台面边角有裂纹");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.open_return_handle).getVisibility());

        ReturnGoodHandleActivity handle = click(detail, detail.findViewById(R.id.open_return_handle));
        type(handle, R.id.return_price, "1000");
        type(handle, R.id.review_remark, "同意退货，请寄回");
        // The tip follows the typed amount: 1000 in cash and 0 in platform coin.
        assertEquals("现金1000元+平台币0元", ((TextView) handle.findViewById(R.id.return_price_tips)).getText().toString());
        save(handle);
        // The handling finishes only after a successful save, so this waits for the server's
        // reply.
        Backend.await(handle::isFinishing);

        JsonObject stored = stored("900001");
        // Agreeing moves the return to P, stores the amount with two decimals and adds one log
        // entry.
        assertEquals("P", stored.get("status").getAsString());
        assertEquals("1000.00", stored.get("money").getAsString());
        assertEquals(1, stored.getAsJsonArray("log").size());
        // the detail and the list reload on the handling's events
        shows(detail, "待商家退款");
        shows(detail, "1000.00");
        // 900001 has left the review status, so the reloaded list drops from 3 to 2.
        Backend.await(() -> adapter.getData().size() == 2);
        HomeFilterView filter = all(root(page), HomeFilterView.class, new ArrayList<>()).get(0);
        // The filter's third child opens a status popup, and the refund-pending entry is picked
        // from it.
        filter.getChildAt(2).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(popup.getContentView(), "待商家退款").performClick();
        // Under the new filter the list again holds 2 items, and one of them is order 100004.
        Backend.await(() -> find(root(page), "订单编号:100004") != null && adapter.getData().size() == 2);
        shows(page, "退货退款 · 待商家退款");
    }

    @Test
    public void aReloadShowsEachPictureStripOnce() throws Exception {
        ReturnGoodDetailActivity detail = detail("900001");
        ReturnGoodHandleActivity handle = click(detail, detail.findViewById(R.id.open_return_handle));
        type(handle, R.id.return_price, "1000");
        type(handle, R.id.review_remark, "同意退货，请寄回");
        // A picture is attached so that the detail has a handling image strip to fill.
        pickPicture(handle);
        save(handle);
        Backend.await(handle::isFinishing);
        shows(detail, "同意退货，请寄回");
        // and once more, as the next handling's save reloads it
        synchronized (backend.server) {
            stored("900001").addProperty("shop_remark", "已电话确认");
        }
        // Posting the refresh event triggers the same reload a later save would.
        EventBus.getDefault().post(new RefreshReturnGoodDetailEB(true));
        shows(detail, "已电话确认");
        // After two loads each strip still has exactly one child, so a reload replaces the images
        // instead of adding to them.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.return_detail_comment_imgs)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.return_detail_handle_img_layout)).getChildCount());
    }

    @Test
    public void theReviewSendsNothingItsChecksRefuseAndARefusalClosesTheReturn() throws Exception {
        ReturnGoodDetailActivity detail = detail("900006");
        ReturnGoodHandleActivity handle = click(detail, detail.findViewById(R.id.open_return_handle));
        EditText price = handle.findViewById(R.id.return_price);

        // an amount above the paid one is cut back to it
        type(handle, R.id.return_price, "5000");
        // 5000 is above the 3280.00 paid, so the field is rewritten to the maximum and a toast
        // names the limit.
        assertEquals("3280.00", price.getText().toString());
        assertEquals("请输入最大为3280.00元", ShadowToast.getTextOfLatestToast());
        // no remark: the button takes no tap
        save(handle);
        // Without a remark the button stays disabled, so save makes no tap and no save_return
        // reaches the server.
        assertEquals(0, backend.server.requestCount("save_return"));

        // refusing locks the amount and needs only the remark
        handle.findViewById(R.id.review_ckb).performClick();
        assertFalse(price.isEnabled());
        type(handle, R.id.review_remark, "商品已使用，不符合退货条件");
        pickPicture(handle);
        save(handle);
        Backend.await(handle::isFinishing);
        JsonObject stored = stored("900006");
        assertEquals("N", stored.get("status").getAsString());
        // The stored picture path starts with the server's upload URL, so the picture was uploaded
        // before the review was saved.
        assertTrue(stored.getAsJsonArray("check_pics").get(0).getAsJsonObject().get("path").getAsString()
                .startsWith(backend.server.getBaseUrl() + "uploads/"));
        shows(detail, "商家已拒绝：商品已使用，不符合退货条件");
        shows(detail, "拒绝");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.return_detail_handle_img_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.open_return_detail_history).getVisibility());
    }

    @Test
    public void anExchangeIsAgreedWithARemarkAlone() throws Exception {
        ReturnGoodDetailActivity detail = detail("900002");
        shows(detail, "换货");
        ReturnGoodHandleActivity handle = click(detail, detail.findViewById(R.id.open_return_handle));
        // An exchange has no amount row, so the remark alone enables saving.
        assertEquals(View.GONE, handle.findViewById(R.id.return_price_layout).getVisibility());
        type(handle, R.id.review_remark, "同意换货");
        // handled meanwhile on another device: the stand-in refuses, the page says why and stays
        synchronized (backend.server) {
            // Marks the return as already handled, so the server refuses the save. The test then
            // checks the toast and that the page stays open.
            stored("900002").addProperty("status", "N");
        }
        save(handle);
        Backend.await(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(handle.isFinishing());
        synchronized (backend.server) {
            // Restoring W lets the second save through, which moves the return to F.
            stored("900002").addProperty("status", "W");
        }
        save(handle);
        Backend.await(handle::isFinishing);
        assertEquals("F", stored("900002").get("status").getAsString());
        shows(detail, "商家已同意");
    }

    @Test
    public void theRefundStepPaysByTransferUntilNothingIsPendingAndShowsTheBreakdowns() throws Exception {
        ReturnGoodDetailActivity detail = detail("900003");
        shows(detail, "待商家退款");
        // The payment breakdown opens from the detail with the 2599.00 that was paid.
        PaymentDetailActivity paid = click(detail, detail.findViewById(R.id.v_payment_detail));
        shows(paid, "付款金额\n2599.00元");
        shows(paid, "支付方式 : 微信支付");

        ReturnGoodHandleActivity handle = click(detail, detail.findViewById(R.id.open_return_handle));
        View button = handle.findViewById(R.id.review_confirm).findViewById(R.id.button);
        // Saving stays disabled until a refund way has been chosen.
        assertFalse(button.isEnabled());
        // the way: by transfer, with an amount that may not pass what is pending
        handle.findViewById(R.id.choose_return_way).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        ways.findViewById(R.id.choose_convert_parent).performClick();
        ways.findViewById(R.id.complete).performClick();
        idle();
        assertEquals("转账退款", ((TextView) handle.findViewById(R.id.return_way_tv)).getText().toString());
        // 3000 is above the 2599.00 pending, so the field is cleared rather than clamped, unlike
        // the review amount above.
        type(handle, R.id.handle_input_current_refund_money, "3000");
        assertEquals("", ((TextView) handle.findViewById(R.id.handle_input_current_refund_money)).getText().toString());
        assertEquals("请输入最大为 2599.00元", ShadowToast.getTextOfLatestToast());
        // 599 by transfer with a transfer number leaves the return in P. The pending amount
        // becomes 2599.00 − 599.00 = 2000.00.
        type(handle, R.id.handle_input_current_refund_money, "599");
        type(handle, R.id.handle_input_current_refund_number, "TR001");
        save(handle);
        Backend.await(handle::isFinishing);
        assertEquals("P", stored("900003").get("status").getAsString());
        shows(detail, "2000.00");

        // The refund breakdown lists the 599.00 already returned and its transfer number.
        PaymentDetailActivity refunded = click(detail, detail.findViewById(R.id.v_pending_refund_detail));
        shows(refunded, "当前已退\n599.00元");
        shows(refunded, "转账单号 : TR001");

        // once part is refunded the original way is no longer offered; the rest completes the return
        handle = click(detail, detail.findViewById(R.id.open_return_handle));
        handle.findViewById(R.id.choose_return_way).performClick();
        ways = ShadowDialog.getLatestDialog();
        // The dialog is confirmed without picking a way, and the original way is hidden after a
        // partial refund.
        assertEquals(View.GONE, ways.findViewById(R.id.choose_original_parent).getVisibility());
        ways.findViewById(R.id.complete).performClick();
        // 2000 equals the remaining pending amount, so the save completes the return (status F).
        type(handle, R.id.handle_input_current_refund_money, "2000");
        save(handle);
        Backend.await(handle::isFinishing);
        assertEquals("F", stored("900003").get("status").getAsString());
        shows(detail, "退款完成");
    }

    @Test
    public void theHistoryListsTheHandlingNewestFirstAndTheOrderOpens() throws Exception {
        ReturnGoodDetailActivity detail = detail("900005");
        shows(detail, "退款完成");
        // The order link opens the order's detail with its contact line.
        OrderDetailActivity order = click(detail, detail.findViewById(R.id.open_return_detail));
        shows(order, "何先生:13900000011");

        ReturnGoodHistoryActivity history = click(detail, detail.findViewById(R.id.open_return_detail_history));
        RecyclerView list = history.findViewById(R.id.list_history);
        // Waits for at least three history entries before checking their texts.
        Backend.await(() -> list.getAdapter().getItemCount() >= 3);
        shows(history, "商家已退款1680.00元（原路退回）");
        shows(history, "买家申请退货退款，原因：尺寸不合适");
        // Only the first row's circle is selected; this marker sets the newest entry apart from
        // older ones.
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_circle).isSelected());
        assertFalse(list.getChildAt(1).findViewById(R.id.iv_circle).isSelected());
    }

    @Test
    public void searchFindsAnOrdersReturnsOfEveryStatus() throws Exception {
        ReturnGoodDetailActivity detail = detail("900005");
        // The detail's open_handle view starts the search screen. It lists order 100015's return,
        // which is already complete.
        SearchActivity search = click(detail, detail.findViewById(R.id.open_handle));
        RecyclerView list = search.findViewById(R.id.search_recycler);
        Backend.await(() -> list.getAdapter().getItemCount() > 0 && find(root(search), "订单编号:100015") != null);
        shows(search, "退货退款 · 退款完成");

        EditText input = search.findViewById(R.id.search_input);
        input.setText("999999");
        // An order number with no returns replaces the results with the empty-search text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(search, search.getString(R.string.search_empty_return));
        assertNull(find(root(search), "订单编号:100015"));
    }
}
