/*
 * Drives the bill screens end to end against BackendServer under Robolectric. The Backend rule
 * starts a fresh server for each test, and the @Before login then runs against it, since the rule
 * wraps the @Before methods. Screens are opened through app deep links, and each test waits with
 * Backend.await for server replies to show up in views or adapters before it asserts. Confirmation
 * tests click through the dialog and then read the bill's status straight from the server's state.
 */
package com.almera.dms;

import android.app.Dialog;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.model.response.BillList;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.SearchActivity;
import com.almera.dms.view.activity.bill.AlmeraBiBillDetailActivity;
import com.almera.dms.view.activity.home.bill.BillDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Bills: the settlement and coin bill lists, a bill's lines and its confirmation, the unavailable funds, and the bill
 * search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BillsTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    /**
     * Looks the bill up in the server's live state, so a test sees the status change the app
     * caused; an unknown id fails the test with that id.
     */
    private JsonObject bill(String id) {
        for (JsonElement e : backend.server.state().getAsJsonArray("statements")) {
            if (id.equals(e.getAsJsonObject().get("statement_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /**
     * Builds the list item that a detail link expects, JSON encoded for use in a URL; only the id
     * and status are filled in.
     */
    private static String item(String id, String status) {
        BillList.BillListItem item = new BillList.BillListItem();
        item.statement_id = id;
        item.status = status;
        return NavigationUtils.encode(CommonUtils.toJson(item));
    }

    /** Confirms in the bill confirmation dialog the screen shows. */
    private static void confirmInDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog was already closed, meaning the click did not open a new
        // one.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_bill_confirm).performClick();
    }

    @Test
    public void billListShowsTheSeededBillsWithTheirAmounts() throws Exception {
        FragmentsActivity page = OrdersTest.open("dms://fragment?fragmentName=com.almera.dms.view.activity.home.bill.BillFragment");
        // Waits until the list has loaded, shown by one seeded amount; the second amount should
        // then already be on screen.
        Backend.await(() -> MainScreenTest.find(page.getWindow().getDecorView(), "¥5390.00") != null);
        assertNotNull(MainScreenTest.find(page.getWindow().getDecorView(), "¥2399.00"));
    }

    @Test
    public void theUnavailableFundsHeaderShowsTheSumOfTheirLines() throws Exception {
        FragmentsActivity page = OrdersTest.open("dms://fragment?fragmentName=com.almera.dms.view.activity.home.bill.BillFragment");
        Backend.await(() -> MainScreenTest.find(page.getWindow().getDecorView(), "¥5390.00") != null);
        // The right-hand menu button opens the unavailable funds screen, which is taken from the
        // activities the list page started.
        page.findViewById(R.id.right_menu).performClick();
        FragmentsActivity funds = OrdersTest.started(org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
        Backend.await(() -> MainScreenTest.find(funds.getWindow().getDecorView(), "2358.00") != null);
    }

    @Test
    public void aReviewedBillShowsItsLinesAndIsConfirmed() throws Exception {
        BillDetailActivity detail = OrdersTest.open("dms://bill/detail?billId=B2611&type=S&billListItemModel=" + item("B2611", "R"));
        RecyclerView lines = detail.findViewById(R.id.bill_detail_recycler_view);
        // The bill has five lines; waiting for them means the detail has loaded before the confirm
        // button is pressed.
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData().size() == 5);
        detail.findViewById(R.id.confirm_bill).findViewById(R.id.button).performClick();
        confirmInDialog();
        // The screen finishes after the server accepts the confirmation, and the bill's status
        // then moves from R to C.
        Backend.await(detail::isFinishing);
        assertEquals("C", bill("B2611").get("status").getAsString());
    }

    @Test
    public void aCoinBillIsConfirmedFromItsDetail() throws Exception {
        AlmeraBiBillDetailActivity detail = OrdersTest.open("dms://bill/almera_bi_detail?billId=J2611&billListItemModel=" + item("J2611", "R"));
        RecyclerView lines = detail.findViewById(R.id.bill_detail_recycler_view);
        // A coin bill has two lines; the rest of the flow matches the settlement bill above.
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData().size() == 2);
        detail.findViewById(R.id.confirm_bill).findViewById(R.id.button).performClick();
        confirmInDialog();
        Backend.await(detail::isFinishing);
        assertEquals("C", bill("J2611").get("status").getAsString());
    }

    @Test
    public void onlyAReviewedBillOffersConfirmation() throws Exception {
        BillDetailActivity detail = OrdersTest.open("dms://bill/detail?billId=B2610&type=S&billListItemModel=" + item("B2610", "S"));
        // With status S the confirm button is hidden as soon as the screen opens, so there is
        // nothing to wait for.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.confirm_bill).getVisibility());
    }

    @Test
    public void billSearchFindsTheLinesOfAnOrder() throws Exception {
        SearchActivity search = OrdersTest.open("dms://search?searchType=search_bill&billId=B2611");
        EditText input = search.findViewById(R.id.search_input);
        input.setText("100007");
        // The search runs from the keyboard's search action rather than a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.search_recycler)).getAdapter();
        // Exactly one statement_detail request and one result row: the search asked the server
        // once and got back the single matching line.
        Backend.await(() -> backend.server.requestCount("statement_detail") == 1 && adapter.getData().size() == 1);
    }
}
