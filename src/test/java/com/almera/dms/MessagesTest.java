/*
 * Covers the dealer's messages: the message tab with its system and typed lists, the message
 * search, and the message board chat. Tests that need pushes start a local websocket server and
 * attach it to the stub. socket() must run after a screen has asked the app to start
 * WebSocketService, because it builds the service from that pending start intent and waits for its
 * subscription. Chat tests send through the real input, album and goods result, then read the
 * stub's board_messages to see what was saved. No Screens rule is used here; screens open through
 * OrdersTest helpers and Robolectric.
 */
package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.core.avatar.AvatarActivity;
import com.almera.dms.service.WebSocketService;
import com.almera.dms.stub.WebSocketStandIn;
import com.almera.dms.view.activity.MainActivity;
import com.almera.dms.view.activity.SearchActivity;
import com.almera.dms.view.activity.message.MessageBoardDetailActivity;
import com.almera.dms.view.activity.message.MessageFragment;
import com.almera.dms.view.activity.message.SystemMessageActivity;
import com.almera.dms.view.activity.message.TypeMessagesActivity;
import com.almera.dms.view.component.MessageItem;
import com.almera.dms.view.component.TabBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.almera.dms.MainScreenTest.clickRow;
import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the system and typed message lists from the message tab, the message search, and the message board
 * chat (sending text, pictures and goods; messages pushed over the websocket).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {
    /**
     * Stubbed server holding the seeded boards, messages and unread counts.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    /**
     * Waits until some view under the activity shows the text.
     */
    private static void shows(Activity a, String text) throws InterruptedException {
        Backend.await(() -> find(root(a), text) != null);
    }

    /** The websocket stand-in, with the app's service subscribed to it as the first screen starts it. */
    private WebSocketStandIn socket() throws Exception {
        // Starts a WebSocketStandIn on its default port and attaches it to the stub, so messages
        // added on the stub's side are pushed through it.
        WebSocketStandIn socket = new WebSocketStandIn(WebSocketStandIn.DEFAULT_PORT).startAndWait();
        backend.server.attachWebSocket(socket);
        // The service start the app asked for is read back and created through Robolectric; its
        // creation connects and subscribes.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(WebSocketService.class, started).create();
        // Fails unless the service subscribes for admin 1001 within five seconds.
        assertTrue(socket.awaitSubscribed("1001", 5000));
        return socket;
    }

    private JsonObject lastBoardMessage() {
        JsonArray all = backend.server.state().getAsJsonArray("board_messages");
        // The newest stored board message; with no stored messages get throws.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private MessageBoardDetailActivity chat() throws Exception {
        // Opens the chat for customer 501 and admin 1001 by deep link, then waits for a seeded
        // message and the customer's name so the chat has loaded.
        MessageBoardDetailActivity chat = OrdersTest.open("dms://messageBoard/detail?customerId=501&&admin_id=1001");
        shows(chat, "什么时候能送货？");
        shows(chat, "李女士");
        return chat;
    }

    @Test
    public void systemAndTypedMessagesShowTheSeededOnesAndReadingLowersTheBadge() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebSocketStandIn socket = socket();
        try {
            // The fourth tab is the message tab; its badge shows the unread count.
            TextView badge = ((TabBarLayout) main.findViewById(R.id.tab_bar)).getChildAt(3).findViewById(R.id.main_bottom_tab_badge);
            // Seven unread messages are seeded.
            Backend.await(() -> "7".equals(badge.getText().toString()));
            ((TabBarLayout) main.findViewById(R.id.tab_bar)).getChildAt(3).performClick();
            shows(main, "系统通知");
            View header = find(root(main), "系统通知");
            while (!(header instanceof MessageItem)) header = (View) header.getParent();
            header.performClick();
            SystemMessageActivity groups = OrdersTest.started(shadowOf(main).getNextStartedActivity());
            shows(groups, "系统升级通知");
            shows(groups, "订单消息");

            clickRow(find(root(groups), "订单消息"));
            TypeMessagesActivity typed = OrdersTest.started(shadowOf(groups).getNextStartedActivity());
            shows(typed, "订单已付款");
            shows(typed, "订单100006已确认收货");
            // Opening the typed list marks its messages read, so the badge falls from seven to
            // five.
            Backend.await(() -> "5".equals(badge.getText().toString()));
        } finally {
            // The server is stopped even when a wait fails.
            socket.stopQuietly();
        }
    }

    @Test
    public void messageSearchFromTheTabFindsBoardsByNameAndOpensTheChat() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabBarLayout) main.findViewById(R.id.tab_bar)).getChildAt(3).performClick();
        shows(main, "系统通知");
        // The search button belongs to the MessageFragment's view, so that fragment is found among
        // the activity's fragments.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MessageFragment) page.getView().findViewById(R.id.right_menu).performClick();
        }
        SearchActivity search = OrdersTest.started(shadowOf(main).getNextStartedActivity());
        EditText input = search.findViewById(R.id.search_input);
        input.setText("王");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.search_recycler);
        // Exactly one board matches the search.
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        clickRow(find(root(search), "王先生"));
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(MessageBoardDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens for the matching customer's id.
        assertEquals("502", chat.getStringExtra("customerId"));
    }

    @Test
    public void aSentTextIsStoredAndShownAndAnEmptyOneIsNotSent() throws Exception {
        MessageBoardDetailActivity chat = chat();
        EditText input = chat.findViewById(R.id.chat_input);
        input.setText("   ");
        // A blank text is rejected with a toast before any request, so the stub counts no save.
        input.onEditorAction(EditorInfo.IME_NULL);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.requestCount("save_board_message"));

        input.setText("明天上午送到");
        input.onEditorAction(EditorInfo.IME_NULL);
        // The input is cleared once the text has been sent.
        Backend.await(() -> input.getText().length() == 0);
        assertEquals("明天上午送到", lastBoardMessage().get("content").getAsString());
        assertEquals(1, lastBoardMessage().get("reply").getAsInt());
        shows(chat, "明天上午送到");
    }

    @Test
    public void aMessageForThatCustomerArrivesOverTheWebsocket() throws Exception {
        MessageBoardDetailActivity chat = chat();
        WebSocketStandIn socket = socket();
        try {
            // A message added on the stub's side for this customer and admin reaches the open chat
            // over the socket.
            backend.server.addBoardMessage("501", "1001", "颜色可以换吗？");
            shows(chat, "颜色可以换吗？");
        } finally {
            socket.stopQuietly();
        }
    }

    @Test
    public void aPictureAndAGoodsCardAreSent() throws Exception {
        MessageBoardDetailActivity chat = chat();
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 800 by 400 PNG is written so that the saved picture's width can be checked.
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.take_album).performClick();
        AvatarActivity album = OrdersTest.started(shadowOf(chat).getNextStartedActivity());
        // The album screen asks another activity for a picture; answering that request with the
        // file's Uri delivers the pick.
        Intent request = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Backend.await(() -> backend.server.requestCount("save_board_message") == 1);
        JsonObject sent = lastBoardMessage();
        assertEquals("I", sent.get("content_type").getAsString());
        assertEquals(800, sent.getAsJsonObject("pic").get("width").getAsInt());

        // the goods picker (promotions) answers a SKU
        Intent result = new Intent().putExtra("select_sku", "{\"sku_id\":\"S1007\",\"name\":\"岩板茶几\",\"price\":\"1299.00\"}");
        // Delivers the goods picker's result straight to onActivityResult with its request code.
        chat.onActivityResult(1049, Activity.RESULT_OK, result);
        Backend.await(() -> backend.server.requestCount("save_board_message") == 2);
        assertEquals("S1007", lastBoardMessage().get("sku_id").getAsString());
        shows(chat, "岩板茶几");
        // The goods card shows the name and the price behind a yuan sign.
        shows(chat, "￥1299.00");
    }
}
