/*
 * Exercises the customer screens under Robolectric, asserting on shown texts and on the customers
 * array in Backend's server state. Screens are reached by building MainActivity and clicking
 * through, or by deep links opened through OrdersTest.open. Activities a click starts are taken
 * from the shadow's next started intent and run through OrdersTest.started, or only inspected as
 * an intent. Most tests log in as dealer. The last one uses sales to check that an account without
 * assignment rights gets neither the manager picker nor the unassigned list.
 */
package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.MainActivity;
import com.almera.dms.view.activity.SearchActivity;
import com.almera.dms.view.activity.customer.CustomerDetailActivity;
import com.almera.dms.view.activity.message.MessageBoardDetailActivity;
import com.almera.dms.view.adapter.CustomerAdapter;
import com.almera.dms.view.component.TabBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.almera.dms.MainScreenTest.clickRow;
import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customers: the detail opened from the list (follow, follow-ups, alias, the message board), the customer search,
 * and the unassigned customers given to a manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CustomersTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Compares customer_id as strings. An unknown id fails the test with an AssertionError
     * carrying that id, instead of returning null.
     */
    private JsonObject customer(String id) {
        for (JsonElement e : backend.server.state().getAsJsonArray("customers")) {
            if (id.equals(e.getAsJsonObject().get("customer_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /**
     * Waits until the text is shown anywhere under the activity's root view.
     */
    private static void shows(Activity a, String text) throws InterruptedException {
        Backend.await(() -> find(root(a), text) != null);
    }

    private static MainActivity main() throws Exception {
        // Builds MainActivity through setup and waits for the income label, so home data is loaded
        // before callers click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> find(root(main), "收入(元)") != null);
        return main;
    }

    private static CustomerDetailActivity detail(String customerId) throws Exception {
        // Opens the detail by deep link with the id in the query and waits for the activity
        // section heading.
        CustomerDetailActivity detail = OrdersTest.open("dms://customer/detail?customerId=" + customerId);
        shows(detail, "客户动态");
        return detail;
    }

    @Test
    public void aCustomerOpensFromTheListWithItsValuesAndFollowingChangesTheButton() throws Exception {
        backend.login("dealer", "123456");
        MainActivity main = main();
        ((TabBarLayout) main.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        // One-element array because the lambda below cannot assign a local variable.
        RecyclerView[] customers = new RecyclerView[1];
        Backend.await(() -> {
            // Several RecyclerViews exist, so each poll scans all of them and keeps the one whose
            // CustomerAdapter shows the customer.
            for (RecyclerView list : MainScreenTest.all(root(main), RecyclerView.class, new ArrayList<>())) {
                if (list.getAdapter() instanceof CustomerAdapter && find(list, "王先生") != null) customers[0] = list;
            }
            return customers[0] != null;
        });
        clickRow(find(customers[0], "王先生"));
        CustomerDetailActivity detail = OrdersTest.started(shadowOf(main).getNextStartedActivity());
        shows(detail, "13900000002");
        shows(detail, "张经理");
        shows(detail, "订单100002 ¥2928.00");
        shows(detail, "乳胶床垫");
        shows(detail, "¥2928.00");

        // Each click of the track button saves follow to customer 502: the first click leaves it
        // at 0 and the label not followed, the second at 1 and followed.
        detail.findViewById(R.id.customer_track).performClick();
        shows(detail, "未跟进");
        assertEquals(0, customer("502").get("follow").getAsInt());
        detail.findViewById(R.id.customer_track).performClick();
        shows(detail, "已跟进");
        assertEquals(1, customer("502").get("follow").getAsInt());
    }

    @Test
    public void aLoggedContactShowsInTheRecordsAndAnEmptyOneIsNotSent() throws Exception {
        backend.login("dealer", "123456");
        CustomerDetailActivity detail = detail("503");
        // An empty entry only raises a toast; requestCount shows that no save request reached the
        // server.
        detail.findViewById(R.id.send_record).performClick();
        assertEquals("请输入跟进内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.requestCount("save_customer_contact_log"));

        ((EditText) detail.findViewById(R.id.input_record)).setText("约好周六到店看餐桌");
        detail.findViewById(R.id.send_record).performClick();
        // The saved note appears in the records with its source label, and the input is cleared
        // afterwards.
        shows(detail, "约好周六到店看餐桌");
        shows(detail, "导购跟进");
        assertEquals("", ((EditText) detail.findViewById(R.id.input_record)).getText().toString());
    }

    @Test
    public void theAliasIsSavedOnTheRemarkPageAndTheBoardOpensTheChat() throws Exception {
        backend.login("dealer", "123456");
        CustomerDetailActivity detail = detail("501");
        detail.findViewById(R.id.action_remark).performClick();
        // The remark action starts a FragmentsActivity holding the alias input.
        FragmentsActivity remark = OrdersTest.started(shadowOf(detail).getNextStartedActivity());
        ((EditText) remark.findViewById(R.id.input)).setText("李姐");
        remark.findViewById(R.id.commit).performClick();
        // Committing saves the alias and finishes the page; the detail then shows it and customer
        // 501 stores it.
        Backend.await(remark::isFinishing);
        shows(detail, "李姐");
        assertEquals("李姐", customer("501").get("alias").getAsString());

        detail.findViewById(R.id.list_item_board).performClick();
        // The board row's intent is only inspected: it targets the chat screen with the customer
        // id and admin id as string extras.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(MessageBoardDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("501", chat.getStringExtra("customerId"));
        assertEquals("1001", chat.getStringExtra("admin_id"));
    }

    @Test
    public void customerSearchListsMatchesAndOpensTheDetail() throws Exception {
        backend.login("dealer", "123456");
        SearchActivity search = OrdersTest.open("dms://search?searchType=search_customer");
        EditText input = search.findViewById(R.id.search_input);
        input.setText("陈");
        // The search runs on the IME search action; the adapter must then hold exactly one match,
        // customer 503.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.search_recycler);
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        clickRow(find(root(search), "陈小姐"));
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("503", opened.getStringExtra("customerId"));
    }

    @Test
    public void anAssignedCustomerLeavesTheUnassignedList() throws Exception {
        backend.login("dealer", "123456");
        MainActivity main = main();
        // The assignment entry on the home opens the list of unassigned customers.
        clickRow(find(root(main), "客户分配"));
        FragmentsActivity allot = OrdersTest.started(shadowOf(main).getNextStartedActivity());
        shows(allot, "郑先生");
        shows(allot, "韩先生");
        // Kept so the list's data can be checked again after the assignment made in the detail.
        RecyclerView list = allot.findViewById(R.id.archiving_recycler_view);

        clickRow(find(root(allot), "郑先生"));
        CustomerDetailActivity detail = OrdersTest.started(shadowOf(allot).getNextStartedActivity());
        shows(detail, "未分配");
        // The manager field opens the picker. Choosing the entry stores manager 1002 on customer
        // 509 and adds an assignment note to the detail.
        detail.findViewById(R.id.manager_name_show_layout).performClick();
        pick(detail, "王专员");
        shows(detail, "王专员");
        assertEquals("1002", customer("509").get("manager").getAsString());
        shows(detail, "分配给王专员");
        // The unassigned list falls from two rows to one, and the assigned customer is no longer
        // shown.
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertNull(find(root(allot), "郑先生"));
    }

    @Test
    public void anAccountThatMayNotAssignGetsNoManagerPickerNorTheUnassignedList() throws Exception {
        backend.login("sales", "123456");
        CustomerDetailActivity detail = detail("505");
        detail.findViewById(R.id.manager_name_show_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For this account the click adds no fragment with the picker's tag.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("selectDialogFragment"));

        // Opening the unassigned list by its fragment link ends in the no-permission toast.
        OrdersTest.open("dms://fragment?fragmentName=com.almera.dms.view.activity.home.AllotFragment");
        Backend.await(() -> "没有分配客户的权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the entry with that text in the SelectDialogFragment the screen shows. */
    private static void pick(FragmentActivity activity, String text) {
        // Idles first, so the dialog fragment shown by the earlier click is committed and can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("selectDialogFragment");
        ListView list = dialog.getDialog().findViewById(R.id.selector_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                // Clicks each entry whose text matches, not only the first, passing a freshly
                // built row view and the position as id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Idles so the work that follows the selection runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
