/*
 * Exercises the QR scanner and the verification result page under Robolectric's native graphics,
 * so real bitmaps can be drawn, compressed and decoded. A QR picture is made with ZXing and
 * written to a temp file. It is then handed to the scanner's onActivityResult as a content URI,
 * which the Album provider resolves to that file's path. Tests follow the started intent to
 * VerifyResultActivity. They compare its text with the verify_codes and orders state on the
 * Backend rule's server, and count requests to prove nothing was sent.
 */
package com.almera.dms;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.almera.dms.stub.Replies;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.FragmentsActivity;
import com.almera.dms.view.activity.home.VerifyResultActivity;
import com.almera.dms.view.activity.zxing.ScanCodeActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scan and verify: a code read from a picture through the scanner's file path, and manual entry, redeemed at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanVerifyTest {
    @Rule
    public Backend backend = new Backend();

    /** The album's answer to the scanner's picture query: the file path of picture 1. */
    public static class Album extends ContentProvider {
        /**
         * Static, so the helpers can set it before handing the scanner a result, and query reads
         * whatever was set last.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void login() throws Exception {
        backend.login("dealer", "123456");
        // Registers Album under the test.album authority that the content URIs below use.
        Robolectric.setupContentProvider(Album.class, "test.album");
    }

    private static Intent opened(String url) {
        // The route starts its activity from the application context. The intent is popped from
        // the application's shadow rather than launched.
        NavigationUtils.openUrl(url, RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The scanner opened by its route (home title, order detail), or by the coin screen for a result. */
    private ScanCodeActivity openScanner(Intent intent) {
        // setup runs the scanner through create, start and resume, so its views and handlers exist
        // before a picture is fed in.
        return Robolectric.buildActivity(ScanCodeActivity.class, intent).setup().get();
    }

    /** Picks a picture of a QR code with that text from the album, as the scanner's album request gets it. */
    private static void pickQrPicture(ScanCodeActivity scanner, String text) throws Exception {
        // Encodes the text into a 300x300 module matrix, and the loop copies it pixel by pixel as
        // black and white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Album.path = file.getPath();
        // The test calls onActivityResult itself with request code 1111 and the album URI; Album
        // answers the URI's query with the file set just above.
        scanner.onActivityResult(1111, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.album/1")));
    }

    /** The result page the scanner or the manual entry opens. */
    private static VerifyResultActivity resultPage(Activity from) throws InterruptedException {
        // Waits for the scanner or entry page to start something, then pops it. The test fails
        // unless it is the result page.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(VerifyResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VerifyResultActivity.class, next).setup().get();
    }

    private static String shown(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private JsonObject code(String vcode) {
        // Looks up a seeded code's current record on the server by its vcode.
        return Replies.find(backend.server.state().getAsJsonArray("verify_codes"), "vcode", vcode);
    }

    @Test
    public void aScannedGiftCodeIsRedeemedAndTheResultShown() throws Exception {
        ScanCodeActivity scanner = openScanner(opened(DmsConstants.accessor.getQcUrl()));
        pickQrPicture(scanner, "janmart://VG/G1001");
        VerifyResultActivity result = resultPage(scanner);
        assertEquals("核销成功：免费送礼品：香薰蜡烛一份", shown(result, R.id.status_txt));
        // A successful redeem stamps the code's record with used_by and a non-empty used_time.
        assertEquals("1001", Replies.str(code("G1001"), "used_by"));
        assertFalse(Replies.str(code("G1001"), "used_time").isEmpty());
        // finishing a success goes back to the main screen
        result.findViewById(R.id.finish).performClick();
        assertEquals("com.almera.dms.view.activity.MainActivity", shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsTheStandInsRefusal() throws Exception {
        ScanCodeActivity scanner = openScanner(opened(DmsConstants.accessor.getQcUrl()));
        pickQrPicture(scanner, "janmart://VG/G9999");
        VerifyResultActivity result = resultPage(scanner);
        assertEquals("核销码无效，请核对后重试", shown(result, R.id.status_txt));
        result.findViewById(R.id.finish).performClick();
        // A failed result finishes itself rather than going to the main screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void manualEntryRedeemsAnOrderAndRefusesItTheSecondTime() throws Exception {
        ScanCodeActivity scanner = openScanner(opened(DmsConstants.accessor.getQcUrl()));
        scanner.findViewById(R.id.layout_open_verify).performClick();
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(FragmentsActivity.class.getName(), page.getComponent().getClassName());
        FragmentsActivity entry = Robolectric.buildActivity(FragmentsActivity.class, page).setup().get();
        TextView commit = entry.findViewById(R.id.commit);
        // Both rounds send the same order and code: the first redeems, and the second is refused
        // with the time stored on the first.
        for (int round = 0; round < 2; round++) {
            entry.findViewById(R.id.indicator_right).performClick();
            assertEquals("订单编号", shown(entry, R.id.phone_txt));
            ((EditText) entry.findViewById(R.id.input_phone)).setText("100011");
            // Commit stays disabled until both the order number and the code are filled.
            assertFalse(commit.isEnabled());
            ((EditText) entry.findViewById(R.id.input_code)).setText("O3001");
            assertTrue(commit.isEnabled());
            commit.performClick();
            String shown = shown(resultPage(entry), R.id.status_txt);
            assertEquals(round == 0 ? "核销成功：虚拟商品订单：全屋设计服务" : "该核销码已于" + Replies.str(code("O3001"), "used_time") + "核销", shown);
        }
        assertEquals("F", Replies.str(Replies.find(backend.server.state().getAsJsonArray("orders"), "order_id", "100011"), "order_status"));
        // Both rounds reached the server, so the refusal in round two came from the server, not
        // the page.
        assertEquals(2, backend.server.requestCount("verify_input"));
    }

    @Test
    public void theModeDecidesWhichCodesMatchAndAnotherShopsCodeIsRefused() throws Exception {
        ScanCodeActivity scanner = openScanner(opened(DmsConstants.accessor.getQcUrl()));
        // a gift code under the coupon mode matches nothing
        pickQrPicture(scanner, "janmart://VC/G1001");
        assertEquals("核销码无效，请核对后重试", shown(resultPage(scanner), R.id.status_txt));
        pickQrPicture(scanner, "janmart://VC/C2002");
        assertEquals("该核销码不属于本店，无法核销", shown(resultPage(scanner), R.id.status_txt));
        // The refused code keeps an empty used_time, so a refusal does not mark it used.
        assertEquals("", Replies.str(code("C2002"), "used_time"));
    }

    @Test
    public void textsOutsideTheSchemeAndPicturesWithoutACodeAreNotSent() throws Exception {
        ScanCodeActivity scanner = openScanner(opened(DmsConstants.accessor.getQcUrl()));
        pickQrPicture(scanner, "https://example.com/G1001");
        // the picture was read (it shows in the frame) but its text is no code of the app
        Backend.await(() -> ((android.widget.ImageView) scanner.findViewById(R.id.scan_view)).getDrawable() != null);
        File blank = File.createTempFile("blank", ".png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Album.path = blank.getPath();
        scanner.onActivityResult(1111, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.album/1")));
        // When nothing happens there is nothing to wait for, so the sleep and idle let any
        // decoding and posted callbacks run before the checks.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, backend.server.requestCount("verify_qr_code"));
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void startedForAResultTheScannerReturnsTheCode() throws Exception {
        // Built for a result, the scanner hides the manual-entry link.
        ScanCodeActivity scanner = openScanner(ScanCodeActivity.createIntent(RuntimeEnvironment.getApplication(), "扫描手机账号"));
        assertEquals(android.view.View.GONE, scanner.findViewById(R.id.layout_open_verify).getVisibility());
        pickQrPicture(scanner, "13900000001");
        Backend.await(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The decoded text comes back under the scan result key without any verification request.
        assertEquals("13900000001", shadowOf(scanner).getResultIntent().getStringExtra(DmsConstants.accessor.getScanResultKey()));
        assertEquals(0, backend.server.requestCount("verify_qr_code"));
    }
}
