/*
 * Runs the app's start-up path once under Robolectric and prints each screen that appears. The run
 * goes through the splash, then the main screen that the splash launches after four seconds, then
 * the update dialog if one shows within ten seconds.
 */
package com.mitano.hov;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.mitano.hov.ui.activity.MainActivity2;
import com.mitano.hov.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The README's start command, not a test: the server stand-in at version 2.0, then the launcher and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Version 2.0 differs from UpdateConfig.VERSION, so the update check receives an offer.
        TestServer.start(TestServer.SAMPLE, "2.0");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Showing " + splash.getLocalClassName());
        // Advancing the paused main looper four seconds fires the splash's delayed launch without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Robolectric only records the splash's launch intent, so that intent is replayed here to
        // build the main screen.
        Activity main = Robolectric.buildActivity(MainActivity2.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("Showing " + main.getLocalClassName() + "; splash finished: " + splash.isFinishing());
        // If no dialog appears within ten seconds, nothing more is printed and the run still
        // passes.
        if (TestServer.waitFor(10000, () -> ShadowDialog.getLatestDialog() != null)) {
            TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
            System.out.println("Showing the dialog: " + title.getText());
        }
    }
}
