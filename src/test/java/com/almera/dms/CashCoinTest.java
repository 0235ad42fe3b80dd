package com.almera.dms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.home.AlmeraCoinAddActivity;
import com.almera.dms.view.activity.home.AlmeraCoinResultActivity;
import com.almera.dms.view.activity.home.CashOrderFilterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cash orders and coins: the daily cash summary, the cash order list with its filter and details, coin issues,
 * and the coin cash transactions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CashCoinTest {
    /**
     * The prefix of a deep link that hosts a fragment by its class name inside FragmentsActivity.
     * Tests append a simple class name and may add further query parameters, as in
     * &fragmentType=UMS.
     */
    private static final String PAGE = "dms://fragment?fragmentName=com.almera.dms.view.activity.home.";

    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    private static void awaitText(Activity activity, String text) throws Exception {
        Backend.await(() -> MainScreenTest.find(root(activity), text) != null);
    }

    /**
     * The cast gives access to getData(), the rows loaded so far. It throws ClassCastException if
     * the recycler holds another adapter type.
     */
    private static BaseQuickAdapter<?, ?> adapter(Activity activity, int recycler) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(recycler)).getAdapter();
    }

    /**
     * Taken as the hosted page, this is the first fragment in the manager; filter results must be
     * handed to it directly.
     */
    private static Fragment page(FragmentsActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * The stub's coin store holds the issuable balance string and the gives array that the coin
     * tests check.
     */
    private JsonObject coins() {
        return backend.server.state().getAsJsonObject("jmtcoin");
    }

    @Test
    public void summaryTotalsTheDaysOrdersAndItsDetailListsThem() throws Exception {
        FragmentsActivity summary = OrdersTest.open(PAGE + "CashSummaryFragment");
        // The summary for the default day counts 4 orders and shows the listed totals.
        awaitText(summary, "共4笔");
        assertNotNull(MainScreenTest.find(root(summary), "505.50"));
        assertNotNull(MainScreenTest.find(root(summary), "¥150.50"));

        summary.findViewById(R.id.right_menu).performClick();
        FragmentsActivity orders = OrdersTest.started(shadowOf(summary).getNextStartedActivity());
        // The detail list opened from the summary holds the same 4 orders as the summary count.
        Backend.await(() -> adapter(orders, R.id.mCashOrderRecycler).getData().size() == 4);
    }

    @Test
    public void theDayArrowShowsTheDayBefore() throws Exception {
        FragmentsActivity summary = OrdersTest.open(PAGE + "CashSummaryFragment");
        awaitText(summary, "共4笔");
        // One click on this arrow moves the summary to the previous day, which has a single order.
        summary.findViewById(R.id.summary_forward).performClick();
        awaitText(summary, "共1笔");
        assertNotNull(MainScreenTest.find(root(summary), "999.00"));
    }

    @Test
    public void theFilterNarrowsTheListAndARowOpensItsDetail() throws Exception {
        FragmentsActivity orders = OrdersTest.open(PAGE + "CashOrderFragment");
        // The unfiltered list holds 5 orders; the filter is applied only after this first load.
        Backend.await(() -> adapter(orders, R.id.mCashOrderRecycler).getData().size() == 5);

        orders.findViewById(R.id.right_menu).performClick();
        // The filter is started for a result, so its intent is read from
        // getNextStartedActivityForResult.
        CashOrderFilterActivity filter = OrdersTest.started(shadowOf(orders).getNextStartedActivityForResult().intent);
        filter.findViewById(R.id.mPayCash).performClick();
        ((EditText) filter.findViewById(R.id.mOrderFilterInputUserPhone)).setText("13900000001");
        filter.findViewById(R.id.mOrderFilterFilter).performClick();
        // Confirming the filter finishes it and leaves its choices in the result intent read on
        // the next line.
        assertTrue(filter.isFinishing());
        page(orders).onActivityResult(1004, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The first list_pos_order request was the initial load; a second one is the reload with
        // the filter applied.
        Backend.await(() -> backend.server.requestCount("list_pos_order") == 2);
        // Only one order matches both the cash payment type and the phone number.
        Backend.await(() -> adapter(orders, R.id.mCashOrderRecycler).getData().size() == 1);

        MainScreenTest.clickRow(MainScreenTest.find(root(orders), "订货单号:DH5001"));
        Activity detail = OrdersTest.started(shadowOf(orders).getNextStartedActivity());
        awaitText(detail, "¥100.00");
        // The detail also shows the coupon write-off line with its 20.00 deduction.
        assertNotNull(MainScreenTest.find(root(detail), "优惠券(核销):"));
        assertNotNull(MainScreenTest.find(root(detail), "-¥20.00"));
    }

    @Test
    public void aClearedBeginTimeIsNotSentWithTheFilter() throws Exception {
        FragmentsActivity orders = OrdersTest.open(PAGE + "CashOrderFragment");
        Backend.await(() -> adapter(orders, R.id.mCashOrderRecycler).getData().size() == 5);

        orders.findViewById(R.id.right_menu).performClick();
        CashOrderFilterActivity filter = OrdersTest.started(shadowOf(orders).getNextStartedActivityForResult().intent);
        filter.findViewById(R.id.mOrderFilterBeginDate).performClick();
        // The first dialog that opens is dismissed, and idling the main looper lets the next one,
        // an AlertDialog, show. Its positive button then sets a begin date.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date just set is cleared before the filter is applied, so the request must go out
        // without a begin time.
        filter.findViewById(R.id.mOrderFilterClearDate).performClick();
        filter.findViewById(R.id.mOrderFilterFilter).performClick();
        page(orders).onActivityResult(1004, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Backend.await(() -> orders.findViewById(R.id.mCashOrderRecycler).isShown());
        // With no begin time sent, all 5 orders come back, the same as before filtering.
        assertEquals(5, adapter(orders, R.id.mCashOrderRecycler).getData().size());
    }

    @Test
    public void aUnionPayRowOpensItsDetail() throws Exception {
        // The UMS fragment type switches the same fragment to the UnionPay orders, of which there
        // are 2.
        FragmentsActivity orders = OrdersTest.open(PAGE + "CashOrderFragment&fragmentType=UMS");
        Backend.await(() -> adapter(orders, R.id.mCashOrderRecycler).getData().size() == 2);
        MainScreenTest.clickRow(MainScreenTest.find(root(orders), "APP订单:20011"));
        Activity detail = OrdersTest.started(shadowOf(orders).getNextStartedActivity());
        awaitText(detail, "¥198.00");
        assertNotNull(MainScreenTest.find(root(detail), "-¥2.00"));
        // The detail shows the order's 198.00 amount, a 2.00 deduction and APP as its source.
        assertNotNull(MainScreenTest.find(root(detail), "APP"));
    }

    @Test
    public void issuingCoinsIsStoredListedAndShowsItsQrCode() throws Exception {
        FragmentsActivity list = OrdersTest.open(PAGE + "JanmrtCoinListFragment");
        // The seeded issuable balance is 500.00, with one earlier issue listed.
        awaitText(list, "500.00");
        assertEquals(1, adapter(list, R.id.almera_coin_recycler).getData().size());

        MainScreenTest.find(root(list), "新增发放").performClick();
        AlmeraCoinAddActivity add = OrdersTest.started(shadowOf(list).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.almera_give_coin)).setText("20");
        ((EditText) add.findViewById(R.id.almera_phone)).setText("13900000009");
        add.findViewById(R.id.commit).performClick();
        Backend.await(add::isFinishing);
        // Issuing 20 takes the stored balance from 500.00 down to 480.00.
        assertEquals("480.00", coins().get("balance").getAsString());

        // The add screen starts the result screen when it finishes, and that screen shows the
        // amount issued.
        AlmeraCoinResultActivity result = OrdersTest.started(shadowOf(add).getNextStartedActivity());
        assertNotNull(MainScreenTest.find(root(result), "¥20"));
        result.onBackPressed();
        // Leaving the result screen makes the list reload, which then shows 2 issues and the new
        // balance.
        Backend.await(() -> adapter(list, R.id.almera_coin_recycler).getData().size() == 2);
        awaitText(list, "480.00");
    }

    @Test
    public void aMissingPhoneIsRefusedBeforeSending() throws Exception {
        AlmeraCoinAddActivity add = OrdersTest.open("dms://almeraCoin/add?isRequired=false");
        ((EditText) add.findViewById(R.id.almera_give_coin)).setText("20");
        add.findViewById(R.id.commit).performClick();
        assertEquals("您有带*的必填项没有填写，请补充完整", ShadowToast.getTextOfLatestToast());
        // No jmtcoin_give request is made, so the required-field check runs before any network
        // call.
        assertEquals(0, backend.server.requestCount("jmtcoin_give"));
    }

    @Test
    public void moreThanTheBalanceIsRefusedByTheServer() throws Exception {
        AlmeraCoinAddActivity add = OrdersTest.open("dms://almeraCoin/add?isRequired=false");
        ((EditText) add.findViewById(R.id.almera_give_coin)).setText("600");
        ((EditText) add.findViewById(R.id.almera_phone)).setText("13900000009");
        add.findViewById(R.id.commit).performClick();
        // An issue of 600 exceeds the 500.00 balance and is refused by the server. String.valueOf
        // turns the toast's CharSequence into a String so that equals can match it.
        Backend.await(() -> "可发放余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refusal, neither the balance nor the list of issues changes.
        assertEquals("500.00", coins().get("balance").getAsString());
        assertEquals(1, coins().getAsJsonArray("gives").size());
    }

    @Test
    public void aScannedPhoneIsCutToElevenDigits() throws Exception {
        AlmeraCoinAddActivity add = OrdersTest.open("dms://almeraCoin/add?isRequired=true");
        add.findViewById(R.id.almera_scan_phone).performClick();
        // Tapping scan starts the scanner for a result with request code 1002; the test then
        // delivers that result itself.
        assertEquals(1002, shadowOf(add).getNextStartedActivityForResult().requestCode);
        add.onActivityResult(1002, Activity.RESULT_OK,
                new Intent().putExtra(DmsConstants.accessor.getScanResultKey(), "139000000091234"));
        // A 15-digit scanned value is cut to its first 11 digits before it fills the phone field.
        assertEquals("13900000009", ((EditText) add.findViewById(R.id.almera_phone)).getText().toString());
    }

    @Test
    public void transactionsListTheSeededOnesAndOpenTheirDetail() throws Exception {
        Activity list = OrdersTest.open("dms://home/almera_cash_translation_list");
        // The two seeded transactions are listed with a balance of 90.00.
        Backend.await(() -> adapter(list, R.id.almera_cash_recycler).getData().size() == 2);
        assertNotNull(MainScreenTest.find(root(list), "账户余额: 90.00"));

        MainScreenTest.clickRow(MainScreenTest.find(root(list), "退款扣回"));
        Activity detail = OrdersTest.started(shadowOf(list).getNextStartedActivity());
        assertNotNull(MainScreenTest.find(root(detail), "订单退款扣回现金券"));
        // The detail shows the refund take-back description and its 30.00 deduction.
        assertNotNull(MainScreenTest.find(root(detail), "-30.00"));
    }
}
