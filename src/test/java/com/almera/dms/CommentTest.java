/*
 * Tests for the customer comment list and detail against the stub server, signed in as the dealer.
 * The comment(id) helper reads a stored comment from the stub's customer_comment store by
 * comment_id, so replies can be checked on the server side as well as on screen.
 */
package com.almera.dms;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.almera.dms.stub.Replies;
import com.almera.dms.view.activity.DesignBounce.CommentDetailActivity;
import com.almera.dms.view.activity.DesignBounce.CommentListActivity;
import com.almera.dms.view.component.datepicker.DatePickerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Customer comments: the unreplied list, a reply from the detail, and the date filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CommentTest {
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    private JsonObject comment(String id) {
        return Replies.find(backend.server.state().getAsJsonObject("customer_comment").getAsJsonArray("comments"), "comment_id", id);
    }

    @Test
    public void anUnrepliedCommentIsAnswered() throws Exception {
        CommentListActivity list = screens.open(DmsConstants.accessor.getCommentUrl());
        // The list opens on unreplied comments only: one order's comment is shown and the other is
        // absent.
        Backend.await(() -> find(root(list), "订单编号：DD20261210002") != null);
        assertNull(find(root(list), "订单编号：DD20261201001"));

        MainScreenTest.clickRow(find(root(list), "订单编号：DD20261210002"));
        CommentDetailActivity detail = screens.start(shadowOf(list).getNextStartedActivity());
        Backend.await(() -> find(root(detail), "评价内容：送货太慢") != null);
        detail.findViewById(R.id.comment_detail_reply).performClick();
        // Send stays disabled until reply text has been typed.
        assertFalse(detail.findViewById(R.id.reply_send).isEnabled());
        ((EditText) detail.findViewById(R.id.reply_edit)).setText("已加急安排");
        detail.findViewById(R.id.reply_send).performClick();
        Backend.await(() -> find(root(detail), "回复内容：已加急安排") != null);
        // The reply is stored on comment 1102 as admin_reply, and the detail shows it once the
        // server has accepted it.
        assertEquals("已加急安排", comment("1102").get("admin_reply").getAsString());
        // The detail sets RESULT_OK, which its caller can use to refresh the list.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void theDateFilterShowsThatDayAndTheStateStays() throws Exception {
        CommentListActivity list = screens.open(DmsConstants.accessor.getCommentUrl());
        Backend.await(() -> find(root(list), "订单编号：DD20261210002") != null);
        list.findViewById(R.id.day_select).performClick();
        DatePickerView picker = list.findViewById(R.id.date_filter);
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 1);
        // The day is set straight on the picker instead of tapping calendar cells; only the day
        // chosen by the sure button matters.
        picker.setSelectDayCalendar(day);
        picker.findViewById(R.id.date_picker_sure).performClick();
        // No comments exist on the chosen day, so the empty-state text shows.
        Backend.await(() -> find(root(list), "暂无内容") != null);
        assertEquals("2026-12-01", ((android.widget.TextView) list.findViewById(R.id.day_select)).getText().toString());
        // The label shows the chosen day in year-month-day form, and the filter panel closes once
        // the day is confirmed.
        assertEquals(View.GONE, list.findViewById(R.id.layout_filter).getVisibility());
    }
}
