/*
 * Covers the product distribution screens under Robolectric, logged in as maker, whose distributor
 * record (user_id 3) holds a 500.00 commission and recommended goods. Tests open screens by URL
 * through Screens, act on them, and check both the screen and the distributors array in server
 * state. A withdrawal is checked by the commission falling by the amount taken. The verification
 * tests log in again as sales: that unverified home finishes and starts the form. The form gets
 * its ID photos either through the camera screen fed a synthetic frame, or directly through
 * onActivityResult.
 */
package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.almera.dms.view.activity.home.distribution.AddBankCardActivity;
import com.almera.dms.view.activity.home.distribution.CommissionDetailActivity;
import com.almera.dms.view.activity.home.distribution.DistributionActivity;
import com.almera.dms.view.activity.home.distribution.DistributionPersonVerifyActivity;
import com.almera.dms.view.activity.home.distribution.TakePhotoActivity;
import com.almera.dms.view.activity.home.distribution.WithdrawApplyActivity;
import com.almera.dms.view.activity.home.distribution.WithdrawResultActivity;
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

import java.util.List;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.menu;
import static com.almera.dms.MainScreenTest.openMenu;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Distribution: the distribution home of the seeded distributor (maker) with its goods to promote and their card menu,
 * the verification of the unverified one (sales), commission, withdrawals and bank cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DistributionTest {
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        backend.login("maker", "123456");
    }

    private DistributionActivity home() throws Exception {
        DistributionActivity home = screens.open(DmsConstants.accessor.getHomeDistributionUrl());
        // Waits until a goods name is shown, so home.mAdapter holds the goods list before tests
        // read it.
        Backend.await(() -> find(root(home), "实木餐桌") != null);
        return home;
    }

    private JsonObject distributor() {
        // Read from server state on each call, so recommend, commission and withdrawals reflect
        // requests made since.
        return com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("distributors"), "user_id", "3");
    }

    @Test
    public void theHomeListsTheGoodsAndAddingOneToTheCardStoresIt() throws Exception {
        DistributionActivity home = home();
        assertNotNull(find(root(home), "北欧布艺沙发"));
        assertNotNull(find(root(home), "佣金: ¥56.00"));
        // The commission line joins the 500.00 balance with the 30.00 not yet credited in
        // brackets, and is matched as one text.
        assertTrue(MainScreenTest.texts(root(home)).contains("500.00（未入账金额30.00元）"));

        // Adding the goods to the card grows recommend to two entries and marks the adapter row at
        // index 1.
        menu(root(home), "实木餐桌", R.id.operate, "加入名片");
        Backend.await(() -> distributor().getAsJsonArray("recommend").size() == 2);
        Backend.await(() -> home.mAdapter.getData().get(1).isRecommend());
        // Reopening the menu now offers the remove item, so the menu's items follow the row's
        // recommend flag.
        List<String> titles = MainScreenTest.texts(openMenu(root(home), "实木餐桌", R.id.operate));
        assertTrue(titles.contains("移出名片"));
    }

    @Test
    public void takingGoodsOffTheCardRemovesItAndAWithdrawalNeedsAVerifiedDistributor() throws Exception {
        DistributionActivity home = home();
        // A recommended row's menu lists share, QR code and remove, in that order.
        assertEquals(List.of("分享", "二维码", "移出名片"), MainScreenTest.texts(openMenu(root(home), "北欧布艺沙发", R.id.operate)));
        // The popup opened only to read its items is dismissed before menu opens it again to click
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        menu(root(home), "北欧布艺沙发", R.id.operate, "移出名片");
        // Removing empties recommend and clears the flag on the first row.
        Backend.await(() -> distributor().getAsJsonArray("recommend").size() == 0 && !home.mAdapter.getData().get(0).isRecommend());

        // With status N, a refresh event puts the home in the verifying state: the toolbar menu
        // says so and the card button gets no click listener.
        distributor().addProperty("status", "N");
        home.onRefresh(new com.almera.dms.model.eventbus.RefreshDistributionGoodsListEB(true));
        Backend.await(() -> "认证中".equals(home.getToolBarHolder().getRightMenu().getTitle()));
        assertFalse(home.findViewById(R.id.distribution_text_card).hasOnClickListeners());
    }

    private WithdrawApplyActivity withdraw(String amount) throws Exception {
        // Passes the amount as the commissionAmount query value; the last-used bank line shows the
        // bank list has loaded.
        WithdrawApplyActivity apply = screens.open(DmsConstants.accessor.getDistributionCommissionWithdrawApplyUrl() + "?commissionAmount=" + amount);
        Backend.await(() -> MainScreenTest.texts(root(apply)).contains("工商银行(7890) 最近提现"));
        return apply;
    }

    @Test
    public void theFormOpensWithoutAnAmount() throws Exception {
        WithdrawApplyActivity apply = screens.open(DmsConstants.accessor.getDistributionCommissionWithdrawApplyUrl());
        // Without commissionAmount, the form still loads its last-used bank line.
        Backend.await(() -> MainScreenTest.texts(root(apply)).contains("工商银行(7890) 最近提现"));
    }

    private static void type(Activity screen, int id, String text) {
        android.widget.EditText input = screen.findViewById(id);
        // Replaces the whole text through the Editable, so text change handlers such as the card
        // number grouping run as on typing.
        input.getText().replace(0, input.length(), text);
    }

    private static void confirm(WithdrawApplyActivity apply) {
        // Ticking the agreement box must enable the confirm button before it is clicked.
        apply.findViewById(R.id.withdraw_apply_check).performClick();
        assertTrue(apply.findViewById(R.id.withdraw_apply_confirm).isEnabled());
        apply.findViewById(R.id.withdraw_apply_confirm).performClick();
    }

    @Test
    public void aWithdrawalWithinTheCommissionIsStoredAndShowsTheResult() throws Exception {
        WithdrawApplyActivity apply = withdraw("200");
        // With an amount set but the box unticked, confirm stays disabled.
        assertFalse(apply.findViewById(R.id.withdraw_apply_confirm).isEnabled());
        confirm(apply);
        // The 500.00 commission minus 200 leaves 300.00.
        Backend.await(() -> "300.00".equals(distributor().get("commission").getAsString()));
        CommissionDetailActivity detail = screens.open(DmsConstants.accessor.getDistributionCommissionDetailUrl());
        Backend.await(() -> find(root(detail), "订单佣金 北欧布艺沙发") != null);
        detail.findViewById(R.id.indicator_pay_out).performClick();
        Backend.await(() -> find(root(detail), "佣金提现") != null);
        assertTrue(detail.findViewById(R.id.tab_pay_out).isSelected());
        // The withdrawal stores the default card's full number, while screens show only its last
        // four digits, 7890.
        assertEquals("6222021234567890", distributor().getAsJsonArray("withdrawals").get(0).getAsJsonObject().get("account").getAsString());

        // After success the form finishes and starts the result screen. That intent is built into
        // the result activity, which shows the amount as 200.0 rather than 200.00.
        Backend.await(() -> apply.isFinishing());
        Intent next = shadowOf(apply).getNextStartedActivity();
        WithdrawResultActivity result = Robolectric.buildActivity(WithdrawResultActivity.class, next).setup().get();
        assertEquals("工商银行(7890)", ((android.widget.TextView) result.findViewById(R.id.withdraw_result_bank_name)).getText().toString());
        assertEquals("200.0", ((android.widget.TextView) result.findViewById(R.id.withdraw_result_amount)).getText().toString());
    }

    @Test
    public void aWithdrawalAboveTheCommissionIsRefusedAndANewCardIsListedNextTime() throws Exception {
        // 600 exceeds the 500.00 commission, so the server refuses with a toast, the commission
        // stays and the form stays open.
        WithdrawApplyActivity apply = withdraw("600");
        confirm(apply);
        Backend.await(() -> "提现金额超出可提现佣金".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500.00", distributor().get("commission").getAsString());
        assertFalse(apply.isFinishing());

        WithdrawApplyActivity other = withdraw("100");
        // The bank name opens a dialog listing the saved card first and the new-card entry last.
        other.findViewById(R.id.withdraw_bank_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView banks = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bank_list_view);
        assertEquals(List.of("工商银行(7890)", "使用新卡提现"), MainScreenTest.texts(banks));
        // Choosing the new-card entry starts the add-card screen for a result; it is built here
        // from the recorded intent.
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult add = shadowOf(other).getNextStartedActivityForResult();
        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class, add.intent).setup().get();
        type(card, R.id.input_bank_user_name, "赵分销");
        // The card number must have 16 to 19 digits, so these 15 are refused. The 16 digits of
        // 6217001111222233 pass and show grouped in fours.
        type(card, R.id.input_bank_number, "621700111122223");
        card.findViewById(R.id.bank_card_next).performClick();
        assertEquals("卡号须为16-19个数字", ShadowToast.getTextOfLatestToast());
        type(card, R.id.input_bank_number, "6217001111222233");
        assertEquals("6217 0011 1122 2233", ((android.widget.TextView) card.findViewById(R.id.input_bank_number)).getText().toString());
        card.findViewById(R.id.bank_card_next).performClick();
        // The next step shows the bank found for the number. The repeat entry must match the
        // first, so a number differing only in its last digit is refused.
        Backend.await(() -> find(root(card), "建设银行") != null);
        type(card, R.id.verify_bank_user_name, "赵分销");
        type(card, R.id.verify_bank_number, "6217001111222234");
        card.findViewById(R.id.bank_card_submit).performClick();
        assertEquals("两次输入的银行卡信息不一致，请检查并修改后提交", ShadowToast.getTextOfLatestToast());
        type(card, R.id.verify_bank_number, "6217001111222233");
        card.findViewById(R.id.bank_card_submit).performClick();
        assertTrue(card.isFinishing());
        // The card's result code and intent are handed to the form by hand; it then shows the new
        // bank with the last four digits, 2233.
        shadowOf(other).receiveResult(add.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("建设银行(2233)", ((android.widget.TextView) other.findViewById(R.id.withdraw_bank_name)).getText().toString());
        confirm(other);
        // The 500.00 commission minus 100 leaves 400.00.
        Backend.await(() -> "400.00".equals(distributor().get("commission").getAsString()));

        WithdrawApplyActivity next = screens.open(DmsConstants.accessor.getDistributionCommissionWithdrawApplyUrl() + "?commissionAmount=50");
        // A new form names the card just used as the last-used one.
        Backend.await(() -> "建设银行(2233) 最近提现".equals(((android.widget.TextView) next.findViewById(R.id.withdraw_bank_name)).getText().toString()));
    }

    /** The verification form that the distribution home sends the unverified distributor (sales) to. */
    private DistributionPersonVerifyActivity verifyForm() throws Exception {
        // Logs in again as sales, replacing the maker login from @Before; that home finishes and
        // starts the form, which is then taken and started.
        backend.login("sales", "123456");
        DistributionActivity home = screens.open(DmsConstants.accessor.getHomeDistributionUrl());
        Backend.await(() -> home.isFinishing());
        return screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private String smsCode() {
        JsonArray sent = backend.server.state().getAsJsonArray("sms_sent");
        // Returns the code of the latest entry in sms_sent, so a resent code is read rather than
        // the first.
        return sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    /** Takes one ID photo through the camera screen (Robolectric's camera gives the frame) and hands its result back. */
    private void takePhoto(DistributionPersonVerifyActivity form, int side) throws Exception {
        // The side's view starts the camera screen for a result, which is started from the
        // recorded intent.
        form.findViewById(side).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult take = shadowOf(form).getNextStartedActivityForResult();
        TakePhotoActivity camera = screens.start(take.intent);
        camera.findViewById(R.id.take_photo).performClick();
        // mCamera is private, so it is read by reflection to get the preview size and to deliver a
        // frame.
        java.lang.reflect.Field mCamera = TakePhotoActivity.class.getDeclaredField("mCamera");
        mCamera.setAccessible(true);
        android.hardware.Camera.Size size = ((android.hardware.Camera) mCamera.get(camera)).getParameters().getPreviewSize();
        // A YUV 4:2:0 frame holds width×height luma bytes plus half that again for chroma, e.g.
        // 640×480 gives 460800 bytes. All bytes at 128 give a flat grey image.
        byte[] grey = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(grey, (byte) 128);
        shadowOf((android.hardware.Camera) mCamera.get(camera)).invokePreviewCallback(grey);
        Backend.await(() -> camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The camera must finish with RESULT_OK; its result intent is then handed to the form by
        // hand.
        shadowOf(form).receiveResult(take.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowYuvImageJpeg.class)
    public void anUnverifiedDistributorIsVerifiedThroughTheFormWithItsIdPhotos() throws Exception {
        // Runs with native graphics and ShadowYuvImageJpeg for the captured frame. Camera
        // permission is granted first, so the camera screen opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        DistributionPersonVerifyActivity form = verifyForm();
        type(form, R.id.distribution_person_name, "王专员");
        type(form, R.id.distribution_person_phone, "13800000002");
        form.findViewById(R.id.distribution_person_get_code).performClick();
        // Once sms_sent exists the code was requested. After idling, the get-code button must be
        // disabled.
        Backend.await(() -> backend.server.state().has("sms_sent"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.findViewById(R.id.distribution_person_get_code).isEnabled());
        type(form, R.id.distribution_person_code, smsCode());
        type(form, R.id.distribution_person_card_id, "11010119900307123X");
        // The back side is taken first, then the front, each through the camera screen.
        takePhoto(form, R.id.distribution_person_card_back);
        takePhoto(form, R.id.distribution_person_card_front);
        form.findViewById(R.id.distribution_person_verify_submit).performClick();
        // Success shows a PromptDialog. The distributor's status is then P, with the ID number and
        // an uploaded back photo path stored.
        Backend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.almera.dms.view.component.dialog.PromptDialog);

        JsonObject sales = com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("distributors"), "user_id", "2");
        assertEquals("P", sales.get("status").getAsString());
        assertEquals("11010119900307123X", sales.get("idcard_no").getAsString());
        assertTrue(sales.get("idcard_back_pic").getAsString().contains("/uploads/"));
        // Dismissing the prompt finishes the form; the home opened again reads verified in its
        // toolbar.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
        DistributionActivity home = screens.open(DmsConstants.accessor.getHomeDistributionUrl());
        Backend.await(() -> "已认证".equals(home.getToolBarHolder().getRightMenu().getTitle()));
    }

    @Test
    public void theFormRefusesAnEmptyNameAWrongIdCardMissingPhotosAndAWrongCode() throws Exception {
        DistributionPersonVerifyActivity form = verifyForm();
        android.view.View submit = form.findViewById(R.id.distribution_person_verify_submit);
        submit.performClick();
        // Each submit reports only the first failing check, in order: name, ID number, back photo,
        // then the code checked by the server.
        assertEquals("请填写分销员姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.distribution_person_name, "王专员");
        type(form, R.id.distribution_person_phone, "13800000002");
        type(form, R.id.distribution_person_code, "000000");
        // A 16-character ID number is refused; the 18-digit one passes the format check.
        type(form, R.id.distribution_person_card_id, "1101011990030712");
        submit.performClick();
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.distribution_person_card_id, "110101199003071234");
        submit.performClick();
        assertEquals("请上传身份证国徽面", ShadowToast.getTextOfLatestToast());

        // Sets both photos without the camera, through onActivityResult with request codes 1 and 2
        // and an imagePath extra.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("imagePath", "uploads/back.jpg"));
        form.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("imagePath", "uploads/front.jpg"));
        submit.performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves sales' status at the empty string.
        assertEquals("", com.almera.dms.stub.Replies.find(backend.server.state().getAsJsonArray("distributors"), "user_id", "2").get("status").getAsString());
    }
}
