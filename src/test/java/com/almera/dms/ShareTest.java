/*
 * Drives the app's share flows under Robolectric against the backend rule. Each test opens a share
 * screen either from the goods menu or directly by a route URL that carries a serialized Share.
 * The helpers link the steps: dialogView finds a shown dialog by its fragment tag, click runs the
 * main-looper work a tap posted, and shareSheet takes the chooser intent the screen started.
 * Server-side effects are read back from the backend's live state, where a missing posters or
 * share_reports array reads as null. saved() counts files in the picture folder, so a save is
 * checked as a rise of one.
 */
package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.model.Share;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.almera.dms.MainScreenTest.find;
import static com.almera.dms.MainScreenTest.menu;
import static com.almera.dms.MainScreenTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing: the share screens of the three styles and the old one, their posters, and the hand-off to the share sheet
 * that the stand-in records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ShareTest {
    @Rule
    public Backend backend = new Backend();

    @Rule
    public Screens screens = new Screens();

    @Before
    public void login() throws Exception {
        // Every test starts logged in with this seeded account.
        backend.login("dealer", "123456");
        // FileProvider keeps the roots it resolved in a static map: each test has its own data directory
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private in FileProvider, so reflection has to unlock it. A missing field fails
        // setup with NoSuchFieldException.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Pictures saved to the album (its folder is fixed for the whole run). */
    private static int saved() {
        String[] files = new File(DmsConstants.Companion.getStorageRoot()).list();
        // File.list returns null when the folder does not exist yet, and that counts as zero saved
        // pictures.
        return files == null ? 0 : files.length;
    }

    private static View dialogView(FragmentActivity screen, String tag) throws InterruptedException {
        // Dialogs are shown through fragment transactions, so the fragment may not be registered
        // as soon as the screen starts. The wait is on the tag lookup itself.
        Backend.await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // The decor view holds the dialog's own layout, so findViewById on it reaches the dialog's
        // inputs and buttons, which the activity's root does not contain.
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the tasks the click posted, such as showing the next dialog
        // or starting an activity, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The share sheet the screen handed the share to, once it is there. */
    private static Intent shareSheet(Activity screen) throws InterruptedException {
        // peek leaves the intent queued. The getNext that follows takes it off, so a later check
        // sees only newer starts.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT, and that inner intent's type
        // and extras are what the tests assert.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private JsonArray reports() {
        // This is null until the first report is stored, which is why callers check for null
        // before size.
        return backend.server.state().getAsJsonArray("share_reports");
    }

    private String route(String url, String key, Share share) {
        // Builds, for example, "<url>?share=<encoded JSON of the Share>". The key depends on the
        // screen: "share" for most, "shareString" for the style-one poster route.
        return url + "?" + key + "=" + NavigationUtils.encode(CommonUtils.toJson(share));
    }

    private static Share goodShare() {
        // S1001 ties the share to the seeded good and to the QR picture path
        // static/qrcode/S1001.png that the poster tests expect.
        Share share = new Share();
        share.setName("真皮沙发");
        share.setUrl("http://127.0.0.1/web/product.html?sku_id=S1001");
        share.setAdType("P");
        share.setShareSkuId("S1001");
        return share;
    }

    @Test
    public void sharingASeededGoodOpensStyleTwoWithItsTitleAndQrAndHandsTheLinkToTheShareSheet() throws Exception {
        // Starts from the home menu entry and waits for the seeded good's row before opening its
        // operate menu and choosing the share item.
        FragmentActivity goods = screens.fromHomeMenu("商品管理");
        Backend.await(() -> find(root(goods), "真皮沙发") != null);
        menu(root(goods), "真皮沙发", R.id.operate_menu, "分享");

        // The share item starts style two as a new activity, which screens.start brings up from
        // the recorded intent.
        FragmentActivity style2 = screens.start(shadowOf(goods).getNextStartedActivity());
        View description = dialogView(style2, "ShareStyle2DescriptionFragment");
        // The description input is prefilled with the good's name before any edit.
        assertEquals("真皮沙发", ((EditText) description.findViewById(R.id.share_desc_input)).getText().toString());
        ((EditText) description.findViewById(R.id.share_desc_input)).setText("客厅好沙发");
        click(description.findViewById(R.id.share_desc_confirm));
        View sheet = dialogView(style2, "ShareStyle2Fragment");
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_qr_code).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_poster).getVisibility());
        click(sheet.findViewById(R.id.share_wechat_friend));

        Intent sent = shareSheet(style2);
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the name, then the typed description, each ending in a newline,
        // followed by text that contains the product link.
        assertTrue(text, text.startsWith("真皮沙发\n客厅好沙发\n") && text.contains("product.html?sku_id=S1001"));
        Backend.await(() -> reports() != null && reports().size() == 1);
        JsonObject report = reports().get(0).getAsJsonObject();
        // A plain-text share to a chat friend is recorded with share "weichat" and type "normal",
        // spelled as the backend stores them.
        assertEquals("weichat", report.get("share").getAsString());
        assertEquals("normal", report.get("type").getAsString());
    }

    @Test
    public void theStyleTwoPosterDrawsTheTemplateOverTheGoodsPosterIntoAFileAndSharesIt() throws Exception {
        Share share = goodShare();
        // With showPoster on and poster style 1, the style-two sheet's poster button opens the
        // poster screen.
        share.setShowPoster(true);
        share.setSharePosterStyle(1);
        FragmentActivity style2 = screens.open(route(DmsConstants.accessor.getShareStyle2Url(), "share", share));
        click(dialogView(style2, "ShareStyle2Fragment").findViewById(R.id.share_poster));
        Backend.await(() -> shadowOf(style2).peekNextStartedActivity() != null);
        FragmentActivity poster = screens.start(shadowOf(style2).getNextStartedActivity());

        RecyclerView templates = poster.findViewById(R.id.share_poster_style_list);
        // The template list must hold exactly two entries before rendering is checked.
        Backend.await(() -> templates.getAdapter().getItemCount() == 2);
        File dir = poster.getFilesDir();
        // the render completes once, after both pictures are in, and writes its file
        Backend.await(() -> dir.list((d, name) -> name.endsWith("_T1")).length > 0
                && ((android.widget.ImageView) poster.findViewById(R.id.share_poster_pic)).getDrawable() != null);
        // Only a file whose name ends in _T1 is looked for. decodeFile returning non-null shows
        // that it holds a readable image.
        File file = dir.listFiles((d, name) -> name.endsWith("_T1"))[0];
        assertNotNull(android.graphics.BitmapFactory.decodeFile(file.getPath()));
        // the drawn poster stays shown when its view is taken out and put back
        android.widget.ImageView pic = poster.findViewById(R.id.share_poster_pic);
        android.view.ViewGroup parent = (android.view.ViewGroup) pic.getParent();
        // The view goes back at its old index so the layout order is kept. Its drawable must
        // survive the detach and reattach.
        int at = parent.indexOfChild(pic);
        parent.removeView(pic);
        parent.addView(pic, at);
        assertNotNull(pic.getDrawable());
        JsonObject made = backend.server.state().getAsJsonArray("posters").get(0).getAsJsonObject();
        assertEquals("真皮沙发", made.get("name").getAsString());
        // The poster record's QR is the server's static PNG URL for S1001, built from the base URL
        // of this run's port.
        assertEquals(backend.server.getBaseUrl() + "static/qrcode/S1001.png", made.get("qrcode").getAsString());

        int before = saved();
        click(poster.findViewById(R.id.share_poster_save));
        // The folder lasts for the whole run, so only the rise by one is checked, here right after
        // the click with no wait.
        assertEquals(before + 1, saved());
        click(poster.findViewById(R.id.share_poster_weichart));
        Intent sent = shareSheet(poster);
        assertEquals("image/png", sent.getType());
        Backend.await(() -> reports() != null && reports().size() == 1);
        assertEquals("picture", reports().get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void styleOneMakesTheGoodsPosterSavesItAndSharesItAsAPicture() throws Exception {
        // Style one takes the QR URL as its own code_qrcode parameter beside the serialized share,
        // and both are encoded.
        FragmentActivity style1 = screens.open(DmsConstants.accessor.getShareStyle1Url() + "?code_qrcode="
                + NavigationUtils.encode(backend.server.getBaseUrl() + "static/qrcode/S1001.png") + "&share="
                + NavigationUtils.encode(CommonUtils.toJson(goodShare())));
        View sheet = dialogView(style1, "ShareStyle1Fragment");
        // The style-one sheet hides the WeChat code entry for this share.
        assertEquals(View.GONE, sheet.findViewById(R.id.share_wechat_code).getVisibility());
        click(sheet.findViewById(R.id.share_poster));

        Activity poster = screens.start(shadowOf(style1).getNextStartedActivity());
        Backend.await(() -> backend.server.state().getAsJsonArray("posters") != null);
        JsonObject made = backend.server.state().getAsJsonArray("posters").get(0).getAsJsonObject();
        assertEquals("S1001", made.get("sku_id").getAsString());
        assertEquals("真皮沙发", made.get("name").getAsString());
        // No description step runs on this path, and the poster's adwords equal the good's name.
        assertEquals("真皮沙发", made.get("adwords").getAsString());
        assertNotNull(made.get("price").getAsString());

        Backend.await(() -> ((android.widget.ImageView) poster.findViewById(R.id.share_poster_pic)).getDrawable() != null);
        int before = saved();
        click(poster.findViewById(R.id.share_poster_save));
        // The save is counted only after a toast starting with the saved-to prefix has appeared.
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存至"));
        assertEquals(before + 1, saved());
        click(poster.findViewById(R.id.share_poster_weichart));
        Intent sent = shareSheet(poster);
        assertEquals("image/png", sent.getType());
        // The picture is handed over as a stream extra rather than as text.
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        Backend.await(() -> reports() != null && reports().size() == 1);
        assertEquals("picture", reports().get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void thePosterOfAnUnknownGoodIsRefusedAndTheScreenSaysSo() throws Exception {
        Share share = goodShare();
        share.setShareSkuId("S404");
        // S404 is not a seeded good, so the poster request is refused. This route's parameter key
        // is "shareString".
        screens.open(route(DmsConstants.accessor.getShareStyle1PosterUrl(), "shareString", share));
        Backend.await(() -> "海报生成失败".equals(ShadowToast.getTextOfLatestToast()));
        // A null array here shows that the refused request recorded no poster at all.
        assertEquals(null, backend.server.state().getAsJsonArray("posters"));
    }

    @Test
    public void theOldShareScreenAsksForADescriptionAndSavesTheGoodsPoster() throws Exception {
        FragmentActivity screen = screens.open(route(DmsConstants.accessor.getShareUrl(), "share", goodShare()));
        View description = dialogView(screen, "ShareDescriptionFragment");
        ((EditText) description.findViewById(R.id.share_desc_input)).setText("客厅好沙发");
        click(description.findViewById(R.id.share_desc_confirm));
        View sheet = dialogView(screen, "ShareFragment");
        int before = saved();
        click(sheet.findViewById(R.id.share_poster));
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存至"));
        JsonObject made = backend.server.state().getAsJsonArray("posters").get(0).getAsJsonObject();
        // Unlike style one, the old screen's poster carries the typed description as its adwords.
        assertEquals("客厅好沙发", made.get("adwords").getAsString());
        assertEquals(before + 1, saved());
    }

    @Test
    public void theOldShareScreenTurnsWithItsDescriptionOpen() throws Exception {
        FragmentActivity screen = screens.open(route(DmsConstants.accessor.getShareUrl(), "share", goodShare()));
        dialogView(screen, "ShareDescriptionFragment");
        // rotate returns the recreated activity, where the dialog is looked up again by tag. Its
        // input must still hold the good's name.
        View description = dialogView(screens.rotate(screen), "ShareDescriptionFragment");
        assertEquals("真皮沙发", ((EditText) description.findViewById(R.id.share_desc_input)).getText().toString());
    }

    @Test
    public void styleThreeSharesTheGoodsPictureAfterItsDescription() throws Exception {
        FragmentActivity screen = screens.open(route(DmsConstants.accessor.getShareStyle3Url(), "share", goodShare()));
        // Confirming without an edit keeps the prefilled description.
        click(dialogView(screen, "ShareStyle3DescriptionFragment").findViewById(R.id.share_desc_confirm));
        View sheet = dialogView(screen, "ShareStyle3Fragment");
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_create_poster).getVisibility());
        // On style three, the save-alt-image button shares the goods picture, which is recorded as
        // a wechat_moments share.
        click(sheet.findViewById(R.id.share_save_alt_image));
        Intent sent = shareSheet(screen);
        assertEquals("image/png", sent.getType());
        Backend.await(() -> reports() != null && reports().size() == 1);
        assertEquals("wechat_moments", reports().get(0).getAsJsonObject().get("share").getAsString());
    }
}
