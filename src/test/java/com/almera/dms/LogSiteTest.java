package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.stub.Replies;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.AddLogAddressActivity;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.DecorateLogListActivity;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.LogAddressListActivity;
import com.almera.dms.view.component.CreateInputLayout;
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

import java.util.ArrayList;
import java.util.Arrays;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.menu;
import static com.almera.dms.MainScreenTest.openMenu;
import static com.almera.dms.MainScreenTest.pickMenu;
import static com.almera.dms.MainScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Construction-log sites: the in-use and stopped tabs, search, adding and editing a site, stopping/starting and deleting one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LogSiteTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Starts the activities the tests reach, either from a URL or from a recorded intent.
     */
    @Rule
    public Screens screens = new Screens();

    /**
     * Set in open() before every test; tab lookups go through its fragment manager.
     */
    private LogAddressListActivity list;

    @Before
    public void open() throws Exception {
        backend.login("dealer", "123456");
        list = screens.open(DmsConstants.accessor.getDesignLogActivityUrl());
        // Waiting for a seeded name means every test begins with the in-use tab already filled.
        Backend.await(() -> texts(tab("V")).contains("翠湖苑"));
    }

    /**
     * Gives the stored record with that project_id, or null once it has been deleted, which the
     * delete test relies on.
     */
    private JsonObject site(String id) {
        return Replies.find(backend.server.state().getAsJsonArray("decoration_building_projects"), "project_id", id);
    }

    /** The list of the tab of that status (V in use, I stopped). */
    private RecyclerView tab(String status) {
        // Fragments without a view yet are skipped, so a tab that has not been shown yields null;
        // callers read tabs inside await or after clicking the tab's indicator.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && status.equals(f.getArguments().getString("status"))) return f.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    /** Chooses an option of a picker of the form, once the form's options have come. */
    private static void pick(Activity form, int layout, String option) throws InterruptedException {
        // A one-element array lets the lambda keep the found list from one await attempt to the
        // next.
        ListView[] options = new ListView[1];
        Backend.await(() -> {
            if (options[0] != null && options[0].getCount() > 0) return true;
            // A retry that still found no options closes the old dialog and clicks the picker
            // again, so options that arrive late show up in a fresh dialog.
            if (options[0] != null) ShadowDialog.getLatestDialog().dismiss();
            form.findViewById(layout).findViewById(R.id.right_lin).performClick();
            // The options are the first shown ListView inside the dialog's window.
            options[0] = MainScreenTest.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
            return options[0].getCount() > 0;
        });
        // Every item equal to the option is clicked; if none matches, nothing is chosen, but the
        // commit below still runs.
        for (int i = 0; i < options[0].getCount(); i++) {
            if (option.equals(options[0].getAdapter().getItem(i))) shadowOf(options[0]).performItemClick(i);
        }
        // The choice takes effect only when the dialog's commit button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_filter_commit).performClick();
    }

    private AddLogAddressActivity form(Intent intent) throws Exception {
        return screens.start(intent);
    }

    /**
     * All five fields are set on each call, empty strings included, so every call fully replaces
     * the earlier input.
     */
    private static void fill(AddLogAddressActivity form, String estate, String block, String cell, String room, String area) {
        ((EditText) form.findViewById(R.id.estate_edit)).setText(estate);
        ((EditText) form.findViewById(R.id.block_edit)).setText(block);
        ((EditText) form.findViewById(R.id.cell_edit)).setText(cell);
        ((EditText) form.findViewById(R.id.room_edit)).setText(room);
        ((EditText) form.findViewById(R.id.house_area_edit)).setText(area);
    }

    @Test
    public void eachTabListsItsSitesAndTheSearchFindsByAddress() throws Exception {
        assertTrue(texts(tab("V")).containsAll(Arrays.asList("翠湖苑", "5栋2单元1201室", "2026-12-10 10:00:00", "阳光花园")));
        assertFalse(texts(tab("V")).contains("金色家园"));
        // The stopped tab's list fills only after its indicator is clicked.
        list.findViewById(R.id.indicator_stop).performClick();
        Backend.await(() -> texts(tab("I")).contains("金色家园"));
        assertTrue(texts(tab("I")).contains("2栋801室"));

        ((EditText) list.findViewById(R.id.order_edit)).setText("阳光");
        // The search text narrows both tabs: 翠湖苑 leaves V and 金色家园 leaves I, while 阳光花园 still
        // matches.
        Backend.await(() -> !texts(tab("V")).contains("翠湖苑"));
        assertTrue(texts(tab("V")).contains("阳光花园"));
        Backend.await(() -> !texts(tab("I")).contains("金色家园"));
    }

    @Test
    public void aSiteRowOpensItsLogs() throws Exception {
        MainScreenTest.clickRow(find(tab("V"), "翠湖苑"));
        // The row click only records an intent carrying the site's project_id, 101 for 翠湖苑; the
        // log screen is then started by hand.
        Intent logs = shadowOf(list).getNextStartedActivity();
        assertEquals("101", logs.getStringExtra("project_id"));
        DecorateLogListActivity log = screens.start(logs);
        // A site with no logs shows the 暂无施工日志 text.
        Backend.await(() -> find(log.getWindow().getDecorView(), "暂无施工日志") != null);
    }

    @Test
    public void aNewSiteIsStoredAndListed() throws Exception {
        list.findViewById(R.id.add_coupon).findViewById(R.id.button).performClick();
        Intent formIntent = shadowOf(list).getNextStartedActivity();
        AddLogAddressActivity form = form(formIntent);
        // The picker label 设计+施工 is stored as the code A, and the house type 两室一厅 as 2, as the
        // assertion below traces.
        pick(form, R.id.decoration_type_layout, "设计+施工");
        // Cell is left empty and is stored as an empty string.
        fill(form, "海景苑", "8", "", "302", "98");
        pick(form, R.id.house_type_layout, "两室一厅");
        form.findViewById(R.id.finish).performClick();
        // The form closes itself once the save has been answered, so the stored record can be read
        // after this.
        Backend.await(form::isFinishing);

        // The new site is expected under id 104.
        JsonObject added = site("104");
        assertEquals(Arrays.asList("A", "2", "海景苑", "8", "", "302", "98", "V"), Arrays.asList(added.get("decoration_type").getAsString(),
                added.get("house_type").getAsString(), added.get("estate").getAsString(), added.get("block").getAsString(),
                added.get("cell").getAsString(), added.get("room").getAsString(), added.get("house_area").getAsString(), added.get("status").getAsString()));
        // The list reloads only when it gets the form's result, which Robolectric does not deliver
        // on its own, so the result intent is passed back by hand.
        shadowOf(list).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        Backend.await(() -> texts(tab("V")).contains("海景苑"));
        // The new site is the first text in the in-use tab.
        assertEquals("海景苑", texts(tab("V")).get(0));
    }

    @Test
    public void editingOpensTheSiteWithItsValuesAndStoresTheChange() throws Exception {
        menu(tab("V"), "翠湖苑", R.id.item_address_more, "编辑");
        AddLogAddressActivity form = form(shadowOf(list).getNextStartedActivity());
        EditText area = form.findViewById(R.id.house_area_edit);
        // The form fills its fields from a request, so the test waits for the stored area 89
        // before it reads the other fields.
        Backend.await(() -> "89".equals(area.getText().toString()));
        assertEquals("翠湖苑", ((EditText) form.findViewById(R.id.estate_edit)).getText().toString());
        // The stored code P shows as 施工 in the picker and stays P when only the area changes.
        assertEquals("施工", ((CreateInputLayout) form.findViewById(R.id.decoration_type_layout)).getString());
        assertEquals("两室一厅", ((CreateInputLayout) form.findViewById(R.id.house_type_layout)).getString());

        area.setText("92");
        form.findViewById(R.id.finish).performClick();
        Backend.await(form::isFinishing);
        assertEquals("92", site("101").get("house_area").getAsString());
        assertEquals("P", site("101").get("decoration_type").getAsString());
    }

    @Test
    public void aSiteIsStoppedFromItsMenu() throws Exception {
        menu(tab("V"), "翠湖苑", R.id.item_address_more, "停用");
        Backend.await(() -> !texts(tab("V")).contains("翠湖苑"));
        assertEquals("I", site("101").get("status").getAsString());
        list.findViewById(R.id.indicator_stop).performClick();
        Backend.await(() -> texts(tab("I")).contains("翠湖苑"));
    }

    @Test
    public void aSiteIsDeletedAfterTheConfirmation() throws Exception {
        list.findViewById(R.id.indicator_stop).performClick();
        Backend.await(() -> texts(tab("I")).contains("金色家园"));
        menu(tab("I"), "金色家园", R.id.item_address_more, "删除");
        // The negative button closes the confirmation without sending anything, so record 103 is
        // still stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(site("103"));
        // The menu is opened again because the first choice ended with the dialog.
        menu(tab("I"), "金色家园", R.id.item_address_more, "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        Backend.await(() -> !texts(tab("I")).contains("金色家园"));
        // After confirming, the record is gone, so site returns null.
        assertNull(site("103"));
    }

    @Test
    public void emptyInputIsRefusedInFormOrder() throws Exception {
        list.findViewById(R.id.add_coupon).findViewById(R.id.button).performClick();
        AddLogAddressActivity form = form(shadowOf(list).getNextStartedActivity());
        // Submits are checked one field at a time in form order, showing one toast each:
        // decoration type first, then address, area and house type.
        form.findViewById(R.id.finish).performClick();
        assertEquals("请选择装修方案", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.decoration_type_layout, "施工");
        // Cell is filled but room is empty, and the address message still shows, so room is
        // required by itself.
        fill(form, "海景苑", "8", "1", "", "98");
        form.findViewById(R.id.finish).performClick();
        assertEquals("请输入项目地址", ShadowToast.getTextOfLatestToast());
        // An empty cell passes, as in the saved site, so the missing area is now the first fault.
        fill(form, "海景苑", "8", "", "302", "");
        form.findViewById(R.id.finish).performClick();
        assertEquals("请输入建筑面积", ShadowToast.getTextOfLatestToast());
        fill(form, "海景苑", "8", "", "302", "98");
        form.findViewById(R.id.finish).performClick();
        assertEquals("请选择户型", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the server.
        assertEquals(0, backend.server.requestCount("save_decoration_building_project"));
    }

    @Test
    public void theMenuFollowsStatusAndRightsAndAStoppedSiteIsStarted() throws Exception {
        // 阳光花园 is in use like 翠湖苑, yet its menu holds only 停用, while 翠湖苑's menu gives 编辑 and 停用.
        ListView locked = openMenu(tab("V"), "阳光花园", R.id.item_address_more);
        assertEquals(Arrays.asList("停用"), texts(locked));
        // Closes this popup before switching tabs.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        list.findViewById(R.id.indicator_stop).performClick();
        Backend.await(() -> texts(tab("I")).contains("金色家园"));
        ListView stopped = openMenu(tab("I"), "金色家园", R.id.item_address_more);
        // A stopped site's menu offers 启用 in place of 停用.
        assertEquals(Arrays.asList("启用", "编辑", "删除"), texts(stopped));
        pickMenu(stopped, "启用");
        Backend.await(() -> texts(tab("V")).contains("金色家园"));
        // 启用 moves the site back to V, both in the tab and in the stored record.
        assertEquals("V", site("103").get("status").getAsString());
    }
}
