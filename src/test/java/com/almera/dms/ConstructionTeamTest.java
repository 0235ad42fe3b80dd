/*
 * Robolectric tests of the construction team screens, run against a local test server that the
 * Backend rule starts and logs into as "dealer" before each test. They open the team list, move
 * between its working and stopped tabs, drive the add/edit form, and hand the form's result back
 * to the list by hand. Stored builders are then checked in the server's state under
 * decoration_builders. The helpers locate tab pages, form rows and picker dialogs so each test
 * reads as screen steps.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.almera.dms.stub.Replies;
import com.almera.dms.view.activity.DesignBounce.AddConstructionActivity;
import com.almera.dms.view.activity.DesignBounce.ConstructionTeamActivity;
import com.almera.dms.view.adapter.FragmentAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.almera.dms.MainScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Construction teams: the working and stopped tabs with the name search, adding a builder, editing one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ConstructionTeamTest {
    /**
     * Gives the tests the server whose stored state they assert on.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Starts activities from intents or route URLs for the tests.
     */
    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    /** The list page of a tab (0 working, 1 stopped). */
    private static View page(ConstructionTeamActivity list, int tab) {
        ViewPager pager = list.findViewById(R.id.view_pager_coupon);
        // The pager's adapter is a FragmentAdapter; the fragment at the tab index owns the view
        // that holds that tab's rows.
        return ((FragmentAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private JsonObject builder(String name) {
        // Null when no builder has that name, which the validation test relies on to prove nothing
        // was saved.
        return Replies.find(backend.server.state().getAsJsonObject("decoration_builders").getAsJsonArray("builders"), "name", name);
    }

    private static EditText edit(Activity screen, int inputLayout) {
        // Each form row is one layout: typed rows hold a right_edit input, picked rows show their
        // value in right_text.
        return screen.findViewById(inputLayout).findViewById(R.id.right_edit);
    }

    private static String text(Activity screen, int inputLayout) {
        return ((TextView) screen.findViewById(inputLayout).findViewById(R.id.right_text)).getText().toString();
    }

    /** Opens the picker of a form row and confirms its option at that index. */
    private static void pick(Activity screen, int inputLayout, int index) {
        // right_lin opens the picker; the newest dialog is taken to be it, the first ListView in
        // its window holds the options, and tv_finish confirms.
        screen.findViewById(inputLayout).findViewById(R.id.right_lin).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView options = MainScreenTest.all(picker.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        shadowOf(options).performItemClick(index);
        picker.findViewById(R.id.tv_finish).performClick();
    }

    private AddConstructionActivity form(Activity parent) throws Exception {
        // The list launched the form itself, so the test takes that intent and starts it. It then
        // waits for loading_state to go GONE so loaded values do not overwrite what the test
        // types.
        AddConstructionActivity form = screens.start(shadowOf(parent).getNextStartedActivity());
        Backend.await(() -> form.findViewById(R.id.loading_state).getVisibility() == View.GONE);
        return form;
    }

    private static void returnTo(Activity parent, Activity child) {
        // Delivers the child's result code and data to the parent as if the child had returned,
        // using the child's own intent as the request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void tabsListTheirBuildersAndTheNameSearchFilters() throws Exception {
        ConstructionTeamActivity list = screens.open(DmsConstants.accessor.getTeamUrl());
        // Rows arrive asynchronously, so the test waits for a known working builder before
        // asserting.
        Backend.await(() -> find(page(list, 0), "李木生") != null);
        assertNotNull(find(page(list, 0), "水电工"));
        // 赵瓦匠 is a stopped builder, so it must not show on the working tab.
        assertNull(find(page(list, 0), "赵瓦匠"));
        list.findViewById(R.id.indicator_stop).performClick();
        // The stop indicator switches the pager to page 1.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.view_pager_coupon)).getCurrentItem());
        Backend.await(() -> find(page(list, 1), "赵瓦匠") != null);

        ((EditText) list.findViewById(R.id.order_edit_)).setText("王");
        // One search text filters both tabs at once: with "王" both earlier names disappear, while
        // the working row numbered 3001 stays.
        Backend.await(() -> find(page(list, 0), "李木生") == null && find(page(list, 1), "赵瓦匠") == null);
        assertNotNull(find(page(list, 0), "编号：3001"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAddedBuilderWithAPhotoIsStoredAndListed() throws Exception {
        ConstructionTeamActivity list = screens.open(DmsConstants.accessor.getTeamUrl());
        Backend.await(() -> find(page(list, 0), "李木生") != null);
        list.findViewById(R.id.button_add_coupon).findViewById(R.id.button).performClick();
        AddConstructionActivity form = form(list);
        edit(form, R.id.team_name).setText("孙师傅");
        // The pickers are chosen by position: year option 40 and work type option 3.
        pick(form, R.id.team_time, 40);
        pick(form, R.id.team_process, 3);
        ((EditText) form.findViewById(R.id.grade_edit)).setText("中级");
        File picture = File.createTempFile("builder", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture.getAbsolutePath()));
        // Simulates the picture selector returning, with request code 1 and the file's path in the
        // select_result list.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        form.findViewById(R.id.finish).performClick();
        // The form finishes itself once the save has succeeded.
        Backend.await(form::isFinishing);

        JsonObject added = builder("孙师傅");
        // Work type option 3 is stored as type "4" and listed as 油漆工; status V is the working tab.
        assertEquals("4", added.get("type").getAsString());
        assertEquals("V", added.get("status").getAsString());
        // The picture was uploaded, and the stored URL points into the uploads folder.
        assertTrue(added.get("pic_url").getAsString().contains("/uploads/"));
        // The list shows the new row only after it has been handed the form's result.
        returnTo(list, form);
        Backend.await(() -> find(page(list, 0), "孙师傅") != null);
        assertNotNull(find(page(list, 0), "油漆工"));
    }

    @Test
    public void anEditedBuilderOpensWithItsValuesAndMovesToItsTab() throws Exception {
        ConstructionTeamActivity list = screens.open(DmsConstants.accessor.getTeamUrl());
        Backend.await(() -> find(page(list, 0), "李木生") != null);
        MainScreenTest.clickRow(find(page(list, 0), "李木生"));
        AddConstructionActivity form = form(list);
        assertEquals("李木生", edit(form, R.id.team_name).getText().toString());
        // Stored year and work type come back as the picked rows' texts, not as their codes.
        assertEquals("2015", text(form, R.id.team_time));
        assertEquals("木工", text(form, R.id.team_process));
        assertEquals("中级木工", ((EditText) form.findViewById(R.id.grade_edit)).getText().toString());
        // The first radio button stands for the working status of the builder being edited.
        assertTrue(((RadioButton) form.findViewById(R.id.team_button1)).isChecked());

        // The second radio button switches to stopped, which is saved as status I.
        form.findViewById(R.id.team_button2).performClick();
        // the picture selector came back without a picture: the builder keeps the one it has
        form.onActivityResult(1, Activity.RESULT_OK, new Intent());
        form.findViewById(R.id.finish).performClick();
        Backend.await(form::isFinishing);
        assertEquals("I", builder("李木生").get("status").getAsString());
        returnTo(list, form);
        // After the result the builder shows only on the stopped tab.
        Backend.await(() -> find(page(list, 1), "李木生") != null && find(page(list, 0), "李木生") == null);
    }

    @Test
    public void theFormRefusesAMissingNameYearOrWorkTypeAndABadPhone() throws Exception {
        ConstructionTeamActivity list = screens.open(DmsConstants.accessor.getTeamUrl());
        list.findViewById(R.id.button_add_coupon).findViewById(R.id.button).performClick();
        AddConstructionActivity form = form(list);
        // Checks run in order: name first, then phone format only when a phone is given ("12345"
        // refused, empty passes), then year, then work type.
        form.findViewById(R.id.finish).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        edit(form, R.id.team_name).setText("钱师傅");
        edit(form, R.id.team_phone).setText("12345");
        form.findViewById(R.id.finish).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        edit(form, R.id.team_phone).setText("");
        form.findViewById(R.id.finish).performClick();
        assertEquals("请选择年份", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.team_time, 0);
        form.findViewById(R.id.finish).performClick();
        assertEquals("请选择工种", ShadowToast.getTextOfLatestToast());
        // Every refusal leaves the server unchanged and the form open.
        assertNull(builder("钱师傅"));
        assertTrue(!form.isFinishing());
    }
}
