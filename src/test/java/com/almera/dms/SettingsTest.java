/*
 * Settings and profile screens driven against the backend, as a dealer who logs in before each
 * test. A screen is reached either from the "my" tab of a MainActivity or by route, with
 * NavigationUtils.openUrl on a bare host activity; opened() then checks the class of the next
 * started screen and builds it. pickPicture writes a real PNG, answers the system picker request
 * that AvatarActivity makes with its file, and waits for the upload. Most results are checked on
 * the dealer's record in the server's JSON state. Native graphics mode gives the bitmaps real
 * pixels, so the feedback test can decode the uploaded picture's size.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almera.dms.api.ApiException;
import com.almera.dms.core.avatar.AvatarActivity;
import com.almera.dms.model.response.User;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.LoginActivity;
import com.almera.dms.view.activity.MainActivity;
import com.almera.dms.view.activity.ModifyActivity;
import com.almera.dms.view.activity.setting.FeedbackActivity;
import com.almera.dms.view.activity.setting.MessageNotifyActivity;
import com.almera.dms.view.activity.setting.ModifyPwdActivity;
import com.almera.dms.view.activity.setting.MyCardActivity;
import com.almera.dms.view.activity.setting.SettingActivity;
import com.almera.dms.view.component.TabBarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and profile against the seeded stand-in: the "my" tab's links, settings and logout, password,
 * notice switches, my card with its address and fields, feedback with pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * Kept from login so the settings route can pass it as JSON.
     */
    private User user;

    @Before
    public void login() throws Exception {
        user = backend.login("dealer", "123456");
    }

    /**
     * The dealer is taken as the first user in the server's state.
     */
    private JsonObject dealer() {
        return backend.server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The screen that the activity started last, created. */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once this way.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The screen of a route, opened as the app opens it. */
    private static <T extends Activity> ActivityController<T> route(String url, Class<T> type) {
        // The host only gives openUrl a context that starts the screen, so the route is resolved
        // as the app resolves it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openUrl(url, host);
        return opened(host, type);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; submitting is left to the caller's click.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The "my" tab of the main screen, once it shows the account. */
    private MainActivity myTab() throws Exception {
        // Tab 4 is the account tab; it is ready once the account's name shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabBarLayout) main.findViewById(R.id.tab_bar)).getChildAt(4).performClick();
        Backend.await(() -> find(root(main), "张经理") != null);
        return main;
    }

    /** Picks a 2400x1200 picture with the view (the image strip's camera tile by default), then the system picker. */
    private void pickPicture(Activity screen, int picker) throws Exception {
        // 2400x1200 is twice as wide as it is tall; the feedback test checks that ratio after
        // compression.
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        idle();
        // The picker view opens AvatarActivity, which asks the system for content.
        root(screen).findViewById(picker).performClick();
        AvatarActivity system = opened(screen, AvatarActivity.class).get();
        Intent request = shadowOf(system).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // The file's URI is handed back as the system picker's result, which starts the upload.
        shadowOf(system).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The caller waits for what follows the upload, but the upload itself must have reached
        // the server.
        Backend.await(() -> backend.server.requestCount("upload_file") > 0);
    }

    @Test
    public void myTabLinksOpenTheirScreensAndLogoutReturnsToLogin() throws Exception {
        MyApp.getInstance().initServices(); // as after the privacy prompt: the app keeps its list of screens
        MainActivity main = myTab();
        // Card and feedback are only checked as started intents; settings is opened to go on.
        find(root(main), "我的名片").performClick();
        assertEquals(MyCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        find(root(main), "意见反馈").performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        find(root(main), "设置").performClick();
        SettingActivity setting = opened(main, SettingActivity.class).get();
        // The version label matches the "2.28" sent with the login.
        assertNotNull(find(root(setting), "当前版本: v2.28"));

        find(root(setting), "退出登录").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "是否退出?"));
        // Confirming the logout dialog is what starts the login screen.
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Both the settings screen and the main screen behind it finish.
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", UserSession.getSession());
        // the app's next request carries no session: the stand-in answers 301 and no login is tried again
        Throwable[] error = new Throwable[1];
        // A bare subscriber so the raw error reaches the test.
        ApiClient.getInstance().getUserInfo(new rx.Subscriber<User>() {
            public void onCompleted() { }
            public void onError(Throwable e) { error[0] = e; }
            public void onNext(User u) { }
        });
        Backend.await(() -> error[0] != null);
        // The refusal comes back as an ApiException with code 301.
        assertEquals(301, ((ApiException) error[0]).getCode());
        assertEquals(1, backend.server.requestCount("login"));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        // The settings route takes the account as JSON in its user parameter.
        SettingActivity setting = route(DmsConstants.accessor.getMySettingUrl() + "?user=" + CommonUtils.toJson(user), SettingActivity.class).get();
        find(root(setting), "修改密码").performClick();
        ModifyPwdActivity pwd = opened(setting, ModifyPwdActivity.class).get();
        type(pwd, R.id.old_pwd, "123456");
        type(pwd, R.id.new_pwd, "654321");
        type(pwd, R.id.check_new_pwd, "654321");
        pwd.findViewById(R.id.commit).performClick();
        // The screen finishes only after the server accepted the change.
        Backend.await(pwd::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The change_password query does not hold the new password as plain text.
        assertFalse(backend.server.lastQuery("change_password").contains("654321"));
        // The old password is now refused with status 300 and the new one logs in with 200.
        assertEquals(300, backend.login("dealer", "123456").status);
        assertEquals(200, backend.login("dealer", "654321").status);
    }

    @Test
    public void passwordChecksRefuseAsWrittenAndTheStandInWantsTheOldOne() throws Exception {
        ModifyPwdActivity pwd = route(DmsConstants.accessor.getMyModifyPwdUrl(), ModifyPwdActivity.class).get();
        // Each case gives old, new and repeated password, then the toast expected.
        String[][] cases = {{"", "1", "1", "旧密码不能为空"}, {"123456", "1", "", "新密码不能为空"},
                {"123456", "654321", "654322", "新密码不一致，请重新输入"}};
        for (String[] c : cases) {
            type(pwd, R.id.old_pwd, c[0]);
            type(pwd, R.id.new_pwd, c[1]);
            type(pwd, R.id.check_new_pwd, c[2]);
            pwd.findViewById(R.id.commit).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused cases sent a request.
        assertEquals(0, backend.server.requestCount("change_password"));
        // The new password still holds "654321" from the last case, so new and repeated now match
        // and only the old one is wrong.
        type(pwd, R.id.old_pwd, "wrong");
        type(pwd, R.id.check_new_pwd, "654321");
        pwd.findViewById(R.id.commit).performClick();
        // The server refuses, and the toast comes from its answer, hence the wait.
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());
        // The stored password is unchanged.
        assertEquals("123456", dealer().get("password").getAsString());
    }

    @Test
    public void noticeSwitchIsSavedAndShownWhenReopened() throws Exception {
        MainActivity main = myTab();
        find(root(main), "消息通知").performClick();
        MessageNotifyActivity notify = opened(main, MessageNotifyActivity.class).get();
        View order = notify.findViewById(R.id.new_order_notify);
        // New-order notices start switched on.
        assertTrue(order.isSelected());
        // my_home count before the switch, so the wait below can see the reload it causes.
        int loads = backend.server.requestCount("my_home");
        order.performClick();
        Backend.await(() -> !order.isSelected());
        // The server stores the switched-off notice as 0.
        assertEquals(0, dealer().get("notice_order").getAsInt());
        // the tab reloads the account on the change, so the screen opened again shows it
        Backend.await(() -> backend.server.requestCount("my_home") > loads
                && !((SwipeRefreshLayout) main.findViewById(R.id.setting_layout)).isRefreshing());
        find(root(main), "消息通知").performClick();
        MessageNotifyActivity again = opened(main, MessageNotifyActivity.class).get();
        // Only the order switch changed; the customer switch stays on.
        assertFalse(again.findViewById(R.id.new_order_notify).isSelected());
        assertTrue(again.findViewById(R.id.new_customer_notify).isSelected());
    }

    @Test
    public void cardShowsTheAccountAndKeepsAPickedAddressAndAvatar() throws Exception {
        // The card is opened by its route, and it loads the account itself.
        MyCardActivity card = route(DmsConstants.accessor.getMycardUrl(), MyCardActivity.class).get();
        Backend.await(() -> find(root(card), "张经理") != null);
        assertNotNull(find(root(card), "店长"));
        assertNotNull(find(root(card), "dealer_wx"));
        assertNotNull(find(root(card), "示例市示例路1号"));

        card.findViewById(R.id.card_address).performClick();
        idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.select_address_list);
        // Picks the second address of the dialog's list.
        shadowOf(list).performItemClick(1);
        Backend.await(() -> find(root(card), "示例市示例路88号") != null);
        // The chosen address is saved as the dealer's shop_front_id.
        assertEquals("22", dealer().get("shop_front_id").getAsString());

        // A picture picked with the avatar view is uploaded for the card.
        pickPicture(card, R.id.card_avatar);
        // Waits until the card has sent three my_info requests before checking the stored face.
        Backend.await(() -> backend.server.requestCount("my_info") == 3);
        // The saved face is a URL of the server's uploads.
        assertTrue(dealer().get("face").getAsString().startsWith(backend.server.getBaseUrl() + "uploads/"));
    }

    @Test
    public void editedPhoneAndIntroAreShownWhenTheCardComesBack() throws Exception {
        // The controller is kept so the card can be paused and resumed after each edit.
        ActivityController<MyCardActivity> controller = route(DmsConstants.accessor.getMycardUrl(), MyCardActivity.class);
        MyCardActivity card = controller.get();
        Backend.await(() -> find(root(card), "13800000000") != null);
        // Each pair is the value shown on the card and the value typed instead.
        String[][] edits = {{"13800000000", "13911112222"}, {"欢迎光临示例家居旗舰店", "周末全场九折"}};
        for (String[] edit : edits) {
            find(root(card), edit[0]).performClick();
            ModifyActivity modify = opened(card, ModifyActivity.class).get();
            // The edit screen opens holding the current value.
            assertEquals(edit[0], ((TextView) modify.findViewById(R.id.modify_input)).getText().toString());
            type(modify, R.id.modify_input, edit[1]);
            modify.findViewById(R.id.modify_commit).performClick();
            Backend.await(modify::isFinishing);
            // Going through pause and resume is what makes the card show the edited value, which
            // the next wait looks for.
            controller.pause().resume();
            Backend.await(() -> find(root(card), edit[1]) != null);
        }
        // Both edits are stored on the dealer.
        assertEquals("13911112222", dealer().get("phone").getAsString());
        assertEquals("周末全场九折", dealer().get("intro").getAsString());
    }

    @Test
    public void wechatNeedsItsQrCodeAndSavesTheUploadedOne() throws Exception {
        // imageUrl=null means no QR code is stored yet.
        ModifyActivity modify = route(DmsConstants.accessor.getModifyUrl() + "?key=wechat&value=dealer_wx&imageUrl=null", ModifyActivity.class).get();
        type(modify, R.id.modify_input, "dealer_new");
        modify.findViewById(R.id.modify_commit).performClick();
        // A new WeChat id without a QR code is refused on the screen and sends no update.
        assertEquals("微信号和微信二维码都不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.requestCount("update_my_info"));

        pickPicture(modify, R.id.shape_image_view);
        // The delete button appears once the picked QR code is shown.
        Backend.await(() -> root(modify).findViewById(R.id.delete_btn).isShown());
        modify.findViewById(R.id.modify_commit).performClick();
        Backend.await(modify::isFinishing);
        assertEquals("dealer_new", dealer().get("weixin_code").getAsString());
        String qrcode = dealer().get("weixin_qrcode").getAsString();
        // The saved QR code is a URL of the server's uploads.
        assertTrue(qrcode, qrcode.startsWith(backend.server.getBaseUrl() + "uploads/"));

        // kept as it is, the QR code is sent empty and the stand-in keeps the stored one
        ModifyActivity again = route(DmsConstants.accessor.getModifyUrl() + "?key=wechat&value=dealer_new&imageUrl=" + qrcode, ModifyActivity.class).get();
        // Committed with no change.
        again.findViewById(R.id.modify_commit).performClick();
        Backend.await(again::isFinishing);
        assertEquals(qrcode, dealer().get("weixin_qrcode").getAsString());
    }

    @Test
    public void feedbackWithTextAndAPictureIsStored() throws Exception {
        // Opened by its route.
        FeedbackActivity feedback = route(DmsConstants.accessor.getFeedbackUrl(), FeedbackActivity.class).get();
        type(feedback, R.id.feedback_input, "扫码偶尔失败");
        // The counter shows 6 typed characters of the 200 allowed.
        assertNotNull(find(root(feedback), "6/200"));
        pickPicture(feedback, R.id.shape_image_view);
        // Submitting waits until the picked picture is shown.
        Backend.await(() -> root(feedback).findViewById(R.id.delete_btn).isShown());
        find(root(feedback), "完成").performClick();
        Backend.await(feedback::isFinishing);

        // The first feedback entry in the server state.
        JsonObject stored = backend.server.state().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("扫码偶尔失败", stored.get("content").getAsString());
        JsonArray pics = stored.getAsJsonArray("pic");
        assertEquals(1, pics.size());
        // the picture was compressed to the bounds before the upload
        byte[] uploaded = backend.server.upload(pics.get(0).getAsString().substring(backend.server.getBaseUrl().length()));
        Bitmap sent = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // 2400x1200 scaled by 0.45 gives 1080x540, keeping the 2:1 ratio.
        assertEquals(1080, sent.getWidth());
        assertEquals(540, sent.getHeight());
    }

    @Test
    public void blankFeedbackIsRefusedAndAnEmptyOneJustCloses() throws Exception {
        FeedbackActivity feedback = route(DmsConstants.accessor.getFeedbackUrl(), FeedbackActivity.class).get();
        // Text of spaces only.
        type(feedback, R.id.feedback_input, "   ");
        find(root(feedback), "完成").performClick();
        // Refused with a toast; the screen stays open.
        Backend.await(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        // Empty text finishes the screen right away.
        type(feedback, R.id.feedback_input, "");
        find(root(feedback), "完成").performClick();
        assertTrue(feedback.isFinishing());
        // Both taps together made one feedback request, and no feedbacks entry was created in the
        // state.
        assertEquals(1, backend.server.requestCount("feedback"));
        assertFalse(backend.server.state().has("feedbacks"));
    }
}
