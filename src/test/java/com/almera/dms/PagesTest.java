/*
 * Opens the web page screen and the image browser by their routes, with pages and pictures served
 * by backend.server, and checks what each screen loads or does. opened returns the intent the
 * router recorded on the application. openWebPage builds WebActivity from the intent
 * NavigationUtils.openWebPage starts, and the tests then call the WebView's clients directly,
 * because the shadow WebView renders nothing. shownPhoto waits until the pager's PhotoViews hold
 * drawables. Saved pictures are read back from DmsConstants.accessor.getStorageRoot() and compared
 * byte for byte with what the server serves.
 */
package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.ImageBrowseActivity;
import com.almera.dms.view.activity.WebActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages (dms://web) and the image browser (dms://image), opened by their routes against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesTest {
    /**
     * No login runs here: these routes and pages are opened without a session.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Returns null when the router started nothing for the route.
     */
    private static Intent opened(String url) {
        NavigationUtils.openUrl(url, RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private WebActivity openWebPage(String page) {
        NavigationUtils.openWebPage(page, RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return web;
    }

    @Test
    public void aStandInPageLoadsAndJmtCloseClosesIt() throws Exception {
        String page = backend.server.getBaseUrl() + "web/help.html";
        WebActivity web = openWebPage(page);
        WebView view = web.findViewById(R.id.wv);
        // The shadow WebView only records the URL given to loadUrl. The page's HTML is therefore
        // fetched separately, to show that the server serves it.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        assertTrue(html.contains("/web/help.html"));
        // no share info: no share button
        assertEquals(View.GONE, web.findViewById(R.id.right_menu).getVisibility());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // Returning false lets the WebView follow an ordinary http link itself, and the screen
        // stays open.
        assertFalse(client.shouldOverrideUrlLoading(view, backend.server.getBaseUrl() + "web/next.html"));
        assertFalse(web.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(view, "jmt://CLOSE"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void theRouteWithoutAUrlClosesTheScreen() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, opened("dms://web")).setup().get();
        // Without a url the screen finishes during setup.
        assertTrue(web.isFinishing());
    }

    @Test
    public void theFileChooserHandsThePickedFileToThePageOrNothingWhenCancelled() {
        WebActivity web = openWebPage(backend.server.getBaseUrl() + "web/upload.html");
        WebView view = web.findViewById(R.id.wv);
        Uri picked = Uri.parse("content://media/external/images/1");
        // A one-element array lets the callback lambda write its answer. The OK round runs first
        // and leaves a Uri array there, so the cancel round passes only if the callback is called
        // again, this time with null.
        Object[] answer = new Object[]{"none"};
        for (int resultCode : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            // True means the screen keeps the callback; the FileChooserParams are passed as null.
            assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> answer[0] = uris, null));
            ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            // The result goes back to the screen's onActivityResult under the chooser's request
            // code; only OK carries data.
            shadowOf(web).receiveResult(chooser.intent, resultCode, resultCode == Activity.RESULT_OK ? new Intent().setData(picked) : null);
            if (resultCode == Activity.RESULT_OK) {
                assertArrayEquals(new Uri[]{picked}, (Uri[]) answer[0]);
            } else {
                assertNull(answer[0]);
            }
        }
    }

    private static PhotoView shownPhoto(ImageBrowseActivity page) throws InterruptedException {
        ViewPager pager = page.findViewById(R.id.browse_view_pager);
        Backend.await(() -> {
            // ViewPager keeps the current page and its neighbours as children. All of them must
            // have a drawable, and there must be at least one.
            for (int i = 0; i < pager.getChildCount(); i++) {
                PhotoView photo = (PhotoView) pager.getChildAt(i);
                if (photo.getDrawable() == null) return false;
            }
            return pager.getChildCount() > 0;
        });
        // Assumes the children run previous, current, next: at item 0 the shown page is the first
        // child, otherwise the second. With three pictures at item 2, only pages 1 and 2 are
        // children, so child 1 is page 2.
        return (PhotoView) pager.getChildAt(pager.getCurrentItem() == 0 ? 0 : 1);
    }

    @Test
    public void anImageOpensAndSavesToTheAlbum() throws Exception {
        String url = backend.server.getBaseUrl() + "static/goods/1.png";
        ImageBrowseActivity page = Robolectric.buildActivity(ImageBrowseActivity.class,
                opened(DmsConstants.accessor.getImageUrl() + "?imgUrl=" + NavigationUtils.encode(new Gson().toJson(url)) + "&isSave=1")).setup().get();
        PhotoView photo = shownPhoto(page);
        // One picture shows no position indicator.
        assertEquals(View.GONE, page.findViewById(R.id.browse_indicator).getVisibility());

        photo.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ImageBrowserDialog");
        sheet.getDialog().findViewById(R.id.image_save_gallery).performClick();
        File album = new File(DmsConstants.accessor.getStorageRoot());
        // Saving is done once the album holds a file and the sheet is no longer added.
        Backend.await(() -> album.listFiles() != null && album.listFiles().length > 0 && !sheet.isAdded());
        File saved = album.listFiles()[0];
        // The newest file is taken, so files already in the album do not matter.
        for (File f : album.listFiles()) if (f.lastModified() > saved.lastModified()) saved = f;
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));

        photo.performClick();
        // A single tap closes the browser.
        assertTrue(page.isFinishing());
    }

    /** The browser on the second of three goods pictures. */
    private ImageBrowseActivity secondOfThree(String isSave) {
        String base = backend.server.getBaseUrl() + "static/goods/";
        String urls = new Gson().toJson(Arrays.asList(base + "1.png", base + "2.png", base + "3.png"));
        // imgUrl names the second picture and imgUrls lists all three, so the browser starts at
        // index 1.
        return Robolectric.buildActivity(ImageBrowseActivity.class, opened(DmsConstants.accessor.getImageUrl()
                + "?imgUrl=" + NavigationUtils.encode(new Gson().toJson(base + "2.png")) + "&imgUrls=" + NavigationUtils.encode(urls)
                + "&isSave=" + isSave)).setup().get();
    }

    @Test
    public void severalImagesStartAtTheGivenOneAndSavingNeedsIsSave() throws Exception {
        ImageBrowseActivity page = secondOfThree("0");
        // The indicator counts from 1, so item 1 of 3 reads 2/3.
        assertEquals("2/3", ((TextView) page.findViewById(R.id.browse_indicator)).getText().toString());
        assertEquals(1, ((ViewPager) page.findViewById(R.id.browse_view_pager)).getCurrentItem());
        shownPhoto(page).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With isSave=0 a long press opens no save sheet.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("ImageBrowserDialog"));
    }

    @Test
    public void savingAfterASwipeStoresThePictureShown() throws Exception {
        ImageBrowseActivity page = secondOfThree("1");
        ((ViewPager) page.findViewById(R.id.browse_view_pager)).setCurrentItem(2);
        shownPhoto(page).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ImageBrowserDialog");
        sheet.getDialog().findViewById(R.id.image_save_gallery).performClick();
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存至"));
        String url = backend.server.getBaseUrl() + "static/goods/3.png";
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // The toast's text is its three-character prefix followed by the saved path. substring(3)
        // gives the file, whose bytes must match the third picture's.
        assertArrayEquals(served, Files.readAllBytes(new File(ShadowToast.getTextOfLatestToast().substring(3)).toPath()));
    }
}
