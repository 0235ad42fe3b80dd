/*
 * Walks the design appointment list as dealer. The default tab does not list a done appointment's
 * customer, the status_f tab does, and the status_s tab lists appointment 801. That appointment is
 * reassigned through a picker and a confirmation, then finished from its detail. Each action is
 * checked in the appointments array under decoration_appointment in server state.
 */
package com.almera.dms;

import android.app.Dialog;
import android.widget.ListView;

import com.almera.dms.stub.Replies;
import com.almera.dms.view.activity.DesignBounce.DesignMake.DesignMakeDetailActivity;
import com.almera.dms.view.activity.DesignBounce.DesignMake.DesignMakeListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Design appointments: the waiting and done tabs, reassigning one, and finishing one from its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DesignMakeTest {
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    private JsonObject appointment(String id) {
        // Looks up an appointment by appointment_id, read from server state on each call.
        return Replies.find(backend.server.state().getAsJsonObject("decoration_appointment").getAsJsonArray("appointments"), "appointment_id", id);
    }

    @Test
    public void tabsListTheirAppointmentsOneIsReassignedAndFinished() throws Exception {
        DesignMakeListActivity list = screens.open(DmsConstants.accessor.getAppointmentUrl());
        Backend.await(() -> find(root(list), "服务人员：张经理") != null);
        // The customer of a done appointment is not listed on the default tab and appears only
        // after switching to status_f.
        assertNull(find(root(list), "吴女士"));
        list.findViewById(R.id.status_f).performClick();
        Backend.await(() -> find(root(list), "吴女士") != null);
        list.findViewById(R.id.status_s).performClick();

        // reassign: the row's button opens the assigner picker, then a confirmation
        Backend.await(() -> {
            find(root(list), "更换人员").performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Takes the first ListView in the picker's window and picks the option at index 1, which
        // stores assigner 1003.
        ListView options = MainScreenTest.all(picker.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        shadowOf(options).performItemClick(1);
        picker.findViewById(R.id.send_comment).performClick();
        // The send button opens a confirmation; only its positive button applies the new assigner.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        Backend.await(() -> find(root(list), "服务人员：李设计") != null);
        assertEquals("1003", appointment("801").get("assigner").getAsString());

        MainScreenTest.clickRow(find(root(list), "周先生"));
        DesignMakeDetailActivity detail = screens.start(shadowOf(list).getNextStartedActivity());
        // The detail shows the house area with the square-metre unit appended.
        assertEquals("120m²", ((android.widget.TextView) detail.findViewById(R.id.houseArea)).getText().toString());
        // Finishing also needs a confirmation; the detail then closes and the appointment's status
        // becomes F.
        detail.findViewById(R.id.finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        Backend.await(detail::isFinishing);
        assertEquals("F", appointment("801").get("status").getAsString());
    }
}
