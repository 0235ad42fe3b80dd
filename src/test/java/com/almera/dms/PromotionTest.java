/*
 * Drives the promotion screens reached from the home menu's promotions hub: combo packs, coupons
 * and their SKU lists, batch SKU entry, bargains, group buys, and the chat's goods card, which
 * reuses the same SKU picker. Screens opens pages by route or from the hub. Every child screen is
 * built from the intent its parent started, read from the parent's shadow. A picker's result is
 * collected by pick and handed by hand to the parent's onActivityResult with the request code that
 * parent reads, because separately built activities get no results by themselves. Checks read the
 * server's state arrays and request counts, so a refused form is shown to have sent nothing.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.view.activity.WebActivity;
import com.almera.dms.view.activity.home.AddPackGoodActivity;
import com.almera.dms.view.activity.home.promotionmanagement.BargainDetailActivity;
import com.almera.dms.view.activity.home.promotionmanagement.CouponDetailActivity;
import com.almera.dms.view.activity.home.promotionmanagement.GoodsSkuListActivity;
import com.almera.dms.view.activity.home.promotionmanagement.PackDetailActivity;
import com.almera.dms.view.activity.home.promotionmanagement.PinTuanDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.menu;
import static com.almera.dms.MainScreenTest.root;
import static com.almera.dms.MainScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promotions: the hub of the home menu, the combo packs (list, edit, delete) and the SKU picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PromotionTest {
    /**
     * A new Backend per test method keeps seeded rows and request counts from carrying over
     * between tests.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Screens supplies fromHomeMenu, start and open, the three ways every screen here is built.
     */
    @Rule
    public Screens screens = new Screens();

    /**
     * Runs before each test so every screen opens with the dealer's session.
     */
    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    /**
     * Packs live in the server's preorders array, read fresh on each call.
     */
    private JsonArray packs() {
        return backend.server.state().getAsJsonArray("preorders");
    }

    /** The promotions hub as the home menu opens it. */
    private FragmentsActivity hub() throws Exception {
        // Goes through the home menu entry with this label, as a user would, rather than a route.
        return screens.fromHomeMenu("促销管理");
    }

    private static void clickEntry(FragmentsActivity hub, String title) {
        ListView list = hub.findViewById(R.id.promotion_list_view);
        // The position comes from the list's texts. getChildAt assumes every entry is laid out as
        // a child, which the tall screen set in @Config allows; a missing title gives -1 and a
        // null row.
        int position = MainScreenTest.texts(list).indexOf(title);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The packs page, opened from the hub. */
    private FragmentsActivity packsPage() throws Exception {
        FragmentsActivity hub = hub();
        clickEntry(hub, "优惠套餐");
        // The sub-page was started by the hub activity, so its intent is on the hub's shadow.
        FragmentsActivity page = screens.start(shadowOf(hub).getNextStartedActivity());
        // The seeded pack appears only once the list reply is shown.
        Backend.await(() -> find(root(page), "客厅套餐") != null);
        return page;
    }

    private static EditText input(View item) {
        // Form items wrap their EditText, which is found by the shared edit_value id.
        return item.findViewById(R.id.edit_value);
    }

    private static void type(EditText input, String text) {
        // Replaces the whole current content of the field's Editable in place; on an empty field
        // the range 0..0 simply inserts.
        input.getText().replace(0, input.length(), text);
    }

    private static View line(PackDetailActivity edit, int n) {
        // The nth pack line: pack_groups holds one child per picked SKU.
        return ((ViewGroup) edit.findViewById(R.id.pack_groups)).getChildAt(n);
    }

    /** Taps the picker rows of these SKU names and confirms: the picker's result. */
    private Intent pick(AddPackGoodActivity picker, String... names) {
        RecyclerView list = picker.findViewById(R.id.good_recycler);
        for (String name : names) {
            View row = find(list, name);
            while (row.getParent() != list) row = (View) row.getParent();
            GoodsTest.tap(list, row);
        }
        // Confirming must finish the picker; its result intent carries the selection back to the
        // caller.
        picker.findViewById(R.id.confirm_view).performClick();
        assertTrue(picker.isFinishing());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void theHubListsItsEntriesAndTheCouponCodeEntryOpensItsWebPage() throws Exception {
        FragmentsActivity hub = hub();
        assertNotNull(find(root(hub), "优惠套餐"));
        clickEntry(hub, "优惠码发放");
        WebActivity web = screens.start(shadowOf(hub).getNextStartedActivity());
        String page = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        // The coupon-code entry loads a server page whose query is built from the session's mall
        // id and session id, so a change to either shows here.
        assertEquals(backend.server.getBaseUrl() + "web/list_coupon_code_give.php?mall_id=" + UserSession.getMallId() + "&sessid=" + UserSession.getSession(), page);
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string().contains("session ok"));
    }

    @Test
    public void aPackMadeWithPickedGoodsIsStoredAndListedWithItsLines() throws Exception {
        FragmentsActivity page = packsPage();
        // On the list page add_pack wraps the button that starts the pack editor.
        page.findViewById(R.id.add_pack).findViewById(R.id.button).performClick();
        PackDetailActivity edit = screens.start(shadowOf(page).getNextStartedActivity());
        type(input(edit.findViewById(R.id.show_pack_title)), "卧室套餐");
        // On the editor the same add_pack id names a different view, one that opens the SKU
        // picker.
        edit.findViewById(R.id.add_pack).performClick();
        AddPackGoodActivity picker = screens.start(shadowOf(edit).getNextStartedActivity());
        Backend.await(() -> find(picker.findViewById(R.id.good_recycler), "实木床") != null);
        // Request code 123 is the one the editor is handed picked SKUs under. Two picks make two
        // lines.
        edit.onActivityResult(123, Activity.RESULT_OK, pick(picker, "实木床", "床头柜"));
        assertEquals(2, ((ViewGroup) edit.findViewById(R.id.pack_groups)).getChildCount());
        for (int n = 0; n < 2; n++) {
            // Each line gets a quantity of 2 and a discount price of 500.
            type(input(line(edit, n).findViewById(R.id.itemInput_quantity)), "2");
            type(input(line(edit, n).findViewById(R.id.itemInput_discount_price)), "500");
        }
        edit.findViewById(R.id.save_pack_detail).findViewById(R.id.button).performClick();
        Backend.await(edit::isFinishing);
        JsonObject saved = com.almera.dms.stub.Replies.find(packs(), "name", "卧室套餐");
        // The stored pack keeps one entry in lines per picked SKU.
        assertEquals(2, saved.getAsJsonArray("lines").size());
        Backend.await(() -> find(root(page), "卧室套餐") != null);
        assertNotNull(find(root(page), "优惠: 7796.00"));

        // menu taps the row's menu view and then the entry with that label.
        menu(root(page), "卧室套餐", R.id.item_pack_menu_view, "编辑");
        PackDetailActivity again = screens.start(shadowOf(page).getNextStartedActivity());
        // The editor's lines are filled only after the pack's reply arrives, so their count is
        // awaited.
        Backend.await(() -> ((ViewGroup) again.findViewById(R.id.pack_groups)).getChildCount() == 2);
        assertEquals("卧室套餐", input(again.findViewById(R.id.show_pack_title)).getText().toString());
        // The reopened price shows two decimals, though 500 was typed.
        assertEquals("500.00", input(line(again, 0).findViewById(R.id.itemInput_discount_price)).getText().toString());
    }

    @Test
    public void deletingAPackAsksAndRemovesIt() throws Exception {
        FragmentsActivity page = packsPage();
        menu(root(page), "客厅套餐", R.id.item_pack_menu_view, "删除");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> find(root(page), "客厅套餐") == null);
        // The seeded pack was the only one, so the array ends up empty.
        assertEquals(0, packs().size());
    }

    @Test
    public void aPackWithoutTitleOrWithAnEmptyLineIsNotSent() throws Exception {
        PackDetailActivity edit = screens.open("dms://pack/modify?type=add");
        edit.findViewById(R.id.save_pack_detail).findViewById(R.id.button).performClick();
        // An empty form is refused first, for its missing title.
        assertEquals(edit.getString(R.string.pack_title_hint), ShadowToast.getTextOfLatestToast());
        type(input(edit.findViewById(R.id.show_pack_title)), "餐厅套餐");
        edit.findViewById(R.id.add_pack).performClick();
        AddPackGoodActivity picker = screens.start(shadowOf(edit).getNextStartedActivity());
        Backend.await(() -> find(picker.findViewById(R.id.good_recycler), "岩板茶几") != null);
        edit.onActivityResult(123, Activity.RESULT_OK, pick(picker, "岩板茶几"));
        // Clears the earlier toast. The next check expects the same text and must pass on a fresh
        // toast, raised this time by the line left without quantity or price.
        ShadowToast.reset();
        edit.findViewById(R.id.save_pack_detail).findViewById(R.id.button).performClick();
        assertEquals(edit.getString(R.string.pack_title_hint), ShadowToast.getTextOfLatestToast());
        // Neither refusal sent save_preorder, and the editor stays open.
        assertEquals(0, backend.server.requestCount("save_preorder"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theChatGoodsCardPicksOneSkuThroughThePickerAndSendsIt() throws Exception {
        // The chat screen for a customer opens the same picker for its goods card.
        com.almera.dms.view.activity.message.MessageBoardDetailActivity chat = screens.open("dms://messageBoard/detail?customerId=501&&admin_id=1001");
        chat.findViewById(R.id.take_good).performClick();
        AddPackGoodActivity picker = screens.start(shadowOf(chat).getNextStartedActivity());
        Backend.await(() -> find(picker.findViewById(R.id.good_recycler), "实木床") != null);
        // In this use the picker's confirm label reads as sending.
        assertEquals("发送", ((android.widget.TextView) picker.findViewById(R.id.confirm_txt)).getText().toString());
        picker.findViewById(R.id.confirm_view).performClick();
        // Confirming with nothing picked is refused by a toast. The picker stays open, and the
        // next step picks from it.
        assertEquals("请选择一个商品", ShadowToast.getTextOfLatestToast());
        // The chat is handed picker results under request code 1049.
        chat.onActivityResult(1049, Activity.RESULT_OK, pick(picker, "实木床"));
        JsonArray all = backend.server.state().getAsJsonArray("board_messages");
        // The newest board message must carry the picked SKU's id, S1003, which the bargain test
        // also stores for that name.
        Backend.await(() -> "S1003".equals(com.almera.dms.stub.Replies.str(all.get(all.size() - 1).getAsJsonObject(), "sku_id")));
        // Goods messages are stored with content type G.
        assertEquals("G", all.get(all.size() - 1).getAsJsonObject().get("content_type").getAsString());
    }

    private JsonObject coupon(String id) {
        return com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("coupons"), "coupon_id", id);
    }

    @Test
    public void aWorkingCouponIsListedUnderItsStateAndStoppingItMovesIt() throws Exception {
        FragmentsActivity hub = hub();
        clickEntry(hub, "优惠券");
        FragmentsActivity page = screens.start(shadowOf(hub).getNextStartedActivity());
        Backend.await(() -> find(root(page), "满1000") != null);
        // The coupon's QR entry shows a dialog offering save and close.
        menu(root(page), "满1000", R.id.coupon_menu, "二维码");
        android.app.Dialog qr = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertNotNull(find(qr.getWindow().getDecorView(), "保存到相册"));
        find(qr.getWindow().getDecorView(), "关闭").performClick();
        // Closing dismisses the dialog without leaving the page.
        assertFalse(qr.isShowing());
        menu(root(page), "满1000", R.id.coupon_menu, "停用");
        Backend.await(() -> "I".equals(coupon("1").get("coupon_status").getAsString()));
    }

    @Test
    public void aCouponIsCheckedBeforeItIsSentAndThenStoredWithItsValues() throws Exception {
        CouponDetailActivity edit = screens.open("dms://coupon?type=add");
        edit.findViewById(R.id.save_coupon_detail).findViewById(R.id.button).performClick();
        // An empty form is refused with the missing-details toast.
        assertEquals(edit.getString(R.string.edit_plant_without_detail), ShadowToast.getTextOfLatestToast());
        type(input(edit.findViewById(R.id.coupon_facevalue)), "50");
        type(input(edit.findViewById(R.id.coupon_use_condition)), "0");
        type(input(edit.findViewById(R.id.coupon_count)), "20");
        ((android.widget.TextView) edit.findViewById(R.id.start_use_time)).setText("2026-12-20");
        ((android.widget.TextView) edit.findViewById(R.id.end_use_time)).setText("2027-01-20");
        edit.findViewById(R.id.save_coupon_detail).findViewById(R.id.button).performClick();
        // A use condition of 0 is refused before any request, as the count of save_coupon shows.
        assertEquals("面值、线上券使用条件、数量、每人限领不能填0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.requestCount("save_coupon"));
        type(input(edit.findViewById(R.id.coupon_use_condition)), "500");
        // The coupon editor is handed the SKU list's result under request code 1001.
        edit.onActivityResult(1001, Activity.RESULT_OK, chooseSkus(edit, "实木床", "床头柜"));
        edit.findViewById(R.id.save_coupon_detail).findViewById(R.id.button).performClick();
        Backend.await(edit::isFinishing);
        // The seed holds coupon 1, so the new coupon is stored as 2. It keeps the typed face value
        // and end date, status V, and both chosen SKUs.
        JsonObject saved = coupon("2");
        assertEquals("50", saved.get("discount").getAsString());
        assertEquals("2027-01-20", saved.get("end_date").getAsString());
        assertEquals("V", saved.get("coupon_status").getAsString());
        assertEquals(2, saved.getAsJsonArray("limit_sku_list").size());
        assertTrue(saved.getAsJsonArray("limit_sku_list").toString().contains("S1003"));

        FragmentsActivity hub = hub();
        clickEntry(hub, "优惠券");
        FragmentsActivity page = screens.start(shadowOf(hub).getNextStartedActivity());
        // The listed title is built from the use condition, 500 here, just as the seeded coupon's
        // reads 1000.
        Backend.await(() -> find(root(page), "满500") != null);
        menu(root(page), "满500", R.id.coupon_menu, "编辑");
        CouponDetailActivity again = screens.start(shadowOf(page).getNextStartedActivity());
        // The reopened editor shows the stored face value.
        assertEquals("50", input(again.findViewById(R.id.coupon_facevalue)).getText().toString());
        again.findViewById(R.id.coupon_goods_sku).performClick();
        GoodsSkuListActivity skus = screens.start(shadowOf(again).getNextStartedActivity());
        // The reopened coupon's SKU list shows both SKUs chosen before.
        Backend.await(() -> find(skus.findViewById(R.id.goods_sku_recycler), "床头柜") != null);
        assertNotNull(find(skus.findViewById(R.id.goods_sku_recycler), "实木床"));
    }

    /** The coupon's SKU list, opened from the coupon, filled from the picker: its result. */
    private Intent chooseSkus(CouponDetailActivity edit, String... names) throws Exception {
        edit.findViewById(R.id.coupon_goods_sku).performClick();
        GoodsSkuListActivity skus = screens.start(shadowOf(edit).getNextStartedActivity());
        // The SKU list's add button opens the same picker the packs use.
        skus.findViewById(R.id.goods_sku_add).performClick();
        AddPackGoodActivity picker = screens.start(shadowOf(skus).getNextStartedActivity());
        Backend.await(() -> find(picker.findViewById(R.id.good_recycler), names[0]) != null);
        // The SKU list is handed picker results under request code 1000.
        skus.onActivityResult(1000, Activity.RESULT_OK, pick(picker, names));
        // Waiting for the last picked name makes sure the list has taken the whole selection
        // before going back.
        Backend.await(() -> find(skus.findViewById(R.id.goods_sku_recycler), names[names.length - 1]) != null);
        // Going back finishes the list, with its skuIds as the result the coupon editor then
        // receives.
        skus.onBackPressed();
        return shadowOf(skus).getResultIntent();
    }

    @Test
    public void theSkuListDeletesTheRowsTickedInManageModeAndReturnsTheRest() throws Exception {
        // The route seeds the list with two SKU ids, comma separated.
        GoodsSkuListActivity skus = screens.open("dms://coupon/goods_sku?skuIds=S1001,S1003");
        RecyclerView list = skus.findViewById(R.id.goods_sku_recycler);
        Backend.await(() -> find(list, "实木床") != null);
        // The right menu switches the list into manage mode, where a row tap ticks the row instead
        // of opening it.
        skus.getLoadingHelper().getRightMenu().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(list, "实木床");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        // Deleting removes the ticked row, SKU S1003, and leaves S1001.
        skus.findViewById(R.id.goods_sku_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(list, "实木床"));
        // The first back press only leaves manage mode and does not finish; the second returns the
        // rest.
        skus.onBackPressed();
        assertFalse(skus.isFinishing());
        skus.onBackPressed();
        assertEquals("S1001", shadowOf(skus).getResultIntent().getStringExtra("skuIds"));
    }

    @Test
    public void theSkuListTakesThePickersWholeSelection() throws Exception {
        GoodsSkuListActivity skus = screens.open("dms://coupon/goods_sku?skuIds=S1001,S1003");
        RecyclerView list = skus.findViewById(R.id.goods_sku_recycler);
        Backend.await(() -> find(list, "实木床") != null);
        skus.findViewById(R.id.goods_sku_add).performClick();
        AddPackGoodActivity picker = screens.start(shadowOf(skus).getNextStartedActivity());
        Backend.await(() -> find(picker.findViewById(R.id.good_recycler), "床头柜") != null);
        // The picker opens with S1001 and S1003 ticked. Tapping the S1003 name unticks it, and the
        // other name adds S1004, so the list is replaced by S1001,S1004 and the unticked row
        // leaves it.
        skus.onActivityResult(1000, Activity.RESULT_OK, pick(picker, "实木床", "床头柜"));
        Backend.await(() -> find(list, "实木床") == null);
        skus.onBackPressed();
        assertEquals("S1001,S1004", shadowOf(skus).getResultIntent().getStringExtra("skuIds"));
        assertNotNull(find(list, "床头柜"));
    }

    @Test
    public void aBatchOfSkuIdsWithAWrongLineIsRefusedAndARightOneReturned() throws Exception {
        com.almera.dms.view.activity.home.promotionmanagement.BatchGoodsSkuActivity batch = screens.open("dms://coupon/batch_goods_sku?skuIds=S1001");
        EditText ids = batch.findViewById(R.id.batch_goods_sku_ids);
        // S9999 is not a known SKU, so the whole batch is refused and the screen stays open.
        ids.setText("S1001\nS9999\nS1003");
        batch.findViewById(R.id.batch_goods_sku_save).findViewById(R.id.button).performClick();
        Backend.await(() -> "请填写正确的SKU id".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(batch.isFinishing());
        // The trailing newline adds no empty id to the result.
        ids.setText("S1001\nS1003\n");
        batch.findViewById(R.id.batch_goods_sku_save).findViewById(R.id.button).performClick();
        Backend.await(batch::isFinishing);
        // Valid ids come back joined by commas, in the order typed.
        assertEquals("S1001,S1003", shadowOf(batch).getResultIntent().getStringExtra("skuIds"));
    }

    @Test
    public void aBatchWithBlankLinesAndSpacedIdsReturnsTheIds() throws Exception {
        com.almera.dms.view.activity.home.promotionmanagement.BatchGoodsSkuActivity batch = screens.open("dms://coupon/batch_goods_sku?skuIds=S1001");
        ((EditText) batch.findViewById(R.id.batch_goods_sku_ids)).setText("\nS1001\n S1003 \n  \n");
        batch.findViewById(R.id.batch_goods_sku_save).findViewById(R.id.button).performClick();
        Backend.await(batch::isFinishing);
        assertEquals("S1001,S1003", shadowOf(batch).getResultIntent().getStringExtra("skuIds"));
    }

    /** A picker label's date and time, set through the date and the time dialogs it opens. */
    private static void pickTime(View label, java.util.Calendar at) {
        label.performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Calendar months count from 0, which is also what DatePickerDialog takes.
        date.updateDate(at.get(java.util.Calendar.YEAR), at.get(java.util.Calendar.MONTH), at.get(java.util.Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog opens only after the date dialog's positive button has been handled, so
        // the looper idles first.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Hours come from HOUR_OF_DAY, so the picked time is on the 24-hour clock.
        time.updateTime(at.get(java.util.Calendar.HOUR_OF_DAY), at.get(java.util.Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static java.util.Calendar daysOn(int days) {
        // Now, moved forward by the given days and set to 10:30, with seconds left as they are.
        // The saved begin time is checked to end in 10:30.
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.add(java.util.Calendar.DAY_OF_MONTH, days);
        at.set(java.util.Calendar.HOUR_OF_DAY, 10);
        at.set(java.util.Calendar.MINUTE, 30);
        return at;
    }

    private JsonObject bargain(String id) {
        return com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("bargains"), "bargain_id", id);
    }

    /** The bargains page, opened from the hub, on the tab of this index. */
    private FragmentsActivity bargainsPage(int tab, String shows) throws Exception {
        FragmentsActivity hub = hub();
        clickEntry(hub, "分享砍价");
        FragmentsActivity page = screens.start(shadowOf(hub).getNextStartedActivity());
        // Bargain tabs are pending, working and finish, so index 0 is pending and index 1 working.
        page.findViewById(new int[]{R.id.indicator_pending, R.id.indicator_working, R.id.indicator_finish}[tab]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's list is filled by a reply, so the expected text is awaited.
        Backend.await(() -> find(root(page), shows) != null);
        return page;
    }

    @Test
    public void aBargainMadeWithItsFieldsIsStoredListedAsPendingAndReopensWithThem() throws Exception {
        // The pending tab starts empty and shows its empty text.
        FragmentsActivity page = bargainsPage(0, "还没有任何活动哦~");
        page.findViewById(R.id.bargain_add).findViewById(R.id.button).performClick();
        BargainDetailActivity edit = screens.start(shadowOf(page).getNextStartedActivity());
        type(input(edit.findViewById(R.id.bargain_title)), "实木床砍价");
        pickTime(edit.findViewById(R.id.start_time), daysOn(1));
        // The end time is nine days after the start, both at 10:30.
        pickTime(edit.findViewById(R.id.end_time), daysOn(10));
        edit.findViewById(R.id.add_bargain_goods).performClick();
        AddPackGoodActivity picker = screens.start(shadowOf(edit).getNextStartedActivity());
        Backend.await(() -> find(picker.findViewById(R.id.good_recycler), "实木床") != null);
        edit.onActivityResult(100, Activity.RESULT_OK, pick(picker, "实木床"));
        String[][] values = {{"bargain_min_price", "3999"}, {"bargain_num_people", "5"}, {"bargain_num_stock", "8"},
                {"bargain_num_join", "1"}, {"bargain_num", "3"}};
        // Each field is found by its id name through getIdentifier, so the names in values must
        // match ids in the layout.
        for (String[] v : values) type(input(edit.findViewById(edit.getResources().getIdentifier(v[0], "id", edit.getPackageName()))), v[1]);
        edit.findViewById(R.id.save_bargain).findViewById(R.id.button).performClick();
        Backend.await(edit::isFinishing);
        // The new bargain is stored as id 3, with the picked SKU S1003 and the typed min price
        // kept as floor_price.
        JsonObject saved = bargain("3");
        assertEquals("S1003", saved.get("sku_id").getAsString());
        assertEquals("3999", saved.get("floor_price").getAsString());
        assertTrue(saved.get("begin_time").getAsString().endsWith("10:30"));
        Backend.await(() -> find(root(page), "实木床砍价") != null);

        menu(root(page), "实木床砍价", R.id.img_menu, "编辑");
        BargainDetailActivity again = screens.start(shadowOf(page).getNextStartedActivity());
        assertEquals("实木床砍价", input(again.findViewById(R.id.bargain_title)).getText().toString());
        assertEquals("8", input(again.findViewById(R.id.bargain_num_stock)).getText().toString());
        // A saved bargain's floor price can no longer be edited.
        assertFalse(again.findViewById(R.id.bargain_min_price).isEnabled());
    }

    @Test
    public void aBargainIsCheckedBeforeItIsSent() throws Exception {
        BargainDetailActivity edit = screens.open("dms://bargain/detail");
        edit.findViewById(R.id.save_bargain).findViewById(R.id.button).performClick();
        // An empty form is refused for its starred required fields.
        assertEquals("您有带*的必填项没有填写，请补充完整", ShadowToast.getTextOfLatestToast());
        type(input(edit.findViewById(R.id.bargain_title)), "床头柜砍价");
        pickTime(edit.findViewById(R.id.start_time), daysOn(1));
        pickTime(edit.findViewById(R.id.end_time), daysOn(2));
        for (int id : new int[]{R.id.bargain_min_price, R.id.bargain_num_people, R.id.bargain_num_stock, R.id.bargain_num_join, R.id.bargain_num}) {
            type(input(edit.findViewById(id)), "600");
        }
        edit.findViewById(R.id.save_bargain).findViewById(R.id.button).performClick();
        // With every field filled, goods are still required.
        assertEquals("请添加砍价商品", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.add_bargain_goods).performClick();
        AddPackGoodActivity picker = screens.start(shadowOf(edit).getNextStartedActivity());
        Backend.await(() -> find(picker.findViewById(R.id.good_recycler), "床头柜") != null);
        edit.onActivityResult(100, Activity.RESULT_OK, pick(picker, "床头柜"));
        edit.findViewById(R.id.save_bargain).findViewById(R.id.button).performClick();
        // A floor price of 600 is refused as not below the original, while 500 passes this check
        // next. That SKU's original price therefore lies above 500 and at most 600.
        assertEquals("底价不可大于等于原价", ShadowToast.getTextOfLatestToast());
        type(input(edit.findViewById(R.id.bargain_min_price)), "500");
        type(input(edit.findViewById(R.id.bargain_use_jmtcoin)), "501");
        edit.findViewById(R.id.save_bargain).findViewById(R.id.button).performClick();
        // A coin amount of 501 exceeds the floor of 500 and is refused.
        assertEquals("指定用币额度必须小于等于底价", ShadowToast.getTextOfLatestToast());
        // None of the refusals sent save_bargain.
        assertEquals(0, backend.server.requestCount("save_bargain"));
    }

    @Test
    public void aWorkingBargainsRelatedOrdersOpenTheFilteredSearchAndDeletingRemovesIt() throws Exception {
        // Ties order 100009 to bargain 1 in the server state before the list loads, so the
        // related-orders search has that one match.
        com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("orders"), "order_id", "100009").addProperty("onsale_id", "1");
        FragmentsActivity page = bargainsPage(1, "沙发砍到底");
        menu(root(page), "沙发砍到底", R.id.img_menu, "相关订单");
        Activity search = screens.start(shadowOf(page).getNextStartedActivity());
        // The order number may be a view of its own or part of a longer label, so both are
        // accepted.
        Backend.await(() -> find(root(search), "100009") != null || MainScreenTest.texts(root(search)).toString().contains("100009"));
        // Order 100008 is not tied to the bargain and must not be listed.
        assertFalse(MainScreenTest.texts(root(search)).toString().contains("100008"));

        menu(root(page), "沙发砍到底", R.id.img_menu, "删除");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server row goes first, and then the row on the page.
        Backend.await(() -> bargain("1") == null);
        Backend.await(() -> find(root(page), "沙发砍到底") == null);
    }

    /** The rows of the shown list of a bargain or group-buy page, scrolled to its end as a finger would. */
    private static int shownRows(FragmentsActivity page) {
        // The pager keeps neighbouring tabs' lists alive, so only the bargain_recycler on screen
        // counts. The group-buy page uses the same id, which lets this helper serve both pages.
        for (RecyclerView list : MainScreenTest.all(root(page), RecyclerView.class, new java.util.ArrayList<>())) {
            if (list.getId() != R.id.bargain_recycler || !onScreen(page, list)) continue;
            // Scrolling to the last row asks for the next page, as a finger would.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        }
        return 0;
    }

    @Test
    public void bargainAndGroupBuyListsOfMoreThanAPageShowEveryRowAndStopAsking() throws Exception {
        // Each entry gives the state array, its id key, the hub label and the list request's name.
        for (String[] list : new String[][]{{"bargains", "bargain_id", "分享砍价", "list_bargain"}, {"groupons", "groupon_id", "拼团购", "list_groupon"}}) {
            JsonArray items = backend.server.state().getAsJsonArray(list[0]);
            // Adds 13 copies of the first item with new ids 100 to 1012. The working tab then
            // holds 14 rows, item 0 and its copies, which share its state, more than one page.
            for (int n = 0; n < 13; n++) {
                JsonObject copy = items.get(0).getAsJsonObject().deepCopy();
                copy.addProperty(list[1], "10" + n);
                items.add(copy);
            }
            FragmentsActivity hub = hub();
            clickEntry(hub, list[2]);
            FragmentsActivity page = screens.start(shadowOf(hub).getNextStartedActivity());
            page.findViewById(R.id.indicator_working).performClick();
            // Each call scrolls again, so pages keep loading until all 14 rows are in.
            Backend.await(() -> shownRows(page) == 14);
            int asked = backend.server.requestCount(list[3]);
            // After a pause and an idle, no further list request may have been made and the rows
            // must still be 14, so loading stops after the last page.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(14, shownRows(page));
            assertEquals(asked, backend.server.requestCount(list[3]));
        }
    }

    private JsonObject groupon(String id) {
        return com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("groupons"), "groupon_id", id);
    }

    /** The group-buys page, opened from the hub, on the tab of this index. */
    private FragmentsActivity pinTuanPage(int tab, String shows) throws Exception {
        FragmentsActivity hub = hub();
        clickEntry(hub, "拼团购");
        FragmentsActivity page = screens.start(shadowOf(hub).getNextStartedActivity());
        showTab(page, tab, shows);
        return page;
    }

    private static void showTab(FragmentsActivity page, int tab, String shows) throws Exception {
        // Group-buy tabs are pending, working, stop and finish, four in all.
        page.findViewById(new int[]{R.id.indicator_pending, R.id.indicator_working, R.id.indicator_stop, R.id.indicator_finish}[tab]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> find(root(page), shows) != null);
    }

    /** Whether the tab on screen (not a page the pager keeps beside it) shows the text. */
    private static boolean onTab(FragmentsActivity page, String text) {
        for (android.widget.TextView t : MainScreenTest.all(root(page), android.widget.TextView.class, new java.util.ArrayList<>())) {
            // Text on a neighbouring page kept by the pager does not count.
            if (text.equals(t.getText().toString()) && t.isShown() && onScreen(page, t)) return true;
        }
        return false;
    }

    /** Whether the view stands on the tab on screen, not on a page the pager keeps beside it. */
    private static boolean onScreen(FragmentsActivity page, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // A view counts as on screen when its left edge lies within the root's width; neighbouring
        // pages sit at negative x or beyond it.
        return at[0] >= 0 && at[0] < root(page).getWidth();
    }

    private static void confirm() {
        // Idles so the dialog the click posted is shown before its button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aGroupBuyMadeWithItsFieldsIsStoredListedAsPendingAndReopensWithThem() throws Exception {
        // The pending tab already lists a seeded group buy, whose title is awaited.
        FragmentsActivity page = pinTuanPage(0, "【凑团】床垫凑团");
        page.findViewById(R.id.pin_tuan_add).findViewById(R.id.button).performClick();
        PinTuanDetailActivity edit = screens.start(shadowOf(page).getNextStartedActivity());
        type(input(edit.findViewById(R.id.pin_tuan_title)), "沙发拼团");
        pickTime(edit.findViewById(R.id.start_time), daysOn(1));
        pickTime(edit.findViewById(R.id.end_time), daysOn(10));
        edit.findViewById(R.id.add_pin_tuan_goods).performClick();
        AddPackGoodActivity picker = screens.start(shadowOf(edit).getNextStartedActivity());
        Backend.await(() -> find(picker.findViewById(R.id.good_recycler), "真皮沙发") != null);
        edit.onActivityResult(100, Activity.RESULT_OK, pick(picker, "真皮沙发"));
        int[] fields = {R.id.pin_tuan_min_price, R.id.pin_tuan_num_people, R.id.pin_tuan_time, R.id.pin_tuan_num_stock, R.id.pin_tuan_num_limit};
        String[] values = {"2999", "3", "24", "10", "1"};
        // pin_tuan_time takes 24, stored as limit_time.
        for (int n = 0; n < fields.length; n++) type(input(edit.findViewById(fields[n])), values[n]);
        ((android.widget.CompoundButton) edit.findViewById(R.id.mock_switch)).setChecked(true);
        edit.findViewById(R.id.save_pin_tuan).findViewById(R.id.button).performClick();
        Backend.await(edit::isFinishing);
        JsonObject saved = groupon("3");
        // Left on the default group type, the buy is stored as type B and listed with that type's
        // bracketed label before its title.
        assertEquals("B", saved.get("type").getAsString());
        assertEquals("S1001", saved.get("sku_id").getAsString());
        assertEquals("24", saved.get("limit_time").getAsString());
        assertEquals("1", saved.get("is_simulate").getAsString());
        Backend.await(() -> find(root(page), "【普通团】沙发拼团") != null);

        menu(root(page), "【普通团】沙发拼团", R.id.item_pintuan_menu_iv, "编辑");
        PinTuanDetailActivity again = screens.start(shadowOf(page).getNextStartedActivity());
        assertEquals("沙发拼团", input(again.findViewById(R.id.pin_tuan_title)).getText().toString());
        // The reopened editor shows the type as read-only text.
        assertEquals("普通团", ((android.widget.TextView) again.findViewById(R.id.pin_tuan_type_look)).getText().toString());
        assertEquals("2999", input(again.findViewById(R.id.pin_tuan_min_price)).getText().toString());
        // The price is locked once the buy is saved.
        assertFalse(again.findViewById(R.id.pin_tuan_min_price).isEnabled());
    }

    @Test
    public void aGroupBuyIsCheckedBeforeItIsSentAndAGroupOfAllBuyersHasNoTimeLimit() throws Exception {
        PinTuanDetailActivity edit = screens.open("dms://pinTuan/detail");
        edit.findViewById(R.id.save_pin_tuan).findViewById(R.id.button).performClick();
        assertEquals("您有带*的必填项没有填写，请补充完整", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.pin_tuan_type_crowdordering_select).performClick();
        // Choosing the other type unchecks the group type and hides the time limit, which
        // therefore stays unfilled.
        assertFalse(((android.widget.RadioButton) edit.findViewById(R.id.pin_tuan_type_group_select)).isChecked());
        assertFalse(edit.findViewById(R.id.pin_tuan_time).isShown());
        type(input(edit.findViewById(R.id.pin_tuan_title)), "茶几凑团");
        pickTime(edit.findViewById(R.id.start_time), daysOn(1));
        pickTime(edit.findViewById(R.id.end_time), daysOn(2));
        for (int id : new int[]{R.id.pin_tuan_min_price, R.id.pin_tuan_num_people, R.id.pin_tuan_num_stock, R.id.pin_tuan_num_limit}) {
            type(input(edit.findViewById(id)), "1300");
        }
        edit.findViewById(R.id.save_pin_tuan).findViewById(R.id.button).performClick();
        assertEquals("请添加拼团商品", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.add_pin_tuan_goods).performClick();
        AddPackGoodActivity picker = screens.start(shadowOf(edit).getNextStartedActivity());
        Backend.await(() -> find(picker.findViewById(R.id.good_recycler), "岩板茶几") != null);
        edit.onActivityResult(100, Activity.RESULT_OK, pick(picker, "岩板茶几"));
        edit.findViewById(R.id.save_pin_tuan).findViewById(R.id.button).performClick();
        // 1300 is refused as not below the original, while 999 passes, so that SKU's price lies
        // above 999 and at most 1300.
        assertEquals("拼团价不可大于等于原价", ShadowToast.getTextOfLatestToast());
        type(input(edit.findViewById(R.id.pin_tuan_min_price)), "999");
        type(input(edit.findViewById(R.id.pin_tuan_num_people)), "1");
        edit.findViewById(R.id.save_pin_tuan).findViewById(R.id.button).performClick();
        // A group of one is refused; at least 2 buyers are needed.
        assertEquals("成团人数至少为2人", ShadowToast.getTextOfLatestToast());
        // No refusal so far sent save_groupon.
        assertEquals(0, backend.server.requestCount("save_groupon"));
        type(input(edit.findViewById(R.id.pin_tuan_num_people)), "5");
        edit.findViewById(R.id.save_pin_tuan).findViewById(R.id.button).performClick();
        Backend.await(edit::isFinishing);
        // With 5 buyers the buy saves, stored as type A without any time limit.
        assertEquals("A", groupon("3").get("type").getAsString());
    }

    @Test
    public void aWorkingGroupBuysOpenGroupsFormOneByOneAndStoppingThenDeletingMovesAndRemovesIt() throws Exception {
        FragmentsActivity page = pinTuanPage(1, "【普通团】餐椅拼团");
        menu(root(page), "【普通团】餐椅拼团", R.id.item_pintuan_menu_iv, "立即成团");
        // This entry opens the buy's open groups, one row per leader.
        Activity search = screens.start(shadowOf(page).getNextStartedActivity());
        Backend.await(() -> find(root(search), "团长:13800000071") != null);
        assertNotNull(find(root(search), "团长:13900000072"));
        // row climbs from a label to its list row. That row's button forms this one group once
        // confirmed.
        row(find(root(search), "团长:13800000071")).findViewById(R.id.item_pin_dan_tuan_btn).performClick();
        confirm();
        Backend.await(() -> find(root(search), "团长:13800000071") == null);
        // One leader remains, so only the chosen group was formed.
        assertEquals(1, backend.server.state().getAsJsonArray("groupon_leaders").size());

        menu(root(page), "【普通团】餐椅拼团", R.id.item_pintuan_menu_iv, "中止");
        confirm();
        // Stopping takes the buy off the working tab. onTab ignores the copy a kept neighbouring
        // page may still show.
        Backend.await(() -> !onTab(page, "【普通团】餐椅拼团"));
        // Tab 2 is the stopped tab, where the buy reappears.
        showTab(page, 2, "【普通团】餐椅拼团");
        Backend.await(() -> onTab(page, "【普通团】餐椅拼团"));
        menu(root(page), "【普通团】餐椅拼团", R.id.item_pintuan_menu_iv, "删除");
        confirm();
        // Deleting from the stopped tab removes groupon 1 from the server.
        Backend.await(() -> groupon("1") == null);
    }
}
