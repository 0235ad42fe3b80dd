package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.SearchActivity;
import com.almera.dms.view.activity.order.OrderDetailActivity;
import com.almera.dms.view.activity.order.OrderSendActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders: the detail screen, shipping, the order remark and the order search, opened by their routes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrdersTest {
    /**
     * JUnit builds a new OrdersTest for each test method, so each test gets its own Backend.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    /** Opens a route as the app does and starts the screen the router asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String url) throws Exception {
        NavigationUtils.openUrl(url, RuntimeEnvironment.getApplication());
        // Gives the oldest recorded intent not yet read, or null when the router started nothing;
        // started then fails on getComponent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started(started);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Intent intent) throws Exception {
        // Works only for an explicit intent. T is whatever the caller assigns the result to, so a
        // wrong screen type surfaces as a ClassCastException at the call site.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the work the screen posted while starting, so its first views exist before the test
        // touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads live server state on each call. An id with no row fails the test with the id as the
     * message.
     */
    private JsonObject order(String id) {
        for (com.google.gson.JsonElement e : backend.server.state().getAsJsonArray("orders")) {
            if (id.equals(e.getAsJsonObject().get("order_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /** Picks an entry of the SelectDialogFragment the screen shows. */
    private static void pick(FragmentActivity activity, int position) {
        // The dialog is shown by posted work, so without this idle the lookup by tag could return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("selectDialogFragment");
        ListView list = dialog.getDialog().findViewById(R.id.selector_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the screen's bottom button, which only an enabled button takes. */
    private static void save(Activity screen) {
        View button = screen.findViewById(R.id.order_send_button).findViewById(R.id.button);
        // View.performClick runs the listener even on a disabled view. This guard keeps a disabled
        // button from acting where a real tap could not.
        if (button.isEnabled()) {
            button.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailShowsTheOrderAndShippingByExpressMovesIt() throws Exception {
        OrderDetailActivity detail = open("dms://order/detail?orderId=100002&orderType=common");
        Backend.await(() -> MainScreenTest.find(detail.getWindow().getDecorView(), "发货") != null);
        assertNotNull(MainScreenTest.find(detail.getWindow().getDecorView(), "王先生:13900000002"));

        MainScreenTest.find(detail.getWindow().getDecorView(), "发货").performClick();
        // The send screen was started by the detail activity, so its intent sits on that
        // activity's shadow, not the application's.
        OrderSendActivity send = started(shadowOf(detail).getNextStartedActivity());
        send.findViewById(R.id.order_send_type).performClick();
        // Entry 2 is the send type that needs the company and number filled next; the second test
        // shows it refused without them.
        pick(send, 2);
        send.findViewById(R.id.order_send_company).performClick();
        pick(send, 0);
        ((EditText) send.findViewById(R.id.order_send_number)).setText("SF1234567");
        save(send);
        Backend.await(send::isFinishing);

        // Order 100002 goes from D, the status the second test shows untouched, to S. It keeps the
        // name of company entry 0 and the typed number.
        assertEquals("S", order("100002").get("order_status").getAsString());
        assertEquals("顺丰速运", order("100002").get("express_name").getAsString());
        assertEquals("SF1234567", order("100002").get("express_no").getAsString());
    }

    @Test
    public void sendTypesRefuseIncompleteInputBeforeAnyRequest() throws Exception {
        OrderSendActivity send = open("dms://order/send?orderId=100002&expresses=%5B%5D");
        send.findViewById(R.id.order_send_type).performClick();
        pick(send, 1);
        ((android.widget.TextView) send.findViewById(R.id.order_send_time)).setText("2026-12-20");
        ((EditText) send.findViewById(R.id.order_send_name)).setText("小李");
        ((EditText) send.findViewById(R.id.order_send_phone)).setText("1390000");
        save(send);
        // A seven-digit phone is refused by a toast before any request.
        assertEquals("送货人电话须为11位手机号码", ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.order_send_type).performClick();
        pick(send, 2);
        save(send);
        shadowOf(Looper.getMainLooper()).idle();
        // Neither save reached shipping_order, so the row keeps status D.
        assertEquals(0, backend.server.requestCount("shipping_order"));
        assertEquals("D", order("100002").get("order_status").getAsString());
    }

    @Test
    public void aSavedRemarkShowsOnTheDetail() throws Exception {
        FragmentsActivity page = open("dms://fragment?fragmentName=com.almera.dms.view.activity.customer.RedactRemarkFragment"
                + "&fragmentType=fragment_order&orderId=100005&showSoftInput=true");
        ((EditText) page.findViewById(R.id.input)).setText("周末送货");
        page.findViewById(R.id.commit).performClick();
        Backend.await(page::isFinishing);

        OrderDetailActivity detail = open("dms://order/detail?orderId=100005&orderType=expo");
        // Finding the saved remark on the detail is this test's only check.
        Backend.await(() -> MainScreenTest.find(detail.getWindow().getDecorView(), "周末送货") != null);
    }

    @Test
    public void orderSearchListsOnlyMatchesPagesAndShowsTheEmptyView() throws Exception {
        SearchActivity search = open("dms://search?searchType=search_order");
        EditText input = search.findViewById(R.id.search_input);
        RecyclerView list = search.findViewById(R.id.search_recycler);
        input.setText("13900000002");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same adapter serves all three searches, so each await reads the latest result.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Backend.await(() -> adapter.getData().size() == 2);
        assertNotNull(MainScreenTest.find(search.getWindow().getDecorView(), "订单编号:100002"));
        assertNotNull(MainScreenTest.find(search.getWindow().getDecorView(), "订单编号:100011"));

        input.setText("1000");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The text 1000 matches 17 orders, and the first reply fills 10 rows.
        Backend.await(() -> adapter.getData().size() == 10);
        // Scrolling to the last row asks for the next page, which adds the other 7.
        list.scrollToPosition(adapter.getItemCount() - 1);
        Backend.await(() -> adapter.getData().size() == 17);

        input.setText("999999");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> adapter.getData().isEmpty() && adapter.getEmptyView() != null);
        assertNotNull(MainScreenTest.find(search.getWindow().getDecorView(), search.getString(R.string.search_empty_order)));
    }
}
