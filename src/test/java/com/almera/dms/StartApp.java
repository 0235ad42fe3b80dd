/*
 * Runs the app interactively rather than asserting anything. It starts the backend server on
 * Backend.PORT and a websocket server, attaches the socket, and only then builds the manifest's
 * launcher activity, so the first requests find both running. After the main looper drains, it
 * prints the first screen's texts and any showing dialog's texts. It then composes both into one
 * PNG, with the dialog drawn dimmed over the screen. Both servers are stopped in finally, so a
 * failure midway still shuts them down.
 */
package com.almera.dms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almera.dms.stub.BackendServer;
import com.almera.dms.stub.WebSocketStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not one of the tests): runs the backend and websocket stand-ins with the seed (-Dseed=path to use
 * another), starts the manifest's launcher activity, prints the texts the first screen shows and saves a
 * screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(Backend.PORT, System.getProperty("seed", BackendServer.DEFAULT_SEED));
        server.start();
        WebSocketStandIn socket = new WebSocketStandIn(WebSocketStandIn.DEFAULT_PORT).startAndWait();
        server.attachWebSocket(socket);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(first, launcher).setup().get();
            // setup drives the activity to resumed; idling then runs posted work, such as a dialog
            // shown on start.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A latest dialog that has already been dismissed is ignored; only one still showing
            // is printed and drawn.
            View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            System.out.println("Started " + first.getName() + " against " + server.getBaseUrl());
            printTexts(screen);
            if (top != null) {
                System.out.println("-- dialog --");
                printTexts(top);
            }

            // Falls back to 720 by 1280 when the decor view was never laid out and reports zero
            // size.
            int width = screen.getWidth() > 0 ? screen.getWidth() : 720;
            int height = screen.getHeight() > 0 ? screen.getHeight() : 1280;
            Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            canvas.drawColor(Color.WHITE);
            screen.draw(canvas);
            if (top != null) {
                // Dims the whole screen with 0x99-alpha black before the dialog is drawn on top,
                // as a modal appears.
                canvas.drawColor(0x99000000);
                // The dialog gets exactly 90% of the width and at most the full height; at width
                // 720 that is 648, and the translate leaves (720 − 648) / 2 = 36 px on each side
                // and centres it vertically.
                int dialogWidth = width * 9 / 10;
                top.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
                canvas.translate((width - dialogWidth) / 2f, (height - top.getMeasuredHeight()) / 2f);
                top.draw(canvas);
            }
            // The relative path resolves against the working directory, and FileOutputStream
            // throws if target does not exist.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } finally {
            socket.stopQuietly();
            server.stop();
        }
    }

    /**
     * Depth-first walk that prints non-empty TextView texts; a view that is not VISIBLE is skipped
     * together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
