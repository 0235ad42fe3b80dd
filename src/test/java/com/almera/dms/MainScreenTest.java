/*
 * Robolectric tests that drive MainActivity after a login made before each test, with the Backend
 * rule's server answering every request and recording how often each endpoint was asked for.
 * start() builds the screen and waits until the home and message-count requests were made and the
 * home figures are laid out, so each test can change the server's JSON state first and start
 * after. The static helpers walk the window's view tree depth first and only see shown views.
 * MaterialLibraryTest and SettingsTest import find and root from here. Tabs are picked by their
 * index on the tab bar, and expected values are counted from the server state rather than written
 * in.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.service.WebSocketService;
import com.almera.dms.stub.WebSocketStandIn;
import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.MainActivity;
import com.almera.dms.view.activity.WebActivity;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.view.component.HomeFilterView;
import com.almera.dms.view.component.TabBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after login: its five tabs against the seeded stand-in, the home menu, badges and the update check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MainScreenTest {
    /**
     * Backend gives each test its server, its request counts and its JSON state, and the login
     * used in openMain.
     */
    @Rule
    public Backend backend = new Backend();
    /**
     * Screens starts screens from captured intents: the home test uses it to see whether a
     * module's screen finishes right away.
     */
    @Rule
    public Screens screens = new Screens();
    /**
     * Set by start() and read by root(), so the helpers that search root() need start() to have
     * run.
     */
    private MainActivity main;

    /**
     * Only the login happens here; start() is left to each test so that orders and update tests
     * can edit the server state before the screen loads it.
     */
    @Before
    public void openMain() throws Exception {
        backend.login("dealer", "123456");
    }

    private MainActivity start() throws Exception {
        // setup() takes the activity through create, start and resume, which sends the home and
        // count requests.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both requests must have gone out; the next wait then covers their answers reaching the
        // views.
        Backend.await(() -> backend.server.requestCount("home") > 0 && backend.server.requestCount("get_msg_num") > 0);
        // find only matches shown views, so this waits for the home figures to be laid out.
        // Without it, the tests' first finds could run before the response arrives.
        Backend.await(() -> find(root(), "收入(元)") != null);
        return main;
    }

    private View root() {
        return root(main);
    }

    /**
     * The decor view is the root of the activity's window, so searches from it cover its whole
     * content, but not dialogs or popups, which have their own windows.
     */
    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /**
     * Texts come in the same depth-first order as all(..., TextView.class), so an index found here
     * picks the matching view there, which the home test and pickMenu rely on.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView t : all(view, TextView.class, new ArrayList<>())) out.add(t.getText().toString());
        return out;
    }

    /**
     * Depth first, exact text equality, first shown match wins; null when nothing matches. isShown
     * also needs every ancestor visible, so text in a hidden subtree is never found.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects into the given list and returns it. A hidden group is still walked, but none of its
     * children pass isShown, so it adds nothing.
     */
    static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view) && view.isShown()) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    /** The list row that holds the view. */
    static View row(View inRow) {
        // Precondition: the view must sit inside a RecyclerView. The climb stops at the list's
        // direct child, and outside a list it reaches a parent that is not a View and the cast
        // fails.
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Clicks the list row that holds the view, as a finger on the row would. */
    static void clickRow(View inRow) {
        row(inRow).performClick();
    }

    /** Opens the popup menu of the row showing the text with the row's menu button: the menu's list of entries. */
    static ListView openMenu(View in, String text, int menuButton) {
        // The button is looked up inside the row, so rows that use the same button id do not
        // clash. The idle lets the popup show before the latest popup window is read.
        row(find(in, text)).findViewById(menuButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_list);
    }

    /** Taps the entry of an open popup menu. */
    static void pickMenu(ListView menu, String entry) {
        // The index among shown texts is used as the adapter position. This matches only while
        // each entry shows one text. An absent entry gives -1, and getView then fails.
        int position = texts(menu).indexOf(entry);
        // performItemClick hands the built view to the list's item listener, as a tap would; the
        // idle then runs the work it posts.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the popup menu of the row showing the text and taps the entry. */
    static void menu(View in, String text, int menuButton, String entry) {
        pickMenu(openMenu(in, text, menuButton), entry);
    }

    /**
     * Tab indexes used below: 1 loads customers, 2 orders, 3 message groups, 4 the account
     * (my_home).
     */
    private void selectTab(int index) {
        ((TabBarLayout) main.findViewById(R.id.tab_bar)).getChildAt(index).performClick();
    }

    /** The shown list of that id, once it holds rows. */
    private RecyclerView listOf(int recyclerId) throws InterruptedException {
        // A one-element array because the lambda can only capture effectively final locals.
        RecyclerView[] shown = new RecyclerView[1];
        Backend.await(() -> {
            for (RecyclerView list : all(root(), RecyclerView.class, new ArrayList<>())) {
                // Only a list with that id whose adapter already holds data counts; the cast
                // assumes every shown list uses a BaseQuickAdapter.
                if (list.getId() == recyclerId && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0) shown[0] = list;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void homeShowsTheSeededStatsAndEveryModuleOpensItsScreen() throws Exception {
        start();
        assertNotNull(find(root(), "今日订单"));
        assertNotNull(find(root(), "客户数"));
        assertNotNull(find(root(), "14"));
        List<String> failed = new ArrayList<>();
        // Every module in the server state is tried, and failures are collected rather than
        // thrown, so one run names all the modules that fail.
        for (JsonElement module : backend.server.state().getAsJsonArray("modules")) {
            String title = module.getAsJsonObject().get("title").getAsString();
            try {
                List<String> texts = texts(root());
                // the module, not its category's title of the same name
                clickRow(all(root(), TextView.class, new ArrayList<>()).get(texts.lastIndexOf(title)));
                // A module either starts a screen or shows a prompt dialog.
                Intent page = shadowOf(main).getNextStartedActivity();
                Dialog prompt = ShadowDialog.getLatestDialog();
                // A started page fails if Screens finds it finishing at once. With no page, the
                // module fails unless a dialog is showing.
                if (page == null ? prompt == null || !prompt.isShowing() : screens.start(page).isFinishing()) failed.add(title);
                // Dismissed here so a later module cannot pass on this dialog: getLatestDialog
                // still returns it, but isShowing becomes false.
                if (prompt != null) prompt.dismiss();
            } catch (Throwable e) {
                failed.add(title + ": " + e);
            }
        }
        // Comparing with an empty list makes the failure message list every failed title.
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void aWebModuleOpensItsPageWithTheSession() throws Exception {
        start();
        clickRow(find(root(), "公告"));
        Intent web = shadowOf(main).getNextStartedActivity();
        // The web module goes to WebActivity rather than a native screen.
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The idle runs the page load the activity posts, so the WebView's last loaded URL is set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WebView view = page.findViewById(R.id.wv);
        // Expected URL: the server base, the notice page path, then the session stored at login as
        // the sessid parameter.
        assertEquals(backend.server.getBaseUrl() + "web/notice.html?sessid=" + UserSession.getSession(), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        start();
        // The first press only warns with a toast; the screen stays.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次，退出应用", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void managementAccountGetsThePromptInsteadOfDistribution() throws Exception {
        start();
        clickRow(find(root(), "客户分销"));
        // No screen is started for this account; the dialog below is what the click produces.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(find(prompt.getWindow().getDecorView(), "您的账户为管理账户，无法认证为分销员。"));
    }

    @Test
    public void customersTabPagesAndFilters() throws Exception {
        start();
        selectTab(1);
        // Tab 1 is the customer list; listOf waits for its first page.
        RecyclerView list = listOf(R.id.recycler_view);
        BaseQuickAdapter<?, ?> customers = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the list end loads the next page, 10 a page
        list.scrollToPosition(customers.getItemCount() - 1);
        // With 14 customers in the state, the first page gives 10 and the load at the list end
        // gives 4, which is why exactly two list_customer requests are expected.
        Backend.await(() -> customers.getData().size() == 14);
        assertEquals(2, backend.server.requestCount("list_customer"));
        // Back at the top, idled, before the filter view is searched among the shown views.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // a filter option from the stand-in's categories narrows the list
        HomeFilterView filter = all(root(), HomeFilterView.class, new ArrayList<>()).get(0);
        filter.getChildAt(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Idling lays out the popup content so find can see the option as shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View option = find(popup.getContentView(), "意向客户");
        option.performClick();
        // A third request must have been made and fewer than 10 rows shown, which means the
        // filtered answer has replaced the first page.
        Backend.await(() -> backend.server.requestCount("list_customer") >= 3 && customers.getData().size() < 10);
        // The expected count comes from the state's customers of type "I", so the test follows the
        // seed. It must stay under 10 to pass the wait above.
        int intended = 0;
        for (JsonElement customer : backend.server.state().getAsJsonArray("customers")) {
            if ("I".equals(customer.getAsJsonObject().get("customer_type").getAsString())) intended++;
        }
        assertEquals(intended, customers.getData().size());
    }

    @Test
    public void ordersTabPagesToTheEndAndShowsTheEmptyView() throws Exception {
        // no cancelled orders in this seed
        com.google.gson.JsonArray orders = backend.server.state().getAsJsonArray("orders");
        // Removing from the end keeps the indexes of the entries not yet checked valid.
        for (int i = orders.size() - 1; i >= 0; i--) {
            if ("C".equals(orders.get(i).getAsJsonObject().get("order_status").getAsString())) orders.remove(i);
        }
        // total is taken after the removal, so it counts only the orders the list can show.
        int total = orders.size();
        start();
        selectTab(2);
        RecyclerView list = listOf(R.id.r_v_order);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page is 10 orders, and the state's first order is among them.
        assertEquals(10, adapter.getData().size());
        assertNotNull(find(root(), "订单编号:" + orders.get(0).getAsJsonObject().get("order_id").getAsString()));
        list.scrollToPosition(adapter.getItemCount() - 1);
        Backend.await(() -> adapter.getData().size() == total);
        // past the last page nothing more is asked for
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, backend.server.requestCount("list_order"));

        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        HomeFilterView filter = all(root(), HomeFilterView.class, new ArrayList<>()).get(0);
        filter.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With every "C" order removed, the cancelled filter returns nothing and the list shows
        // its empty view.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "已取消").performClick();
        Backend.await(() -> adapter.getData().isEmpty());
        assertNotNull(find(root(), main.getString(R.string.order_empty)));
    }

    @Test
    public void messagesAndMyTabsShowTheirData() throws Exception {
        start();
        selectTab(3);
        // Tab 3 asks for the message groups; the wait covers both the request and the rows being
        // shown.
        Backend.await(() -> backend.server.requestCount("list_message_group") > 0 && find(root(), "系统通知") != null);
        assertNotNull(find(root(), "李女士"));
        selectTab(4);
        // Tab 4 loads my_home and shows the account's name.
        Backend.await(() -> backend.server.requestCount("my_home") > 0 && find(root(), "张经理") != null);
    }

    @Test
    public void unreadCountsShowOnTheTabsAndFollowTheWebsocket() throws Exception {
        // The socket server is started first and attached to the backend, so its messages can
        // reach the app through it.
        WebSocketStandIn socket = new WebSocketStandIn(WebSocketStandIn.DEFAULT_PORT).startAndWait();
        backend.server.attachWebSocket(socket);
        try {
            start();
            // The unread count is a number badge on tab 3, while tab 1 only shows a dot.
            TextView badge = ((TabBarLayout) main.findViewById(R.id.tab_bar)).getChildAt(3).findViewById(R.id.main_bottom_tab_badge);
            View dot = ((TabBarLayout) main.findViewById(R.id.tab_bar)).getChildAt(1).findViewById(R.id.main_bottom_tab_dot);
            // 7 is the unread count from the seeded state after start.
            Backend.await(() -> "7".equals(badge.getText().toString()) && dot.getVisibility() == View.VISIBLE);

            // the service as BaseActivity starts it
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals("servce_websocket", started.getAction());
            // create() runs only the service's onCreate, which is enough for it to subscribe on
            // the socket.
            Robolectric.buildService(WebSocketService.class, started).create();
            // Waits up to 5000 for the subscription of user 1001 before a message is pushed, so
            // the push is not lost.
            assertTrue(socket.awaitSubscribed("1001", 5000));
            backend.server.addBoardMessage("501", "1001", "在吗？");
            // One new board message for 1001 moves the badge from 7 to 8.
            Backend.await(() -> "8".equals(badge.getText().toString()));
        } finally {
            // Stopped even when an assertion fails, so the next test can use the same port.
            socket.stopQuietly();
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogTheSameDoesNot() throws Exception {
        start();
        // The edition check must have answered before the absence of a dialog means anything.
        Backend.await(() -> backend.server.requestCount("get_latest_edition") > 0);
        assertNull(ShadowDialog.getLatestDialog());
        // The first screen is finished before the second start() replaces main.
        main.finish();

        // With version 1939 stored, the new screen's check must show the update dialog.
        backend.server.state().getAsJsonObject("app").addProperty("version", 1939);
        start();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theUpdatesProgressShowsForALargeDownload() throws Exception {
        backend.server.state().getAsJsonObject("app").addProperty("version", 1939);
        // The APK URL points at the server, so the confirm button queues a download that the
        // shadow manager records.
        backend.server.state().getAsJsonObject("app").addProperty("url", backend.server.getBaseUrl() + "static/dms.apk");
        start();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // Confirming queues the download through the system DownloadManager.
        update.findViewById(R.id.dialog_update_confirm).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = null;
        // Request ids are scanned from 0 upward until the first recorded request.
        for (long id = 0; request == null; id++) {
            request = shadowOf(downloads).getRequest(id);
        }
        // 15 MB of 30: a hundred times 15 MB is more than an int holds
        shadowOf(request).setTotalSize(30_000_000L);
        shadowOf(request).setBytesSoFar(15_000_000L);
        // The change on the downloads content URI is what the progress reading follows, and the
        // idle delivers it.
        main.getContentResolver().notifyChange(Uri.parse("content://downloads/"), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 15,000,000 of 30,000,000 bytes times 100 gives 50.
        assertEquals(50, ((ProgressBar) update.findViewById(R.id.dialog_update_progress)).getProgress());
    }
}
