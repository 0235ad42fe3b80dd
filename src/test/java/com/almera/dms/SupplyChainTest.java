package com.almera.dms;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.stub.Replies;
import com.almera.dms.view.activity.DesignBounce.Settlement.CreateOrderActivity;
import com.almera.dms.view.activity.DesignBounce.Settlement.OrderDetailActivity;
import com.almera.dms.view.activity.DesignBounce.Settlement.OrderListActivity;
import com.almera.dms.view.activity.DesignBounce.SupplyChain.CreateSupplyChainActivity;
import com.almera.dms.view.activity.DesignBounce.SupplyChain.CustomerDetailActivity;
import com.almera.dms.view.activity.DesignBounce.SupplyChain.SupplyChainFilingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supply chain: a designer files reports naming shops; the shop settles orders made from them with rebates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SupplyChainTest {
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    /** A designer account (shop_type D) besides the seeded shop accounts; no tap of an earlier test counts. */
    @Before
    public void addDesigner() throws Exception {
        // lastClickTime is static and outlives a test, so a tap from an earlier test could make
        // the first tap here look like a double tap; zero clears it.
        java.lang.reflect.Field lastClick = com.almera.dms.utils.NavigationUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        JsonArray users = backend.server.state().getAsJsonArray("users");
        // Copies the first seeded user so the designer has every field that user has, then
        // overrides ids, names and both types to D; deepCopy leaves the seeded user unchanged.
        JsonObject designer = users.get(0).getAsJsonObject().deepCopy();
        designer.addProperty("user_id", "31");
        designer.addProperty("login_name", "designer");
        designer.addProperty("name", "李设计");
        designer.addProperty("shop_id", "31");
        designer.addProperty("shop_type", "D");
        designer.addProperty("user_type", "D");
        users.add(designer);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Later taps are not taken for a double tap. */
    private static void later() {
        // Advances the main looper clock one second, running anything that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screen the activity started for a result. */
    private <T extends Activity> T child(Activity parent) throws Exception {
        // Consumes the parent's next started intent and builds that screen; the cast to T is
        // unchecked, so the caller's type must match the started activity.
        return screens.start(shadowOf(parent).getNextStartedActivity());
    }

    /** The child's result handed back to the parent, as the system does when the child finishes. */
    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Passing the child's own intent lets Robolectric match the request code the parent used,
        // and delivers the result code and data the child set before finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRowWith(Activity activity, String text) throws InterruptedException {
        // Rows appear only after the list loads from the server, so the text is awaited before
        // clicking.
        Backend.await(() -> find(root(activity), text) != null);
        MainScreenTest.clickRow(find(root(activity), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the dialog on top. */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Every confirm dialog in these flows uses the same positive_button id.
        dialog.findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject record(String phone) {
        // Records are picked out by customer phone, e.g. 13911110001 for the seeded 陈先生.
        return Replies.find(backend.server.state().getAsJsonArray("supply_records"), "user_phone", phone);
    }

    private SupplyChainFilingActivity reports() throws Exception {
        SupplyChainFilingActivity reports = screens.open("dms://supply_report");
        // The list counts as loaded once the seeded customer 陈先生 shows.
        Backend.await(() -> find(root(reports), "陈先生") != null);
        return reports;
    }

    @Test
    public void designerFilesReportWithShops() throws Exception {
        backend.login("designer", "123456");
        SupplyChainFilingActivity reports = reports();
        reports.findViewById(R.id.add_supply).performClick();
        CreateSupplyChainActivity create = child(reports);
        type(create, R.id.chain_name, "周女士");
        type(create, R.id.chain_phone, "13922220002");
        type(create, R.id.chain_xiaoqu, "示例新城");
        type(create, R.id.chain_lou, "3");
        type(create, R.id.chain_shi, "1202");
        type(create, R.id.chain_desc, "厨房和卫浴");
        // The tap on add_supply was recent, so the clock moves a second before the shop picker
        // tap.
        later();
        create.findViewById(R.id.shop_add_click).performClick();
        Activity shops = child(create);
        clickRowWith(shops, "示例瓷砖专卖店");
        shops.findViewById(R.id.submit).performClick();
        // The picker finished with its selection, and handing the result back puts the picked shop
        // on the form.
        returnTo(create, shops);
        assertNotNull(find(root(create), "示例瓷砖专卖店"));

        // Submitting asks for confirmation, and the record is sent only after confirmDialog.
        create.findViewById(R.id.chain_submit).performClick();
        confirmDialog();
        Backend.await(create::isFinishing);
        JsonObject stored = record("13922220002");
        assertEquals("周女士", stored.get("user_name").getAsString());
        // The picked shop is stored by its id 12. The address joins estate, building, unit and
        // room, as 示例新城 + 3栋 + 单元 + 1202室, with the unit left empty.
        assertEquals("[\"12\"]", stored.get("shop_ids").toString());
        assertEquals("示例新城3栋单元1202室", stored.get("address").getAsString());

        // Handing back the finished form's result makes the list reload and show the new customer.
        returnTo(reports, create);
        Backend.await(() -> find(root(reports), "周女士") != null);
    }

    @Test
    public void aCustomerReportedTwiceIsRefusedInADialog() throws Exception {
        backend.login("designer", "123456");
        SupplyChainFilingActivity reports = reports();
        reports.findViewById(R.id.add_supply).performClick();
        CreateSupplyChainActivity create = child(reports);
        type(create, R.id.chain_name, "陈先生");
        type(create, R.id.chain_phone, "13911110001");
        type(create, R.id.chain_xiaoqu, "示例花园");
        type(create, R.id.chain_lou, "1");
        type(create, R.id.chain_shi, "301");
        type(create, R.id.chain_desc, "再报一次");
        // With no shop picked, submitting is refused by a toast before any confirmation.
        create.findViewById(R.id.chain_submit).performClick();
        assertEquals("请添加报备店铺", ShadowToast.getTextOfLatestToast());
        later();
        create.findViewById(R.id.shop_add_click).performClick();
        Activity shops = child(create);
        clickRowWith(shops, "示例灯饰馆");
        shops.findViewById(R.id.submit).performClick();
        returnTo(create, shops);
        create.findViewById(R.id.chain_submit).performClick();
        confirmDialog();
        // The server reports the duplicate phone, so the refusal appears in a new dialog after the
        // request; the form stays open and the server still has its single seeded record.
        Backend.await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该客户已被报备，不可重复报备") != null);
        assertFalse(create.isFinishing());
        assertEquals(1, backend.server.state().getAsJsonArray("supply_records").size());
    }

    @Test
    public void shopSeesTheReportAndItsShopsByRebateState() throws Exception {
        backend.login("dealer", "123456");
        SupplyChainFilingActivity reports = reports();
        // The shop account does not get the add bar.
        assertFalse(reports.findViewById(R.id.button_lin).isShown());
        clickRowWith(reports, "陈先生");
        CustomerDetailActivity detail = child(reports);
        Backend.await(() -> find(root(detail), "示例花园1栋2单元301室") != null);
        // the customer has orders in the dealer's shop (matched), none in the tile shop
        RecyclerView matched = detail.findViewById(R.id.match_shop_list);
        RecyclerView unmatched = detail.findViewById(R.id.shop_list);
        // Shops where the customer has orders land in the matched list, and the others in the
        // plain list.
        assertEquals("示例家居旗舰店", ((com.almera.dms.model.Supply.Shop) ((BaseQuickAdapter<?, ?>) matched.getAdapter()).getData().get(0)).name);
        assertEquals("示例瓷砖专卖店", ((com.almera.dms.model.Supply.Shop) ((BaseQuickAdapter<?, ?>) unmatched.getAdapter()).getData().get(0)).name);
    }

    private JsonObject chainOrder(String id) {
        // Settlement orders are looked up by supply_chain_order_id.
        return Replies.find(backend.server.state().getAsJsonArray("supply_chain_orders"), "supply_chain_order_id", id);
    }

    private OrderListActivity settlement() throws Exception {
        return screens.open("dms://supply_settlement");
    }

    /** The shop's settlement order from the seeded report and its orders in the shop, with one rebate line. */
    @Test
    public void shopBuildsSettlementOrderFromReportAndOrders() throws Exception {
        backend.login("dealer", "123456");
        OrderListActivity settlement = settlement();
        settlement.findViewById(R.id.add_supply).performClick();
        CreateOrderActivity create = child(settlement);
        // Moves the clock past the earlier add_supply tap so the chain picker opens.
        later();
        create.findViewById(R.id.change_chain).performClick();
        Activity records = child(create);
        clickRowWith(records, "陈先生");
        records.findViewById(R.id.submit).performClick();
        returnTo(create, records);
        later();
        create.findViewById(R.id.order_add_click).performClick();
        Activity orders = child(create);
        // Two orders are picked by their order-number rows and stored in that order.
        clickRowWith(orders, "订单编号：SO1001");
        clickRowWith(orders, "订单编号：SO1002");
        orders.findViewById(R.id.select_sure).performClick();
        returnTo(create, orders);

        type(create, R.id.price_edit, "60000");
        type(create, R.id.et_price, "20000");
        type(create, R.id.et_remark, "橱柜");
        // The ratio row's right part opens a list picker, and the second entry, position 1, is the
        // one the form then shows as 5%.
        create.findViewById(R.id.ratio_input).findViewById(R.id.right_lin).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView ratios = MainScreenTest.all(picker.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        ratios.performItemClick(ratios.getChildAt(1), 1, 1);
        picker.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(root(create), "5%"));
        create.findViewById(R.id.create).performClick();
        Backend.await(create::isFinishing);

        JsonObject stored = chainOrder("1");
        assertEquals("S", stored.get("status").getAsString());
        assertEquals("[\"SO1001\",\"SO1002\"]", stored.get("arr_order_id").toString());
        // rebate_money is the rebate price times the picked ratio: 20000 × 5% = 1000.00. Amounts
        // are stored with two decimals.
        assertEquals("20000.00", stored.get("rebate_price").getAsString());
        assertEquals("1000.00", stored.get("rebate_money").getAsString());
        assertEquals("36000.00", stored.get("pay_money").getAsString());
        returnTo(settlement, create);
        // The new order, in status S, lists as 待确认 while it waits for the designer.
        Backend.await(() -> find(root(settlement), "待确认") != null);
    }

    /** A settlement order of the seeded report waiting for the designer's confirmation. */
    private void orderToConfirm() {
        // Puts a status-S order straight into server state so the confirmation tests skip building
        // it. Gson's parseString is lenient, so the unquoted keys and single quotes are accepted.
        backend.server.state().getAsJsonArray("supply_chain_orders").add(com.google.gson.JsonParser.parseString(
                "{supply_chain_order_id:'1', record_id:'1', shop_id:'11', status:'S', price:'60000.00', rebate_price:'20000.00',"
                        + " rebate_money:'1000.00', pay_money:'36000.00', trans_money:'0.00', is_clearing:0, arr_order_id:['SO1001','SO1002'],"
                        + " rebate_price_detail:[{price:'20000', ratio:'5', remark:'橱柜'}], order_logs:[]}"));
    }

    /** Opens the row's action as the signed-in side sees it and passes the order there. */
    private void passFromList(String action) throws Exception {
        OrderListActivity settlement = settlement();
        // The action label depends on who is signed in and on the order's state, so the row is
        // found by that label.
        Backend.await(() -> find(root(settlement), action) != null);
        find(root(settlement), action).performClick();
        OrderDetailActivity detail = child(settlement);
        Backend.await(() -> find(root(detail), "陈先生") != null);
        detail.findViewById(R.id.pass).performClick();
        confirmDialog();
        Backend.await(detail::isFinishing);
    }

    /** Confirmations move a settlement order through its states; the settled rebate is then marked paid. */
    @Test
    public void confirmationsMoveTheOrderThroughItsStates() throws Exception {
        orderToConfirm();
        backend.login("designer", "123456");
        // Each pass moves the status one step, and each role signs in before its own step: S to D
        // by the designer, D to C by the shop, C to F by the designer.
        passFromList("订单确认");
        assertEquals("D", chainOrder("1").get("status").getAsString());
        backend.login("dealer", "123456");
        passFromList("返点清算");
        assertEquals("C", chainOrder("1").get("status").getAsString());
        backend.login("designer", "123456");
        passFromList("清算确认");
        assertEquals("F", chainOrder("1").get("status").getAsString());

        backend.login("dealer", "123456");
        OrderListActivity settlement = settlement();
        Backend.await(() -> find(root(settlement), "已完成") != null);
        // 返点付款标记 switches the list to settled rebates, which show as 待付款 until paid.
        find(root(settlement), "返点付款标记").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> find(root(settlement), "待付款") != null);
        // The row's select image has no unique lookup, so it is the first ImageView with id
        // select.
        MainScreenTest.all(root(settlement), android.widget.ImageView.class, new ArrayList<>()).stream()
                .filter(v -> v.getId() == R.id.select).findFirst().get().performClick();
        // add_supply here opens the payment dialog, which totals the selected rebates to 1000.00.
        settlement.findViewById(R.id.add_supply).performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        assertEquals("1000.00", ((android.widget.TextView) payment.findViewById(R.id.payment_money)).getText().toString());
        payment.findViewById(R.id.supply_sure).performClick();
        // The transaction exists right after the tap, but its status turns P later, so only that
        // is awaited; trans_money then equals the paid 1000.00.
        JsonObject tran = backend.server.state().getAsJsonArray("supply_trans").get(0).getAsJsonObject();
        Backend.await(() -> "P".equals(tran.get("status").getAsString()));
        assertEquals("1000.00", chainOrder("1").get("trans_money").getAsString());
        Backend.await(() -> find(root(settlement), "已付款") != null);
    }

    /** A refusal needs its reason; it sends the order back to the shop to edit. */
    @Test
    public void designerRefusesAnOrderWithItsReason() throws Exception {
        orderToConfirm();
        backend.login("designer", "123456");
        OrderListActivity settlement = settlement();
        Backend.await(() -> find(root(settlement), "订单确认") != null);
        find(root(settlement), "订单确认").performClick();
        OrderDetailActivity detail = child(settlement);
        Backend.await(() -> find(root(detail), "陈先生") != null);
        detail.findViewById(R.id.refuse).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason is refused by the 请输入原因 toast, and the dialog stays open
        // for input.
        reason.findViewById(R.id.positive_button).performClick();
        assertEquals("请输入原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.input_ed)).setText("金额不对");
        reason.findViewById(R.id.positive_button).performClick();
        Backend.await(detail::isFinishing);
        JsonObject order = chainOrder("1");
        // A refused order goes to status N with the reason in its logs, and the shop then sees an
        // 编辑 action on it.
        assertEquals("N", order.get("status").getAsString());
        assertTrue(order.get("order_logs").toString().contains("金额不对"));

        backend.login("dealer", "123456");
        OrderListActivity shop = settlement();
        Backend.await(() -> find(root(shop), "编辑") != null);
    }

    /** The shop's manager turns the customer's rebate off; every named shop then shows as no-rebate. */
    @Test
    public void rebateTurnedOffForTheReport() throws Exception {
        backend.login("dealer", "123456");
        // Sets the session's user type to M after login, overriding what the login stored.
        com.almera.dms.net.session.UserSession.setUserType("M");
        SupplyChainFilingActivity reports = reports();
        clickRowWith(reports, "陈先生");
        CustomerDetailActivity detail = child(reports);
        Backend.await(() -> find(root(detail), "示例花园1栋2单元301室") != null);
        assertTrue(((android.widget.RadioButton) detail.findViewById(R.id.is_back)).isChecked());
        detail.findViewById(R.id.not_back).performClick();
        // The choice is sent at once, and is_rebate 0 marks the record as without rebate.
        Backend.await(() -> "0".equals(record("13911110001").get("is_rebate").getAsString()));
        // Reopening the detail from its own intent reloads it, now listing both named shops as
        // no-rebate.
        RecyclerView noRebate = screens.start(detail.getIntent()).findViewById(R.id.not_back_shop_list);
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) noRebate.getAdapter()).getData().size() == 2);
    }

    /** The designer adds a shop and a contact to a report. */
    @Test
    public void designerChangesTheReport() throws Exception {
        backend.login("designer", "123456");
        // Sets the session's user type to D explicitly after login.
        com.almera.dms.net.session.UserSession.setUserType("D");
        SupplyChainFilingActivity reports = reports();
        clickRowWith(reports, "陈先生");
        CustomerDetailActivity detail = child(reports);
        Backend.await(() -> find(root(detail), "示例花园1栋2单元301室") != null);
        later();
        detail.findViewById(R.id.shop_add_click).performClick();
        Activity shops = child(detail);
        clickRowWith(shops, "示例灯饰馆");
        shops.findViewById(R.id.submit).performClick();
        returnTo(detail, shops);
        type(detail, R.id.other_link2_edit, "13933330003");
        detail.findViewById(R.id.customer_change).performClick();
        confirmDialog();
        Backend.await(detail::isFinishing);
        JsonObject changed = record("13911110001");
        // The added shop 13 follows the existing 11 and 12, and the second contact field is stored
        // as user_contact.
        assertEquals("[\"11\",\"12\",\"13\"]", changed.get("shop_ids").toString());
        assertEquals("13933330003", changed.get("user_contact").getAsString());
    }
}
