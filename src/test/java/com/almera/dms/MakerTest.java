/*
 * Drives the maker screens through Robolectric against a stubbed backend, logged in as the seeded
 * maker account before every test. Each test opens a screen through the Screens rule and waits
 * with Backend.await until seeded rows appear. It then clicks views and idles the main looper so
 * that posted work runs before the next step. A screen started by a click is read from the
 * shadow's next started intent and launched with screens.start, so the order of click, idle, fetch
 * the intent, then start must hold. Assertions read both the rendered texts and the stub's JSON
 * state, which the app's requests change.
 */
package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.view.activity.Maker.MakerActivity;
import com.almera.dms.view.activity.Maker.MakerClientListActivity;
import com.almera.dms.view.activity.Maker.MakerDetailActivity;
import com.almera.dms.view.activity.Maker.MakerPopularizeActivity;
import com.almera.dms.view.activity.home.distribution.DistributionPersonVerifyActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static com.almera.dms.MainScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Maker: the maker home of the seeded distributor (maker), its clients with their filter, search and detail, and the
 * exclusive promotion's distributors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MakerTest {
    /**
     * Stubbed server that the tests log in through; its server.state() JSON is read back to check
     * what the app's requests stored or removed.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Opens activities from app URLs or from captured intents; the activities it returns are the
     * ones each test drives.
     */
    @Rule
    public Screens screens = new Screens();

    /**
     * Runs before every test, so each screen opens under the maker account unless a test logs in
     * again.
     */
    @Before
    public void login() throws Exception {
        backend.login("maker", "123456");
    }

    /**
     * Clicks the row that holds the text through MainScreenTest.clickRow, then idles the main
     * looper so the click's posted work, such as starting an activity, is done before the caller
     * reads the next started intent.
     */
    private static void click(View in, String text) {
        MainScreenTest.clickRow(find(in, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shared entry for the client-list tests: opens the maker home, waits for its clients, follows
     * the record-list link, and waits for a client row on the new list before handing it back.
     */
    private MakerClientListActivity clients() throws Exception {
        MakerActivity home = screens.open(DmsConstants.accessor.getMarkerActivityUrl());
        // Waiting for a seeded client first makes sure the home has loaded before its link is
        // clicked.
        Backend.await(() -> find(root(home), "孙先生") != null);
        home.findViewById(R.id.tvToMakerRecordList).performClick();
        // Idling lets the click's startActivity run; without it getNextStartedActivity on the next
        // line would find no intent.
        shadowOf(Looper.getMainLooper()).idle();
        MakerClientListActivity clients = screens.start(shadowOf(home).getNextStartedActivity());
        Backend.await(() -> find(root(clients), "周先生") != null);
        return clients;
    }

    @Test
    public void theMakerHomeShowsTheVerifiedStateAndTheLatestClients() throws Exception {
        MakerActivity home = screens.open(DmsConstants.accessor.getMarkerActivityUrl());
        Backend.await(() -> find(root(home), "孙先生") != null);
        // The right text of the loading helper's title bar carries the account's verification
        // state.
        assertEquals("已认证", home.getLoadingHelper().getRightTextView().getText().toString());
        List<String> shown = texts(home.findViewById(R.id.rvMakerList));
        // Checks the relative order of three seeded clients in the home list, the order in which
        // the home shows its latest clients.
        assertTrue(shown.indexOf("李女士") < shown.indexOf("孙先生") && shown.indexOf("孙先生") < shown.indexOf("周先生"));
        // The reward amount is shown with a plus sign and two decimals.
        assertTrue(shown.contains("+200.00"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.twoShare).getVisibility());
    }

    @Test
    public void theMakersPosterIsMadeFromTheDefaultSeed() throws Exception {
        MakerActivity home = screens.open(DmsConstants.accessor.getMarkerActivityUrl());
        Backend.await(() -> find(root(home), "孙先生") != null);
        // The share button starts the poster screen, whose loading sends the poster request to the
        // stub.
        home.findViewById(R.id.shareQrButton).performClick();
        Activity poster = screens.start(shadowOf(home).getNextStartedActivity());
        // Waits for both the stub's posters entry and the poster image, since the image is set
        // only after that request is answered.
        Backend.await(() -> backend.server.state().has("posters")
                && ((android.widget.ImageView) poster.findViewById(R.id.share_poster_pic)).getDrawable() != null);
        // The first poster the stub recorded carries the default seed's name.
        assertEquals("全屋设计服务", backend.server.state().getAsJsonArray("posters").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void anUnverifiedAccountIsSentToTheVerificationWhichComesBackToTheMakerHome() throws Exception {
        // Logs in again as an account that is not verified, replacing the maker login from the
        // @Before method.
        backend.login("sales", "123456");
        MakerActivity home = screens.open(DmsConstants.accessor.getMarkerActivityUrl());
        // For this account the home finishes itself instead of listing clients, and starts the
        // verification screen.
        Backend.await(() -> home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        // The fromWhere extra holds the maker home's canonical class name; the return to the home
        // at the end of this test follows from it.
        assertEquals(MakerActivity.class.getCanonicalName(), next.getStringExtra("fromWhere"));
        DistributionPersonVerifyActivity form = screens.start(next);
        // A click listener on the submit button shows the form has been set up, so filling it
        // starts only after that.
        Backend.await(() -> form.findViewById(R.id.distribution_person_verify_submit).hasOnClickListeners());
        ((EditText) form.findViewById(R.id.distribution_person_name)).setText("王专员");
        ((EditText) form.findViewById(R.id.distribution_person_phone)).setText("13800000002");
        // Requesting a code makes the stub add an sms_sent entry; the code field is filled from
        // that entry, so this step must come first.
        form.findViewById(R.id.distribution_person_get_code).performClick();
        Backend.await(() -> backend.server.state().has("sms_sent"));
        ((EditText) form.findViewById(R.id.distribution_person_code)).setText(
                backend.server.state().getAsJsonArray("sms_sent").get(0).getAsJsonObject().get("code").getAsString());
        ((EditText) form.findViewById(R.id.distribution_person_card_id)).setText("110101199003071234");
        // Hands the picked card images straight to onActivityResult under request codes 1 and 2
        // instead of launching a picker.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("imagePath", "uploads/back.jpg"));
        form.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("imagePath", "uploads/front.jpg"));
        form.findViewById(R.id.distribution_person_verify_submit).performClick();
        // A successful submit shows a PromptDialog; dismissing it is what leads back to the maker
        // home.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof com.almera.dms.view.component.dialog.PromptDialog);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The return to the maker home is read from the application's shadow, not from the form's.
        assertEquals(MakerActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A freshly opened home now shows the verified state, because the stub kept the submitted
        // verification.
        MakerActivity again = screens.open(DmsConstants.accessor.getMarkerActivityUrl());
        Backend.await(() -> "已认证".equals(again.getLoadingHelper().getRightTextView().getText().toString()));
    }

    @Test
    public void theClientsFilterByStatusAndSearchAndARowOpensItsRecord() throws Exception {
        MakerClientListActivity clients = clients();
        // Tapping the filter label shows the status chips in maker_recycler.
        clients.findViewById(R.id.maker_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chips = clients.findViewById(R.id.maker_recycler);
        // Four status chips, with the all chip first.
        assertEquals(List.of("全部", "报备中", "已完成", "已失效"), texts(chips));
        find(chips, "报备中").performClick();
        // The completed client's row disappearing marks the reload for the chosen status as done.
        Backend.await(() -> find(root(clients), "孙先生") == null);
        // The filter label takes the text of the chosen chip.
        assertEquals("报备中", ((TextView) clients.findViewById(R.id.maker_filter)).getText().toString());
        assertTrue(texts(clients.findViewById(R.id.maker_list)).contains("李女士"));

        clients.findViewById(R.id.maker_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back to all statuses so the search below runs over every client.
        find(chips, "全部").performClick();
        Backend.await(() -> find(root(clients), "孙先生") != null);
        ((EditText) clients.findViewById(R.id.maker_edit)).setText("1390000111");
        Backend.await(() -> find(root(clients), "李女士") == null && find(root(clients), "孙先生") != null);

        click(root(clients), "孙先生");
        // Rows open the detail with startActivityForResult, so its intent comes from
        // getNextStartedActivityForResult.
        MakerDetailActivity detail = screens.start(shadowOf(clients).getNextStartedActivityForResult().intent);
        Backend.await(() -> "孙先生".equals(((TextView) detail.findViewById(R.id.maker_detail_name)).getText().toString()));
        assertEquals("已完成", ((TextView) detail.findViewById(R.id.maker_detail_state)).getText().toString());
        assertEquals("付费预约", ((TextView) detail.findViewById(R.id.maker_detail_from)).getText().toString());
        assertEquals("￥200.00", ((TextView) detail.findViewById(R.id.maker_detail_award)).getText().toString());
        // The action buttons stay hidden for a completed record.
        assertEquals(View.GONE, detail.findViewById(R.id.button_lin).getVisibility());
    }

    @Test
    public void deletingAReportedClientRemovesItAndAnExpiredOneShowsWhenItClosed() throws Exception {
        MakerClientListActivity clients = clients();
        click(root(clients), "周先生");
        MakerDetailActivity expired = screens.start(shadowOf(clients).getNextStartedActivityForResult().intent);
        Backend.await(() -> "已失效".equals(((TextView) expired.findViewById(R.id.maker_detail_state)).getText().toString()));
        // An expired record's close-time field joins the closer's name and the closing time with a
        // full-width comma.
        assertEquals("张经理，2026-12-01 09:00:00", ((TextView) expired.findViewById(R.id.maker_detail_close_time)).getText().toString());
        assertEquals(View.GONE, expired.findViewById(R.id.button_lin).getVisibility());

        click(root(clients), "李女士");
        MakerDetailActivity draft = screens.start(shadowOf(clients).getNextStartedActivityForResult().intent);
        // The action buttons become visible for the reported record once its detail has loaded.
        Backend.await(() -> draft.findViewById(R.id.button_lin).getVisibility() == View.VISIBLE);
        draft.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete first asks for confirmation; the dialog's positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        Backend.await(() -> draft.isFinishing());
        // The detail's result is passed to the list by hand through receiveResult; that result
        // makes the list reload without the deleted client.
        shadowOf(clients).receiveResult(draft.getIntent(), shadowOf(draft).getResultCode(), shadowOf(draft).getResultIntent());
        Backend.await(() -> find(root(clients), "李女士") == null && find(root(clients), "孙先生") != null);
        JsonArray records = backend.server.state().getAsJsonArray("maker_records");
        // The stub no longer holds record M2, leaving three records.
        assertNull(com.almera.dms.stub.Replies.find(records, "record_id", "M2"));
        assertEquals(3, records.size());
    }

    @Test
    public void theExclusivePromotionListsAndSearchesDistributorsAndOpensTheirClients() throws Exception {
        MakerPopularizeActivity promotion = screens.open(DmsConstants.accessor.getMarkerPopularizeActivityUrl());
        Backend.await(() -> find(root(promotion), "钱创客") != null);
        // Distributor rows show their number behind a label prefix.
        assertTrue(texts(root(promotion)).contains("编号：D3"));
        ((EditText) promotion.findViewById(R.id.maker_popularize_edit)).setText("钱");
        // A single character of a name is enough for the search to narrow the list.
        Backend.await(() -> find(root(promotion), "赵分销") == null);
        // The promotion's share object carries the mini program org id taken from the stub's
        // reply.
        assertEquals("gh_maker", promotion.share.getWxa_org_id());

        click(root(promotion), "钱创客");
        MakerClientListActivity clients = screens.start(shadowOf(promotion).getNextStartedActivity());
        Backend.await(() -> find(root(clients), "吴女士") != null);
        // The client list opened from a distributor row is titled with that distributor's name.
        assertEquals("钱创客报备客户", clients.getLoadingHelper().getTitleView().getText().toString());
        // The list holds only that distributor's clients, none of the logged-in maker's.
        assertFalse(texts(root(clients)).contains("孙先生"));
    }
}
