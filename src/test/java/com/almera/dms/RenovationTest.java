/*
 * Robolectric tests of the decoration-project screens against the Backend rule's in-memory server,
 * whose state is a JSON tree that tests read back to check what the app sent. Each test logs in
 * first, opens a screen through the Screens rule, and waits with Backend.await for asynchronous
 * replies to render before clicking or asserting. Checks either read server state (projects,
 * checks, materials, phase changes) or look up text in view trees with MainScreenTest.find. The
 * tall screen qualifier gives lists room to lay out all their rows, so lookups by text and by
 * child index can reach every row.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.model.DesignBounce.Leader;
import com.almera.dms.model.Supply.ManagerResult;
import com.almera.dms.stub.Replies;
import com.almera.dms.view.activity.DesignBounce.NewRenovation.NewRenovationActivity;
import com.almera.dms.view.activity.DesignBounce.NewRenovation.SelectManagerActivity;
import com.almera.dms.view.activity.DesignBounce.Renovation.AcceptanceActivity;
import com.almera.dms.view.activity.DesignBounce.Renovation.AddPaymentRequestActivity;
import com.almera.dms.view.activity.DesignBounce.Renovation.ChangePaymentScheduleActivity;
import com.almera.dms.view.activity.DesignBounce.Renovation.RenovationActivity;
import com.almera.dms.view.activity.DesignBounce.Renovation.RenovationDetailActivity;
import com.almera.dms.view.component.CreateInputLayout;
import com.almera.dms.view.component.SwipeMenuLayout;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Decoration projects: the list with its filter and swipe delete, the project form, the detail and the acceptance sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class RenovationTest {
    /**
     * Serves the app's requests from mutable JSON state and exposes request counts; all tests
     * share this one server per test run.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Opens activities by URL or intent and drives them through their lifecycle.
     */
    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        // Every test needs a session, since the decoration endpoints are reached only after login.
        backend.login("dealer", "123456");
    }

    /**
     * Looks a project up by project_id in the live server state; the tests treat a null result as
     * the project being deleted.
     */
    private JsonObject project(String id) {
        return Replies.find(backend.server.state().getAsJsonObject("decoration").getAsJsonArray("projects"), "project_id", id);
    }

    private JsonArray projects() {
        return backend.server.state().getAsJsonObject("decoration").getAsJsonArray("projects");
    }

    /**
     * Opening by the decoration URL resolves to the list activity; waiting for a known row keeps
     * later lookups from racing the first load.
     */
    private RenovationActivity list() throws Exception {
        RenovationActivity list = screens.open(DmsConstants.accessor.getDecorateProjectUrl());
        Backend.await(() -> find(root(list), "赵业主(设计+施工)") != null);
        return list;
    }

    /**
     * CreateInputLayout keeps its editable text under right_edit, so typing goes to that child,
     * not to the layout.
     */
    private static void type(CreateInputLayout field, String text) {
        EditText edit = field.findViewById(R.id.right_edit);
        edit.setText(text);
    }

    @Test
    public void listFiltersByStatusAndSwipeDeletes() throws Exception {
        RenovationActivity list = list();
        assertNotNull(find(root(list), "钱业主(施工)"));
        list.findViewById(R.id.filter).performClick();
        RecyclerView filters = list.findViewById(R.id.filter_recycler);
        // Idling the main looper lets the filter RecyclerView lay out its rows before one is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        MainScreenTest.clickRow(find(filters, "待修改"));
        // Filtering reloads the list; the wait is on the first project's row going away, since the
        // filter keeps the other one.
        Backend.await(() -> find(root(list), "赵业主(设计+施工)") == null);
        assertNotNull(find(root(list), "钱业主(施工)"));

        // the open project's row opens its swipe menu; 删除 asks first, then the project is gone
        ListView rows = list.findViewById(R.id.list_view);
        // After filtering only one project remains, at child 1; child 0 is skipped here and in the
        // next test's loop.
        SwipeMenuLayout row = (SwipeMenuLayout) rows.getChildAt(1);
        row.smoothOpenMenu();
        // The first menu item is delete; it opens a confirm dialog, and the project leaves server
        // state only after the positive button.
        row.getMenuView().getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive_button).performClick();
        Backend.await(() -> project("2") == null);
        Backend.await(() -> find(root(list), "钱业主(施工)") == null);
    }

    @Test
    public void closedProjectHasNoSwipeMenuAndCannotBeDeleted() throws Exception {
        RenovationActivity list = list();
        ListView rows = list.findViewById(R.id.list_view);
        int position = -1;
        // Scans the rendered rows for the closed project's title; the last match wins.
        for (int i = 1; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), "孙业主(设计)") != null) position = i;
        }
        SwipeMenuLayout row = (SwipeMenuLayout) rows.getChildAt(position);
        row.smoothOpenMenu();
        // A closed project's swipe menu opens with no items, so delete cannot be reached.
        assertEquals(0, row.getMenuView().getChildCount());
    }

    @Test
    public void newProjectIsStoredListedAndOpensWithItsValues() throws Exception {
        RenovationActivity list = list();
        list.findViewById(R.id.add_renovation).performClick();
        // The add button first asks for the project type in a dialog, and only after confirming
        // does the form start.
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView types = choose.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) find(types, "施工")).performClick();
        choose.findViewById(R.id.positive_button).performClick();
        // The form intent is kept so its result can be delivered back to the list later, which
        // triggers the reload.
        Intent formIntent = shadowOf(list).getNextStartedActivity();
        NewRenovationActivity form = screens.start(formIntent);

        type(form.findViewById(R.id.userNameLayout), "李业主");
        type(form.findViewById(R.id.userPhoneLayout), "13900000009");
        form.findViewById(R.id.renovation_submit).performClick();
        // Validation runs in form order: with name and phone filled, the estate name is reported
        // before the team.
        assertEquals("请输入小区名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.estateEdit)).setText("海景苑");
        form.findViewById(R.id.renovation_submit).performClick();
        assertEquals("请选择施工团队", ShadowToast.getTextOfLatestToast());

        // the team comes back from its picker
        form.findViewById(R.id.manageIdLayout).findViewById(R.id.right_lin).performClick();
        // Stands in for the picker's reply: a Manager with id 602, which the stored project must
        // carry as manager_id.
        Intent picked = new Intent().putExtra("manager", new ManagerResult.Manager("602", "匠心施工队"));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, picked);
        // the 户型 row opens its choice once the house types are in
        Backend.await(() -> {
            form.findViewById(R.id.houseTypeLayout).findViewById(R.id.right_lin).performClick();
            return ShadowDialog.getLatestDialog() != choose;
        });
        Dialog houseTypes = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) find(houseTypes.findViewById(R.id.list), "两室一厅")).performClick();
        houseTypes.findViewById(R.id.positive_button).performClick();
        form.findViewById(R.id.renovation_submit).performClick();
        Backend.await(form::isFinishing);
        // A new project is appended, so the last element of the projects array is the one just
        // submitted.
        JsonObject stored = projects().get(projects().size() - 1).getAsJsonObject();
        assertEquals("李业主", stored.get("user_name").getAsString());
        // The chosen label for two bedrooms and a living room is stored as the key "2", not as its
        // text.
        assertEquals("2", stored.get("house_type").getAsString());
        assertEquals("602", stored.get("manager_id").getAsString());
        // A newly submitted project starts in status N.
        assertEquals("N", stored.get("status").getAsString());

        // listed under its status; a project sent back (E) opens in the form with its values, as the list opens it: the
        // plan's key only
        shadowOf(list).receiveResult(formIntent, Activity.RESULT_OK, null);
        Backend.await(() -> find(root(list), "李业主(施工)") != null);
        // Changes the server state directly to simulate a project that was sent back for rework.
        stored.addProperty("status", "E");
        NewRenovationActivity edit = screens.start(NewRenovationActivity.createIntent(list, stored.get("project_id").getAsString(),
                new com.almera.dms.model.Supply.Filter("P", "")));
        Backend.await(() -> find(root(edit), "匠心施工队") != null);
        assertEquals("海景苑", ((EditText) edit.findViewById(R.id.estateEdit)).getText().toString());
        // The type chosen at creation is restored from the stored project when it is edited.
        assertEquals("施工", ((CreateInputLayout) edit.findViewById(R.id.editLayout)).getString());
    }

    @Test
    public void aTappedPaymentPhaseIsCountedOnceInItsPriceDetail() throws Exception {
        RenovationDetailActivity detail = screens.start(RenovationDetailActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "1", false, 1));
        RecyclerView plan = detail.findViewById(R.id.pay_list);
        Backend.await(() -> find(plan, "首期款") != null);
        MainScreenTest.clickRow(find(plan, "首期款"));
        Dialog prices = ShadowDialog.getLatestDialog();
        // The tapped phase's price dialog totals 180000.00 over 3 detail rows; a repeated row
        // would raise both the count and the sum.
        assertEquals("180000.00元", ((TextView) prices.findViewById(R.id.price_sum)).getText().toString());
        assertEquals(3, ((RecyclerView) prices.findViewById(R.id.price_detail_list)).getAdapter().getItemCount());
    }

    @Test
    public void aQuickTwoLetterSearchListsTheTeamsOfTheLastKeywordOnce() throws Exception {
        NewRenovationActivity form = screens.start(NewRenovationActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null,
                new com.almera.dms.model.Supply.Filter("P", "施工")));
        form.findViewById(R.id.manageIdLayout).findViewById(R.id.right_lin).performClick();
        SelectManagerActivity picker = screens.start(shadowOf(form).getNextStartedActivity());
        RecyclerView teams = picker.findViewById(R.id.manager_list);
        // The initial unfiltered search must finish first, so that its result is the one later
        // replaced.
        Backend.await(() -> find(teams, "鲁班施工队") != null);
        // the requests answer at once, so both replies wait on the looper: the first lands after the second keystroke
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            EditText search = picker.findViewById(R.id.manager_search_edit);
            search.setText("匠");
            search.setText("匠心");
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
        // Idling delivers both queued replies in order, the first keyword's reply landing after
        // the second keystroke.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> find(teams, "匠心施工队") != null);
        // Exactly one copy of the last keyword's team, and none of the first search's teams, means
        // stale replies neither append nor overwrite the final list.
        assertEquals(1, Collections.frequency(MainScreenTest.texts(teams), "匠心施工队"));
        assertNull(find(teams, "鲁班施工队"));
    }

    @Test
    public void changingTheDesignerIsStoredAndLogged() throws Exception {
        RenovationDetailActivity detail = screens.start(RenovationDetailActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "1", false, 1));
        Backend.await(() -> find(root(detail), "赵业主") != null);
        assertNotNull(find(root(detail), "周设计"));
        ArrayList<Leader> leaders = new ArrayList<>();
        leaders.add(new Leader("812", "吴设计", "设计师"));
        // The picker reply carries a Serializable ArrayList of Leader under "leaders".
        Intent chosen = new Intent().putExtra("leaders", (Serializable) leaders);
        detail.findViewById(R.id.pd_leader_edit).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, chosen);
        // Choosing one leader replaces designer_ids with that leader's id, 812.
        Backend.await(() -> "812".equals(project("1").get("designer_ids").getAsString()));
        // The newest change_log entry is first and names the new designer.
        assertTrue(project("1").getAsJsonArray("change_log").get(0).toString().contains("吴设计"));
        Backend.await(() -> find(root(detail), "吴设计") != null);
    }

    @Test
    public void acceptanceNeedsADateAndAPictureAndIsStored() throws Exception {
        AcceptanceActivity sheet = screens.start(AcceptanceActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                "1", "S", true, false, "赵业主", "空间设计工作室", "鲁班施工队", "A"));
        // The date field shows its placeholder until a date is picked, and send stays disabled
        // until both a date and a picture are present.
        Backend.await(() -> "点击选择验收日期".equals(((android.widget.TextView) sheet.findViewById(R.id.check_time)).getText().toString()));
        assertTrue(!sheet.findViewById(R.id.to_send).isEnabled());

        sheet.findViewById(R.id.check_time).performClick();
        // Confirming the picker without scrolling accepts its default date.
        ShadowDialog.getLatestDialog().findViewById(R.id.popview_done).performClick();
        // A real 40 by 40 JPEG on disk gives the upload an actual file to read.
        File picture = File.createTempFile("check", ".jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture.getAbsolutePath()));
        // The picture picker's reply is fed straight into onActivityResult with request code 1 and
        // the path list under "select_result".
        sheet.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        assertTrue(sheet.findViewById(R.id.to_send).isEnabled());
        sheet.findViewById(R.id.to_send).performClick();
        Backend.await(sheet::isFinishing);
        JsonObject check = project("1").getAsJsonArray("checks").get(0).getAsJsonObject();
        assertEquals("S", check.get("status").getAsString());
        // A non-empty check_pic shows the picture was uploaded and its reference stored with the
        // check.
        assertTrue(check.get("check_pic").getAsString().length() > 0);
    }

    @Test
    public void paymentRequestIsStoredWithinTheMoneyLeftAndShown() throws Exception {
        RenovationDetailActivity detail = screens.start(RenovationDetailActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "1", false, 1));
        Backend.await(() -> find(root(detail), "东方瓷砖") != null);
        detail.findViewById(R.id.to_add_request).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        AddPaymentRequestActivity add = screens.start(asked);
        // The form shows 168000.00 as the money left to request.
        Backend.await(() -> find(root(add), "可用金额：168000.00元") != null);
        add.findViewById(R.id.select_mall_text).performClick();
        // The second mall in the list is the one stored with sale_mall_id 72.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) add.findViewById(R.id.shop_name)).setText("北欧地板");
        ((EditText) add.findViewById(R.id.request_money)).setText("168000.01");
        add.findViewById(R.id.submit).performClick();
        Backend.await(() -> "申请金额超出可用金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.request_money)).setText("8000");
        add.findViewById(R.id.submit).performClick();
        Backend.await(add::isFinishing);
        // Index 1 is the new request, following the material already stored at index 0.
        JsonObject stored = backend.server.state().getAsJsonObject("decoration_material").getAsJsonArray("materials").get(1).getAsJsonObject();
        assertEquals("72", stored.get("sale_mall_id").getAsString());
        // The typed "8000" is stored formatted to two decimals.
        assertEquals("8000.00", stored.get("money").getAsString());
        // Returning a result to the detail makes it reload its requests, so the new shop appears
        // there.
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, new Intent());
        Backend.await(() -> find(root(detail), "北欧地板") != null);
        detail.findViewById(R.id.to_all_request).performClick();
        // The "all requests" screen is opened from the intent the detail started.
        Activity all = screens.start(shadowOf(detail).getNextStartedActivity());
        Backend.await(() -> find(root(all), "北欧地板") != null && find(root(all), "8000.00元") != null);
    }

    @Test
    public void paymentPlanChangeIsStoredForReview() throws Exception {
        RenovationDetailActivity detail = screens.start(RenovationDetailActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), "1", false, 1));
        Backend.await(() -> find(root(detail), "变更付款计划") != null);
        detail.findViewById(R.id.to_change_payment).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        ChangePaymentScheduleActivity change = screens.start(asked);
        // Waits until the unpaid middle phase and the 126000.00 unpaid total are rendered before
        // editing rows.
        Backend.await(() -> find(root(change), "中期款（未付款）") != null && find(root(change), "未付款：126000.00元") != null);
        LinearLayout plan = change.findViewById(R.id.layout_change_plan);
        ((EditText) plan.getChildAt(1).findViewById(R.id.pay_change_price_text)).setText("80000");
        change.findViewById(R.id.submit).performClick();
        // The first submit reaches the server once; waiting on the request count proves it was
        // sent even though the screen stays open.
        Backend.await(() -> backend.server.requestCount("save_decoration_project_change") == 1);
        // Idling lets the reply be handled before checking that the screen did not close.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(change.isFinishing());
        ((EditText) plan.getChildAt(2).findViewById(R.id.pay_change_price_text)).setText("46000");
        change.findViewById(R.id.submit).performClick();
        Backend.await(change::isFinishing);
        JsonObject stored = backend.server.state().getAsJsonObject("decoration_phase").getAsJsonArray("changes").get(0).getAsJsonObject();
        // The change is stored in status N, waiting for review, with the middle phase price
        // formatted to two decimals.
        assertEquals("N", stored.get("status").getAsString());
        assertEquals("80000.00", stored.getAsJsonArray("phases").get(1).getAsJsonObject().get("project_price").getAsString());
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, new Intent());
        // After the reload the detail's change button shows its pending-review label.
        Backend.await(() -> find(root(detail), "变更付款计划(待审核）") != null);
    }
}
