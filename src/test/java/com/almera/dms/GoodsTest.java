/*
 * Drives the goods screens through Robolectric against the Backend rule's server, with a dealer
 * logged in before each test, and checks both the views and the records the server keeps
 * afterwards. The helpers find a tab's list through the "status" argument of nested fragments,
 * read a row's popup menu, type into and save the edit screen's price inputs, and tap list rows
 * with raw touch events. Almost every action is followed by Backend.await or an idle of the main
 * looper, because server replies and view updates arrive asynchronously and an assertion made too
 * early would see the old screen. Shared view lookups come from MainScreenTest.
 */
package com.almera.dms;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.model.Wrapper;
import com.almera.dms.model.response.SKU;
import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.SearchActivity;
import com.almera.dms.view.activity.home.GoodModifyActivity;
import com.almera.dms.view.component.SmartImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.menu;
import static com.almera.dms.MainScreenTest.openMenu;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods: the goods page of the home menu with its two tabs and row menu, price and stock editing, the QR code and
 * the goods and SKU searches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class GoodsTest {
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        // Runs before every test, so each screen starts with the dealer session.
        backend.login("dealer", "123456");
    }

    /** The goods page as the home menu opens it. */
    private FragmentsActivity goodsPage() throws Exception {
        FragmentsActivity page = screens.fromHomeMenu("商品管理");
        // A known on-sale good showing proves the first list page has loaded; tests that read rows
        // straight away depend on this wait.
        Backend.await(() -> find(root(page), "真皮沙发") != null);
        return page;
    }

    private JsonObject state(String key, String idKey, String id) {
        // Looks up one record by its id field in a JSON array of the server's state, such as goods
        // by product_id or skus by sku_id, so a test checks what the server stored rather than
        // what the screen shows.
        return com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray(key), idKey, id);
    }

    /** The list of the goods tab of that status (P on sale, D off the shelf). */
    private static View tab(FragmentsActivity page, String status) {
        // Walks two fragment levels, the activity's goods fragment and then its child tab
        // fragments, and returns the view of the first tab whose "status" argument matches.
        for (Fragment goods : page.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : goods.getChildFragmentManager().getFragments()) {
                if (status.equals(tab.getArguments().getString("status"))) return tab.getView();
            }
        }
        // No tab with that status means the page is not built as expected, so the lookup fails the
        // test and names the status.
        throw new AssertionError(status);
    }

    private static List<String> menuTitles(View in, String good) {
        // Opens the row's popup from its operate_menu and reads its entries.
        List<String> titles = MainScreenTest.texts(openMenu(in, good, R.id.operate_menu));
        // Dismisses the popup just read, so a later menu on another row does not meet the old
        // popup as the latest one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        return titles;
    }

    /** The price input of the n-th SKU card of the edit screen. */
    private static EditText price(GoodModifyActivity edit, int card) {
        // The card index is the child position in good_groups, one card per SKU; the input sits in
        // the edit_value view inside the itemInput_discount_price row.
        return ((View) ((android.view.ViewGroup) edit.findViewById(R.id.good_groups)).getChildAt(card))
                .findViewById(R.id.itemInput_discount_price).findViewById(R.id.edit_value);
    }

    private static void type(EditText input, String text) {
        // Replacing the whole editable range runs the field's input filters on the typed text,
        // which the decimal-input test relies on: "1.2.3" is expected to end as "12.3".
        input.getText().replace(0, input.length(), text);
    }

    private static void save(GoodModifyActivity edit) {
        // The save control wraps an inner button; idling afterwards runs the click's posted work,
        // so toasts and request counts can be checked right after.
        edit.findViewById(R.id.save_good_detail).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on the list at the view (the SKU search watches touches, not clicks). */
    static void tap(RecyclerView list, View view) {
        // Both positions are in window coordinates, so their difference plus half the view's size
        // gives the view's centre in list coordinates; a view at y 300 with height 80 in a list at
        // y 100 gives y = 200 + 40 = 240.
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a tap for touch listeners; the idle
        // then delivers whatever the tap posted.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGoodsModuleShowsBothTabsAndTakingOneOffTheShelfMovesIt() throws Exception {
        FragmentsActivity page = goodsPage();
        assertNotNull(find(tab(page, "P"), "落地灯"));
        assertNull(find(tab(page, "P"), "床头柜"));
        // Taking the good off the shelf must drop it from the on-sale list and store status D for
        // product P101.
        menu(tab(page, "P"), "真皮沙发", R.id.operate_menu, "下架");
        Backend.await(() -> find(tab(page, "P"), "真皮沙发") == null);
        assertEquals("D", state("goods", "product_id", "P101").get("status").getAsString());

        // Switching to the off-shelf indicator selects tab_stop and loads the D list, which then
        // holds the good just moved as well as the one that was already off.
        page.findViewById(R.id.indicator_stop).performClick();
        assertTrue(page.findViewById(R.id.tab_stop).isSelected());
        Backend.await(() -> find(tab(page, "D"), "真皮沙发") != null && find(tab(page, "D"), "床头柜") != null);
        assertNull(find(tab(page, "D"), "落地灯"));
    }

    @Test
    public void theOffShelfMenuPutsAGoodBackAndOffersNoShare() throws Exception {
        FragmentsActivity page = goodsPage();
        // containsAll is used for the on-sale menu, while the off-shelf menu is compared exactly
        // to show that sharing is gone and putting on sale takes the place of taking off.
        assertTrue(menuTitles(tab(page, "P"), "真皮沙发").containsAll(List.of("改价库存", "分享", "二维码", "下架")));
        page.findViewById(R.id.indicator_stop).performClick();
        Backend.await(() -> find(tab(page, "D"), "床头柜") != null);
        assertEquals(List.of("改价库存", "二维码", "上架"), menuTitles(tab(page, "D"), "床头柜"));

        // Putting P104 back moves it from the D list to the P list and stores status P.
        menu(tab(page, "D"), "床头柜", R.id.operate_menu, "上架");
        Backend.await(() -> find(tab(page, "D"), "床头柜") == null && find(tab(page, "P"), "床头柜") != null);
        assertEquals("P", state("goods", "product_id", "P104").get("status").getAsString());
    }

    @Test
    public void aSavedPriceShowsInTheListAndOnReopening() throws Exception {
        FragmentsActivity page = goodsPage();
        menu(tab(page, "P"), "真皮沙发", R.id.operate_menu, "改价库存");
        // The price-and-stock entry starts GoodModifyActivity; screens.start runs the intent the
        // page started.
        GoodModifyActivity edit = screens.start(shadowOf(page).getNextStartedActivity());
        // This good has two SKUs, so two cards; prices are shown with two decimals.
        Backend.await(() -> ((android.view.ViewGroup) edit.findViewById(R.id.good_groups)).getChildCount() == 2);
        assertNotNull(find(root(edit), "三人位"));
        assertEquals("3280.00", price(edit, 0).getText().toString());
        // The typed "2999.5" is saved, stored and listed as "2999.50".
        type(price(edit, 0), "2999.5");
        save(edit);
        Backend.await(edit::isFinishing);
        assertEquals("2999.50", state("skus", "sku_id", "S1001").get("price").getAsString());
        Backend.await(() -> find(tab(page, "P"), "2999.50") != null);

        // Reopening from a link loads the SKUs again from the server, so the shown price proves
        // the save was kept.
        GoodModifyActivity again = screens.open("dms://good/modify?goodId=P101&goodName=真皮沙发");
        Backend.await(() -> ((android.view.ViewGroup) again.findViewById(R.id.good_groups)).getChildCount() == 2);
        assertEquals("2999.50", price(again, 0).getText().toString());
    }

    @Test
    public void thePriceInputTakesOnlyADecimalNumberAndAnEmptyPriceIsNotSent() throws Exception {
        GoodModifyActivity edit = screens.open("dms://good/modify?goodId=P105&goodName=落地灯");
        Backend.await(() -> ((android.view.ViewGroup) edit.findViewById(R.id.good_groups)).getChildCount() == 1);
        // The field keeps only digits and a decimal point: "1.2.3" is expected to become "12.3",
        // and "-abc" to leave the field empty.
        type(price(edit, 0), "1.2.3");
        assertEquals("12.3", price(edit, 0).getText().toString());
        type(price(edit, 0), "-abc");
        assertEquals("", price(edit, 0).getText().toString());
        // Saving an empty price only shows the add_price_hint toast: no save_product_price request
        // is sent and the screen stays open.
        save(edit);
        assertEquals(edit.getString(R.string.add_price_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.requestCount("save_product_price"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aPriceTheServerRefusesKeepsTheScreenAndTheOldPrice() throws Exception {
        GoodModifyActivity edit = screens.open("dms://good/modify?goodId=P105&goodName=落地灯");
        Backend.await(() -> ((android.view.ViewGroup) edit.findViewById(R.id.good_groups)).getChildCount() == 1);
        // Three decimals pass the input filter but the server refuses them; the toast carries the
        // server's message, and S1005 keeps its stored 329.00.
        type(price(edit, 0), "3.456");
        save(edit);
        Backend.await(() -> "价格格式不正确: 3.456".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("329.00", state("skus", "sku_id", "S1005").get("price").getAsString());
    }

    @Test
    public void leavingTheEditScreenAsksFirst() throws Exception {
        GoodModifyActivity edit = screens.open("dms://good/modify?goodId=P105&goodName=落地灯");
        // Back asks in a dialog; cancel keeps the screen, and the second back press opens a new
        // dialog, which is why the latest dialog is fetched again before confirming.
        edit.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), "您还未保存,是否退出?"));
        find(ask.getWindow().getDecorView(), "取消").performClick();
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theQrCodeEntryShowsTheGoodsCodeAndATapSavesIt() throws Exception {
        FragmentsActivity page = goodsPage();
        menu(tab(page, "P"), "落地灯", R.id.operate_menu, "二维码");
        // The QR entry shows a DialogFragment found by its tag; a click on the code image saves
        // it, announced by a toast starting with the save prefix.
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("QCodeDialogFragment");
        SmartImageView code = dialog.getDialog().findViewById(R.id.qc_img);
        assertTrue(dialog.getDialog().isShowing());
        code.performClick();
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存至"));
        // Exactly one file is expected in the storage root after the save.
        assertEquals(1, new java.io.File(DmsConstants.Companion.getStorageRoot()).list().length);
    }

    @Test
    public void theGoodsSearchOfATabListsOnlyMatchesOfItsStatus() throws Exception {
        FragmentsActivity page = goodsPage();
        // The page's right menu opens SearchActivity with the current tab's status, P here, as the
        // goodStatus extra.
        page.findViewById(R.id.right_menu).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("P", opened.getStringExtra("goodStatus"));
        SearchActivity search = screens.start(opened);
        EditText input = search.findViewById(R.id.search_input);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.search_recycler)).getAdapter();
        // The search runs on the IME search action, not on typing; one on-sale good matches "沙发"
        // and none matches "茶几", which shows the empty-list text.
        input.setText("沙发");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> adapter.getData().size() == 1);
        input.setText("茶几");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> adapter.getData().isEmpty() && find(root(search), "列表是空的") != null);

        // a status change from the results closes the search
        input.setText("沙发");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> find(root(search), "真皮沙发") != null);
        // A status change made from a result row finishes the search screen.
        menu(root(search), "真皮沙发", R.id.operate_menu, "下架");
        Backend.await(search::isFinishing);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSkuSearchMarksTheChosenAndReturnsTheTappedOne() throws Exception {
        // The link asks for the SKU search without virtual SKUs and with S1002 chosen beforehand.
        SearchActivity search = screens.open("dms://search?searchType=search_sku&excludeVirtual=1&selectedIds=S1002");
        EditText input = search.findViewById(R.id.search_input);
        RecyclerView list = search.findViewById(R.id.search_recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        input.setText("S100");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "S100" matches eight SKUs, and the virtual service is left out of them.
        Backend.await(() -> adapter.getData().size() == 8);
        assertNull(find(root(search), "全屋设计服务"));
        // Only the SKU named in selectedIds comes back marked as selected.
        for (Object row : adapter.getData()) {
            Wrapper<SKU> sku = (Wrapper<SKU>) row;
            assertEquals("S1002".equals(sku.getData().sku_id), sku.isSelect());
        }
        // The tap goes to the centre of the S1004 text; the search then finishes with the SKU as
        // JSON under the select-SKU key, carrying sku_id S1004 and isSelect true.
        tap(list, find(root(search), "S1004"));
        assertTrue(search.isFinishing());
        String chosen = shadowOf(search).getResultIntent().getStringExtra(DmsConstants.Companion.getSelectSkuKey());
        assertTrue(chosen, chosen.contains("\"sku_id\":\"S1004\"") && chosen.contains("\"isSelect\":true"));
    }
}
