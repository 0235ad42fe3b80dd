/*
 * Robolectric tests that drive the construction-log screens of project 1 against the stub server
 * held by the Backend rule, signed in as the dealer before each test. Each test starts an activity
 * through Screens, waits with Backend.await for text to render, clicks views, and then checks
 * either the rendered views or the stored JSON that logs() reads. Robolectric does not launch the
 * next activity by itself, so each hand-off is followed by taking the started intent from the
 * shadow and starting it. Results are also delivered back by hand with receiveResult, so the steps
 * must run in the order a user would take them. Sending a log goes from the list to the craft
 * picker, the send form and the image picker result, and deleting goes through the project list's
 * row.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.almera.dms.model.Supply.Filter;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.DecorateLogListActivity;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.PhaseCraftActivity;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.SendLogActivity;
import com.almera.dms.view.activity.DesignBounce.Renovation.RenovationActivity;
import com.almera.dms.view.activity.DesignBounce.Renovation.RenovationDetailActivity;
import com.google.gson.JsonArray;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Construction logs: the list by phase, sending a log with a picture, deleting one's own log, and the refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BuildLogTest {
    /**
     * The tests rely on the stub state being seeded the same way for every test: the refusal test
     * expects exactly 2 stored logs for project 1, and the delete test expects 1 after removing
     * one.
     */
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    /** No tap of an earlier test counts as a fast second tap. */
    @Before
    public void login() throws Exception {
        // Every screen here queries the server as the signed-in user, and the delete test depends
        // on this user owning exactly one of the seeded logs.
        backend.login("dealer", "123456");
        // The field is static, since it is written with a null receiver, so its value carries over
        // between tests in the same class loader. It is reached by reflection because it is not
        // accessible from this package.
        java.lang.reflect.Field lastClick = com.almera.dms.utils.NavigationUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /**
     * The path runs from the decoration_build_logs store through its logs object to the array
     * keyed by the project id "1"; tests read it after acting to check the count and the newest
     * entry.
     */
    private JsonArray logs() {
        return backend.server.state().getAsJsonObject("decoration_build_logs").getAsJsonObject("logs").getAsJsonArray("1");
    }

    /** The log list of project 1, opened from the project detail's title-bar button. */
    private DecorateLogListActivity openFromDetail() throws Exception {
        // The detail loads asynchronously, so the title-bar button is clicked only after its text
        // has been rendered.
        RenovationDetailActivity detail = screens.start(RenovationDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "1", true, 1));
        Backend.await(() -> find(root(detail), "上传施工日志") != null);
        find(root(detail), "上传施工日志").performClick();
        // The click only records the started intent on the shadow; starting it here is what
        // actually brings up the list.
        DecorateLogListActivity list = screens.start(shadowOf(detail).getNextStartedActivity());
        // The helper returns only once the first seeded log is drawn, so callers can assert on
        // loaded rows straight away.
        Backend.await(() -> find(root(list), "厨房和卫生间开槽完成") != null);
        return list;
    }

    @Test
    public void logsAreListedByPhase() throws Exception {
        DecorateLogListActivity list = openFromDetail();
        // The opening view shows logs of every phase: the first-phase heading and a log from the
        // second phase are both present.
        assertNotNull(find(root(list), "水电-开槽"));
        assertNotNull(find(root(list), "卫生间防水刷完，开始闭水试验"));
        // Picking the second phase must filter out the first phase's log, and the second phase's
        // own heading must remain.
        find(root(list), "泥木").performClick();
        Backend.await(() -> find(root(list), "厨房和卫生间开槽完成") == null);
        assertNotNull(find(root(list), "泥木-防水"));
        find(root(list), "油漆").performClick();
        // A phase with no logs shows the empty-state text instead of rows.
        Backend.await(() -> find(root(list), "暂无施工日志") != null);
    }

    @Test
    public void aLogWithAPictureIsSentAndListed() throws Exception {
        DecorateLogListActivity list = openFromDetail();
        list.findViewById(R.id.add_decorate_log).performClick();
        // The intent is kept because the list's result is later delivered against this same
        // intent.
        Intent crafts = shadowOf(list).getNextStartedActivity();
        PhaseCraftActivity craftScreen = screens.start(crafts);
        Backend.await(() -> find(root(craftScreen), "开槽") != null);
        find(root(craftScreen), "泥木").performClick();
        Backend.await(() -> find(root(craftScreen), "防水") != null);
        MainScreenTest.clickRow(find(root(craftScreen), "防水"));
        // The intent is kept so that the craft screen's result can later be replayed against it.
        Intent sendIntent = shadowOf(craftScreen).getNextStartedActivity();
        SendLogActivity send = screens.start(sendIntent);
        // The send form shows the chosen phase and craft as its heading, together with that
        // craft's requirement text.
        assertNotNull(find(root(send), "泥木-防水"));
        assertNotNull(find(root(send), "闭水试验不少于48小时"));

        ((EditText) send.findViewById(R.id.log_remark)).setText("客厅地砖铺贴完成");
        MainScreenTest.clickRow(send.findViewById(R.id.iv_image));
        Intent pick = shadowOf(send).getNextStartedActivity();
        // The picker is asked to allow at most 9 pictures.
        assertEquals(9, pick.getIntExtra("max_select_count", 0));
        // The picker's result is delivered by hand, carrying one JPEG path under the select_result
        // key, just as a real picker reply would.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picture()));
        send.findViewById(R.id.add_decorate_log).performClick();
        // The form finishes only after the upload and save have completed, so the stored entry can
        // be read right after.
        Backend.await(send::isFinishing);
        // The new log is appended, so it is the last element of project 1's array.
        JsonObject stored = logs().get(logs().size() - 1).getAsJsonObject();
        // NM and 21 come from the phase and craft that were picked; 1001 is the admin id the stub
        // stores for the signed-in dealer.
        assertEquals("NM", stored.get("phase_type").getAsString());
        assertEquals("21", stored.get("phase_craft_id").getAsString());
        assertEquals("1001", stored.get("admin_id").getAsString());
        // The picture is uploaded before the log is saved, and the stored URL points under
        // /uploads/.
        assertTrue(stored.get("pic_url").getAsString().contains("/uploads/"));

        // On RESULT_OK from the send form, the craft screen finishes itself, passing control back
        // toward the list.
        shadowOf(craftScreen).receiveResult(sendIntent, Activity.RESULT_OK, null);
        assertTrue(craftScreen.isFinishing());
        // The result makes the list reload, which is how the new log text appears.
        shadowOf(list).receiveResult(crafts, Activity.RESULT_OK, null);
        Backend.await(() -> find(root(list), "客厅地砖铺贴完成") != null);
    }

    @Test
    public void onesOwnLogIsDeletedFromTheProjectRow() throws Exception {
        // Here the list is reached from the project list's row instead of the detail's button,
        // opened through the accessor's URL.
        RenovationActivity projects = screens.open(DmsConstants.accessor.getDecorateProjectUrl());
        Backend.await(() -> find(root(projects), "施工日志") != null);
        find(root(projects), "施工日志").performClick();
        DecorateLogListActivity list = screens.start(shadowOf(projects).getNextStartedActivity());
        Backend.await(() -> find(root(list), "厨房和卫生间开槽完成") != null);
        // only the signed-in admin's own log (901) can be deleted
        ArrayList<View> deletes = new ArrayList<>();
        root(list).findViewsWithText(deletes, "删除", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also collects views that are not shown, such as delete buttons hidden
        // on other users' rows, so only visible ones are counted.
        deletes.removeIf(v -> !v.isShown());
        assertEquals(1, deletes.size());
        deletes.get(0).performClick();
        // Deleting asks for confirmation first; nothing is removed until the dialog's positive
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        Backend.await(() -> find(root(list), "厨房和卫生间开槽完成") == null);
        // One of the two seeded logs is left in the stub store, and it stays listed.
        assertEquals(1, logs().size());
        assertNotNull(find(root(list), "卫生间防水刷完，开始闭水试验"));
    }

    @Test
    public void emptyTextOrNoPictureIsRefused() throws Exception {
        // The craft is built by hand, so the send form opens directly with SD and craft 11,
        // without going through the picker.
        Filter.Craft craft = new Filter.Craft();
        craft.craft_id = "11";
        craft.name = "开槽";
        SendLogActivity send = screens.start(SendLogActivity.newIntent(RuntimeEnvironment.getApplication(), "1", craft, "水电", "SD"));
        // With both text and picture missing, the text check comes first.
        send.findViewById(R.id.add_decorate_log).performClick();
        assertEquals("请输入日志内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.log_remark)).setText("开槽");
        send.findViewById(R.id.add_decorate_log).performClick();
        // Once text is filled in, the missing picture is the next refusal.
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!send.isFinishing());
        // Neither refusal closes the form or stores anything; the two seeded logs remain.
        assertEquals(2, logs().size());
    }

    @Test
    public void aProjectNotUnderConstructionShowsWhyAndCloses() throws Exception {
        // Project 2 is opened directly; the stub reports it as not under construction.
        DecorateLogListActivity list = screens.start(DecorateLogListActivity.createIntent(RuntimeEnvironment.getApplication(), "2"));
        // The dialog appears only after the server has replied, so the test waits for it.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "项目未在施工中，暂无施工日志"));
        dialog.findViewById(R.id.positive_button).performClick();
        // Confirming the dialog closes the list screen rather than leaving it empty.
        Backend.await(list::isFinishing);
        assertNull(find(root(list), "全部"));
    }

    /**
     * The method writes a blank 40×40 ARGB bitmap as a JPEG at quality 90 to a temp file and
     * returns a one-element ArrayList of its absolute path. It is a mutable ArrayList because
     * putStringArrayListExtra requires that type.
     */
    private static ArrayList<String> picture() throws Exception {
        File file = File.createTempFile("log", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new ArrayList<>(Collections.singletonList(file.getAbsolutePath()));
    }
}
