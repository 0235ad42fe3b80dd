/*
 * Drives the test-site screens under Robolectric against the Backend rule's served state: after a
 * dealer login it opens the list, waits for a row in the first tab, switches to status_F and waits
 * for another row, then switches to status_S, opens the first row's detail, finishes the visit
 * through the confirmation dialog and checks in the server state that appointment 901 now has
 * status F.
 */
package com.almera.dms;

import android.app.Dialog;

import com.almera.dms.stub.Replies;
import com.almera.dms.view.activity.DesignBounce.TestSite.TestSiteDetailActivity;
import com.almera.dms.view.activity.DesignBounce.TestSite.TestSiteListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test-site appointments: the waiting and done tabs, and finishing a visit from its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TestSiteTest {
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        // Runs before each test, so every screen below opens after the dealer login.
        backend.login("dealer", "123456");
    }

    private JsonObject appointment(String id) {
        // Looks the appointment up by appointment_id in the server state's
        // decoration_service.appointments array, so the final check reads the backend's data
        // rather than any screen.
        return Replies.find(backend.server.state().getAsJsonObject("decoration_service").getAsJsonArray("appointments"), "appointment_id", id);
    }

    @Test
    public void tabsListTheirAppointmentsAndAVisitIsFinished() throws Exception {
        TestSiteListActivity list = screens.open(DmsConstants.accessor.getTestSiteUrl());
        Backend.await(() -> find(root(list), "冯先生   13700000001") != null);
        list.findViewById(R.id.status_F).performClick();
        Backend.await(() -> find(root(list), "陈女士   13700000002") != null);
        list.findViewById(R.id.status_S).performClick();

        MainScreenTest.clickRow(find(root(list), "冯先生   13700000001"));
        TestSiteDetailActivity detail = screens.start(shadowOf(list).getNextStartedActivity());
        detail.findViewById(R.id.finish).performClick();
        // The confirmation is taken from the dialog Robolectric showed last, so it must be the one
        // the finish click just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive_button).performClick();
        Backend.await(detail::isFinishing);
        assertEquals("F", appointment("901").get("status").getAsString());
    }
}
