package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.almera.dms.core.avatar.AvatarActivity;
import com.almera.dms.service.WebSocketService;
import com.almera.dms.stub.Replies;
import com.almera.dms.stub.WebSocketStandIn;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.home.live.LiveActivity;
import com.almera.dms.view.activity.home.AddPackGoodActivity;
import com.almera.dms.view.activity.home.live.LiveAddProductActivity;
import com.almera.dms.view.activity.home.live.LiveCreateActivity;
import com.almera.dms.view.activity.home.live.LiveListActivity;
import com.almera.dms.viewmodel.live.LiveViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.menu;
import static com.almera.dms.MainScreenTest.root;
import static com.almera.dms.MainScreenTest.row;
import static com.almera.dms.MainScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live selling: the live list of the home menu, creating a live with its goods, and the live room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LiveTest {
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
    }

    private static void idle() {
        // Runs the main looper's queued tasks, so posted work such as dialogs and delivered
        // results has happened before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject live(String videoId) {
        // Null once the live is deleted from the server, as the delete test checks.
        return Replies.find(backend.server.state().getAsJsonArray("live_videos"), "video_id", videoId);
    }

    /** The live list as the home menu opens it, once its lives show. */
    private LiveListActivity list() throws Exception {
        LiveListActivity list = screens.fromHomeMenu("直播");
        // Waits for a seeded live's title, since the list loads asynchronously.
        Backend.await(() -> find(root(list), "沙发专场") != null);
        return list;
    }

    /** The input of the create form's row with that hint. */
    private static android.widget.EditText field(View in, String hint) {
        for (android.widget.EditText e : MainScreenTest.all(in, android.widget.EditText.class, new java.util.ArrayList<>())) {
            // The first input whose hint equals the text is returned; null when no input has that
            // hint.
            if (e.getHint() != null && hint.equals(e.getHint().toString())) return e;
        }
        return null;
    }

    /** Starts the screen the activity asked for with a result, answers it with what the test does there. */
    private <T extends Activity> T forResult(Activity from) throws Exception {
        // Only peeks at the request, leaving it queued; answer later takes it from the same
        // activity, so forResult must come before answer.
        return screens.start(shadowOf(from).peekNextStartedActivityForResult().intent);
    }

    private static void answer(Activity from, Intent result) {
        // Takes the queued request off the activity and delivers RESULT_OK with the data, then
        // idles so the handler has run.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        idle();
    }


    @Test
    public void theListShowsTheLivesByStateAndDeletesOneNotStarted() throws Exception {
        LiveListActivity list = list();
        View rows = list.findViewById(R.id.recycler_view);
        // The row's action shows the state: not started "开启直播", started "继续直播", ended "直播结束"; 灯具清仓
        // is not listed at all.
        assertTrue(texts(row(find(rows, "沙发专场"))).contains("开启直播"));
        assertTrue(texts(row(find(rows, "餐厅好物"))).contains("继续直播"));
        assertTrue(texts(row(find(rows, "卧室焕新"))).contains("直播结束"));
        assertNull(find(rows, "灯具清仓"));
        // A started live has no "more" menu; the not-started one uses it to delete.
        assertFalse(row(find(rows, "餐厅好物")).findViewById(R.id.more).isShown());

        menu(rows, "沙发专场", R.id.more, "删除");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Deletion removes the live from the server and then from the list, while live 2 stays.
        Backend.await(() -> live("1") == null && find(root(list), "沙发专场") == null);
        assertNotNull(live("2"));
    }
    @Test
    public void aLiveCreatedWithACoverAndPickedGoodsIsStoredAndListed() throws Exception {
        LiveListActivity list = list();
        list.findViewById(R.id.bottom_button).findViewById(R.id.button).performClick();
        LiveCreateActivity create = screens.start(shadowOf(list).getNextStartedActivity());
        View form = root(create);
        field(form, "请输入直播标题").setText("新品首发");
        field(form, "请选择直播间").performClick();
        idle();
        ListView rooms = MainScreenTest.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, new java.util.ArrayList<>()).get(0);
        int room = texts(rooms).indexOf("新品直播间");
        // The room is picked by its label's position in the list, not by a fixed index.
        rooms.performItemClick(rooms.getChildAt(room), room, room);
        assertEquals("新品直播间", field(form, "请选择直播间").getText().toString());

        // the cover, picked in the album and uploaded
        File picture = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cover's picker is the view right after the "*直播封面" label in the same row.
        View coverLabel = find(form, "*直播封面");
        ViewGroup coverRow = (ViewGroup) coverLabel.getParent();
        coverRow.getChildAt(coverRow.indexOfChild(coverLabel) + 1).performClick();
        AvatarActivity album = screens.start(shadowOf(create).getNextStartedActivity());
        // The album screen starts its own picker for a result; answering it with the file's URI
        // feeds the chosen image back.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Exactly one upload is made for the cover.
        Backend.await(() -> backend.server.requestCount("upload_file") == 1);
        idle();

        // the goods: the live's goods page, its add cell opens the SKU picker
        field(form, "请添加直播商品").performClick();
        idle();
        LiveAddProductActivity goods = forResult(create);
        RecyclerView grid = goods.findViewById(R.id.live_product_add_list);
        idle();
        // Cell 0 of the goods grid is the add cell, which opens the SKU picker for a result.
        grid.getChildAt(0).performClick();
        AddPackGoodActivity picker = forResult(goods);
        RecyclerView skus = picker.findViewById(R.id.good_recycler);
        Backend.await(() -> find(skus, "实木床") != null);
        for (String name : new String[]{"实木床", "北欧餐桌"}) {
            View row = find(skus, name);
            while (row.getParent() != skus) row = (View) row.getParent();
            GoodsTest.tap(skus, row);
        }
        picker.findViewById(R.id.confirm_view).performClick();
        answer(goods, shadowOf(picker).getResultIntent());
        // Three cells: the add cell and the two picked goods.
        assertEquals(3, grid.getAdapter().getItemCount());
        // right_menu confirms the goods and returns them to the create form.
        goods.findViewById(R.id.right_menu).performClick();
        answer(create, shadowOf(goods).getResultIntent());
        assertEquals("已添加2件商品", field(form, "请添加直播商品").getText().toString());

        find(form, "保存").performClick();
        Backend.await(create::isFinishing);
        JsonObject saved = com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("live_videos"), "name", "新品首发");
        // The picked room 新品直播间 is saved under its id R2, with both goods and the uploaded cover.
        assertEquals("R2", saved.get("room_id").getAsString());
        assertEquals(2, saved.getAsJsonArray("goods").size());
        assertTrue(saved.get("wxa_share_pic").getAsString().contains("/uploads/"));
        // The list does not reload by itself here; onRefresh is called so the saved live appears.
        list.onRefresh();
        Backend.await(() -> find(root(list), "新品首发") != null);
    }
    @Test
    public void aLiveStartedWalksTheRoomAndItsChatAndViewersComeOverTheLiveSocket() throws Exception {
        // Live 1 gets a begin time of the current moment, in the yyyy-MM-dd HH:mm:ss form.
        live("1").addProperty("begin_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date()));
        WebSocketStandIn socket = new WebSocketStandIn(WebSocketStandIn.DEFAULT_PORT).startAndWait();
        backend.server.attachWebSocket(socket);
        // isLivingImmediate=false opens the room in preview, waiting for the start button; openUrl
        // only starts the activity, which the controller then builds from that intent.
        NavigationUtils.openUrl("dms://live/live?videoId=1&isLivingImmediate=false", RuntimeEnvironment.getApplication());
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        org.java_websocket.client.WebSocketClient viewer = null;
        try {
            LiveActivity room = screen.get();
            // Robolectric does not run started services itself, so the service is created from the
            // intent the room started, and then joins room R1.
            Robolectric.buildService(WebSocketService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
            Backend.await(() -> socket.roomSize("R1") == 1);
            SurfaceView surface = room.findViewById(R.id.surface_view);
            // The fake surface never calls its callbacks, so each is told the surface exists; this
            // starts the pusher's preview.
            for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
            AlivcLivePusher pusher = AlivcLivePusher.latest();
            assertEquals(AlivcLivePushStats.PREVIEWED, pusher.getCurrentStatus());

            find(root(room), "开始直播").performClick();
            // Moves the main looper's clock on seven seconds so the start's delayed work runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
            Backend.await(() -> pusher.getCurrentStatus() == AlivcLivePushStats.PUSHING);
            // The push URL goes to the local host under live/L1 with an auth_key query.
            assertTrue(pusher.getPushUrl().startsWith("rtmp://127.0.0.1/live/L1?auth_key="));
            // Once pushing the live is stored as status O and on air, and the "结束" button shows.
            assertEquals("O", live("1").get("status").getAsString());
            assertTrue(live("1").get("on_air").getAsBoolean());
            assertNotNull(find(root(room), "结束"));

            // Going to the background pauses the pusher, and coming back pushes again.
            screen.pause().stop();
            assertEquals(AlivcLivePushStats.PAUSED, pusher.getCurrentStatus());
            screen.restart().start().resume();
            assertEquals(AlivcLivePushStats.PUSHING, pusher.getCurrentStatus());

            // a viewer comes in and talks: the room shows the line and two viewers
            viewer = new org.java_websocket.client.WebSocketClient(new java.net.URI(socket.url())) {
                @Override public void onOpen(org.java_websocket.handshake.ServerHandshake h) { }
                @Override public void onMessage(String message) { }
                @Override public void onClose(int code, String reason, boolean remote) { }
                @Override public void onError(Exception ex) { }
            };
            assertTrue(viewer.connectBlocking());
            // A viewer joins R1 with room_in, then talks with room_talk; the room shows
            // "name:text" and the viewer count 2.
            viewer.send("{\"cmd\":\"room_in\",\"data\":{\"room\":\"R1\",\"code\":\"\"},\"user\":{\"user_id\":\"u9\",\"name\":\"小王\"}}");
            viewer.send("{\"cmd\":\"room_talk\",\"data\":{\"room\":\"R1\",\"text\":\"沙发有现货吗\"},\"user\":{\"user_id\":\"u9\",\"name\":\"小王\"}}");
            Backend.await(() -> find(root(room), "小王:沙发有现货吗") != null);
            Backend.await(() -> find(root(room), "2") != null);

            find(root(room), "结束").performClick();
            idle();
            // "终止直播" ends the live: status E with the view count 2 kept.
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "终止直播").performClick();
            Backend.await(room::isFinishing);
            assertEquals("E", live("1").get("status").getAsString());
            assertEquals(2, live("1").get("view_num").getAsInt());
        } finally {
            // The viewer is closed, the room destroyed and the socket stopped, even on failure, so
            // the next test can bind the same port.
            if (viewer != null) viewer.closeBlocking();
            screen.pause().stop().destroy();
            socket.stopQuietly();
        }
    }
    @Test
    public void beforeTheLiveStartsItsRoomIsLeftWithTheExitButton() throws Exception {
        NavigationUtils.openUrl("dms://live/live?videoId=1&isLivingImmediate=false", RuntimeEnvironment.getApplication());
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            // With no live started, the exit button finishes the room at once.
            find(root(screen.get()), "退出").performClick();
            assertTrue(screen.get().isFinishing());
        } finally {
            screen.pause().stop().destroy();
        }
    }
    /** The room of a started live as the list's "继续直播" opens it, pushing again with the live socket joined. */
    private ActivityController<LiveActivity> onAir(WebSocketStandIn socket, String videoId) throws Exception {
        // isLivingImmediate=true opens the room pushing again at once, without the start button.
        NavigationUtils.openUrl("dms://live/live?videoId=" + videoId + "&isLivingImmediate=true", RuntimeEnvironment.getApplication());
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().start();
        SurfaceView surface = screen.get().findViewById(R.id.surface_view);
        // The surface is reported created after start and before resume, the order this helper
        // keeps.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        screen.resume().visible();
        Robolectric.buildService(WebSocketService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        // Returns only once the newest pusher is pushing and the socket has the room joined.
        Backend.await(() -> AlivcLivePusher.latest().getCurrentStatus() == AlivcLivePushStats.PUSHING && socket.roomSize("R1") == 1);
        return screen;
    }

    @Test
    public void goodsImportedDuringTheLiveGoOnShowAndLeavingForNowKeepsTheLive() throws Exception {
        WebSocketStandIn socket = new WebSocketStandIn(WebSocketStandIn.DEFAULT_PORT).startAndWait();
        backend.server.attachWebSocket(socket);
        ActivityController<LiveActivity> screen = onAir(socket, "2");
        try {
            LiveActivity room = screen.get();
            Backend.await(() -> find(root(room), "导入商品") != null);
            ((View) find(root(room), "导入商品").getParent()).performClick();
            Backend.await(() -> find(root(room), "床头柜") != null);
            // the goods off the shelf can't go on show; the one picked does
            MainScreenTest.clickRow(find(root(room), "床头柜"));
            RecyclerView goods = room.getWindow().getDecorView().findViewById(R.id.live_import_product_list);
            goods.getChildAt(1).performClick();
            find(root(room), "添加到直播间").performClick();
            Backend.await(() -> backend.server.requestCount("living_product_upload") == 1);
            JsonArray lines = live("2").getAsJsonArray("goods");
            // Only the picked line is marked uploaded ("1"); the off-shelf line keeps "0".
            assertEquals("1", lines.get(1).getAsJsonObject().get("upload").getAsString());
            assertEquals("0", lines.get(2).getAsJsonObject().get("upload").getAsString());
            // The import list closes once the goods are added.
            Backend.await(() -> room.findViewById(R.id.live_import_product_list) == null);

            // leaving for now keeps the live going on for later, with its time on air
            find(root(room), "结束").performClick();
            idle();
            // "暂时退出" keeps the live for later: status stays O, it goes off air, and its duration
            // is at least 1800.
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂时退出").performClick();
            Backend.await(room::isFinishing);
            assertEquals("O", live("2").get("status").getAsString());
            assertFalse(live("2").get("on_air").getAsBoolean());
            assertTrue(live("2").get("duration").getAsLong() >= 1800);
        } finally {
            screen.pause().stop().destroy();
            socket.stopQuietly();
        }
    }

    @Test
    public void theRoomsClockStopsWhenTheRoomIsDestroyed() throws Exception {
        WebSocketStandIn socket = new WebSocketStandIn(WebSocketStandIn.DEFAULT_PORT).startAndWait();
        backend.server.attachWebSocket(socket);
        ActivityController<LiveActivity> screen = onAir(socket, "2");
        try {
            // 1000 is the message of the per-second clock (LIVE_TIME), which re-posts itself
            LiveViewModel.LiveHandler clock = new ViewModelProvider(screen.get()).get(LiveViewModel.class).getHandler();
            assertTrue(clock.hasMessages(1000));
            screen.pause().stop().destroy();
            assertFalse(clock.hasMessages(1000));
        } finally {
            socket.stopQuietly();
        }
    }

    @Test
    public void aLostStreamShowsTheErrorPageAndItsRetryPushesAgain() throws Exception {
        WebSocketStandIn socket = new WebSocketStandIn(WebSocketStandIn.DEFAULT_PORT).startAndWait();
        backend.server.attachWebSocket(socket);
        ActivityController<LiveActivity> screen = onAir(socket, "2");
        try {
            LiveActivity room = screen.get();
            // The pusher is kept before the loss so the test can check it was replaced and
            // destroyed.
            AlivcLivePusher lost = AlivcLivePusher.latest();
            lost.connectionLost();
            idle();
            assertNotNull(find(root(room), "直播好像出现了点小问题"));
            ((View) find(root(room), "重试").getParent()).performClick();
            Backend.await(() -> AlivcLivePusher.latest() != lost && AlivcLivePusher.latest().getCurrentStatus() == AlivcLivePushStats.PUSHING);
            assertTrue(lost.isDestroyed());
            assertNull(find(root(room), "直播好像出现了点小问题"));
        } finally {
            screen.pause().stop().destroy();
            socket.stopQuietly();
        }
    }

    @Test
    public void aLivePublishedBeforeTheCameraIsAllowedOpensWhenItIs() throws Exception {
        // Gives live 1 a cover, which the form requires before it will start.
        live("1").addProperty("wxa_share_pic", "uploads/cover.png");
        // The create route carries the live's id and the rooms as URL-encoded JSON.
        LiveCreateActivity create = screens.open("dms://live/create?video_id=1&rooms=" + NavigationUtils.urlEncode("[{\"room_id\":\"R1\",\"name\":\"旗舰店直播间\"}]"));
        // The form loads the saved live: its two goods and its room name.
        Backend.await(() -> "已添加2件商品".equals(field(root(create), "请添加直播商品").getText().toString())
                && "旗舰店直播间".equals(field(root(create), "请选择直播间").getText().toString()));
        find(root(create), "立即开播").performClick();
        Backend.await(() -> shadowOf(create).getLastRequestedPermission() != null);
        // Both requested permissions are answered with 0, PERMISSION_GRANTED, so the form goes on
        // to open the room.
        create.onRequestPermissionsResult(shadowOf(create).getLastRequestedPermission().requestCode,
                shadowOf(create).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        // The room is started with the live's id as its videoId extra.
        assertEquals("1", shadowOf(create).getNextStartedActivity().getStringExtra("videoId"));
    }

    @Test
    public void theFormRefusesAMissingCoverOrGoodsWithoutSaving() throws Exception {
        // Without video_id the form starts empty; title and room are filled but cover and goods
        // are not.
        LiveCreateActivity create = screens.open("dms://live/create?rooms=" + NavigationUtils.urlEncode("[{\"room_id\":\"R1\",\"name\":\"旗舰店直播间\"}]"));
        field(root(create), "请输入直播标题").setText("新品首发");
        field(root(create), "请选择直播间").performClick();
        idle();
        ListView rooms = MainScreenTest.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, new java.util.ArrayList<>()).get(0);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        find(root(create), "立即开播").performClick();
        idle();
        assertEquals("请填写完成所有带*的选项", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // Refused before any save request reaches the server.
        assertEquals(0, backend.server.requestCount("save_live_video"));
    }
}
