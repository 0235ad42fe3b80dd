/*
 * Provides a JUnit rule that opens Android screens under Robolectric the way the app launches them
 * and tears them all down after each test. Every screen starts from an Intent: one built directly,
 * one the router fired, or one the main screen fired after a home-menu tap. Each created
 * ActivityController is recorded in one list. rotate finds its screen in that list, and after()
 * destroys everything in the list. The main looper is drained after each start or recreate, so
 * work the screen posted has already run when the test reads it.
 */
package com.almera.dms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts screens as the app opens them and closes them after the test, so none of them takes the next test's events.
 */
public class Screens extends ExternalResource {
    /**
     * Controllers in start order, including ones recreated by rotate, since recreate keeps the
     * same controller.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Override
    protected void after() {
        // Walks backwards so the last screen opened is paused, stopped and destroyed before the
        // screens beneath it, as a back stack would unwind.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) throws Exception {
        // Loads the target class from the intent's component name, so the intent must name an
        // explicit component; setup() then runs create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        opened.add(screen.setup());
        // Runs the messages the new screen posted during setup, so the returned screen has
        // finished its first layout and callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Turns the device with the screen open: Android makes the screen anew from its saved state. Returns the new one. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T rotate(T screen) {
        for (ActivityController<? extends Activity> started : opened) {
            if (started.get() == screen) {
                // recreate replaces the instance behind this controller, so started.get()
                // afterwards returns the new screen and after() destroys that one.
                started.recreate();
                shadowOf(Looper.getMainLooper()).idle();
                return (T) started.get();
            }
        }
        throw new IllegalArgumentException("not started here: " + screen);
    }

    /** Opens a route as the app does and starts the screen the router asked for. */
    public <T extends Activity> T open(String url) throws Exception {
        // The application context is the launcher here, so the routed intent is read from the
        // application's shadow, not from an activity.
        NavigationUtils.openUrl(url, RuntimeEnvironment.getApplication());
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Starts the main screen, taps the home menu's entry once it shows and starts the screen that the entry opened. */
    public <T extends Activity> T fromHomeMenu(String entry) throws Exception {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Polls until the entry's row appears, because the menu fills in only after the backend
        // answers.
        Backend.await(() -> MainScreenTest.find(MainScreenTest.root(main), entry) != null);
        MainScreenTest.clickRow(MainScreenTest.find(MainScreenTest.root(main), entry));
        return start(shadowOf(main).getNextStartedActivity());
    }
}
