package com.mitano.hov.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mitano.hov.R;
import com.mitano.hov.TestServer;
import com.mitano.hov.ui.adapter.GiftAdapter;
import com.mitano.hov.ui.model.GiftModel;
import com.mitano.hov.ui.model.UpdateConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // Stops at once; tests that start no server leave the field null.
            server.stop(0);
        }
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Returns the launched activity's class name, or null if nothing was launched; each call
     * consumes one recorded intent.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Pumps the looper for up to millis, then returns the latest dialog, which may be null. With 0
     * the loop never runs, so the dialog must already be showing.
     */
    private static AlertDialog dialog(long millis) throws InterruptedException {
        TestServer.waitFor(millis, () -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the handlers that the click posted to the main looper before the test checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashOpensMainScreenAfterFourSecondsWithoutAnAd() {
        SplashActivity splash = start(SplashActivity.class);
        // 3900 ms is just short of the four-second delay. Nothing has launched yet, but the
        // interstitial stub has already reported no fill (code 3).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(started(splash));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("onAdFailedToLoad: 3")));
        // The last 100 ms reaches four seconds, so the main screen launches and the splash
        // finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity2.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void buttonsPopInThroughTheSpring() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).create();
        MainActivity2 activity = controller.get();
        // Before start the buttons are at scale 0, so the spring animation grows them from
        // nothing.
        assertEquals(0f, activity.findViewById(R.id.btn_more_apps).getScaleX(), 0f);
        controller.start().resume().visible();
        // Three seconds lets the springs settle; both buttons must end at 0.75 scale, within
        // 0.001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0.75f, activity.findViewById(R.id.btn_claim_gift).getScaleX(), 0.001f);
        assertEquals(0.75f, activity.findViewById(R.id.btn_more_apps).getScaleY(), 0.001f);
    }

    @Test
    public void subscribesToThePackageTopic() {
        start(MainActivity2.class);
        // The topic is the package name. The messaging stub only records topics, so this checks
        // just the subscribe call.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("com.mitano.hov"));
    }

    @Test
    public void claimGiftOpensGiftsWhenNoAdIsLoaded() {
        MainActivity2 activity = start(MainActivity2.class);
        // The ad stub never reports a loaded ad, so the click must go straight to GiftActivity.
        activity.findViewById(R.id.btn_claim_gift).performClick();
        assertEquals(GiftActivity.class.getName(), started(activity));
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        MainActivity2 activity = start(MainActivity2.class);
        // The back press must show a confirm dialog at once; NEGATIVE keeps the screen, and a
        // second press with POSITIVE finishes it.
        activity.onBackPressed();
        click(dialog(0), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(dialog(0), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheckOffersTheNewVersionOnlyWhenItDiffers() throws Exception {
        // A server with the app's own version answers failed, so no dialog may appear within three
        // seconds.
        server = TestServer.start(TestServer.SAMPLE, UpdateConfig.VERSION);
        start(MainActivity2.class);
        assertNull(dialog(3000));
        // Stopping frees the port before a second server replaces it; its start resets the proxy
        // port.
        server.stop(0);

        server = TestServer.start(TestServer.SAMPLE, "2.0");
        MainActivity2 activity = start(MainActivity2.class);
        // Version 2.0 differs, so the server answers success with UPDATE_URL and a non-cancelable
        // dialog must appear.
        AlertDialog dialog = dialog(10000);
        assertEquals("New version available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Accepting must open UPDATE_URL with ACTION_VIEW and finish the main screen.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(TestServer.UPDATE_URL, view.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postUrlOpensThePostPage() {
        String url = "http://update-server.example/posts/daily-coins";
        // An incoming intent with a PostUrl extra must be forwarded to SiteActivity, whose WebView
        // then loads exactly that URL.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("PostUrl", url);
        Intent site = shadowOf(Robolectric.buildActivity(MainActivity2.class, push).setup().get()).getNextStartedActivity();
        assertEquals(SiteActivity.class.getName(), site.getComponent().getClassName());
        SiteActivity siteActivity = Robolectric.buildActivity(SiteActivity.class, site).setup().get();
        assertEquals(url, shadowOf((WebView) siteActivity.findViewById(R.id.web_site)).getLastLoadedUrl());
    }

    @Test
    public void moreAppsListsTheAppsAndOpensTheStore() throws Exception {
        server = TestServer.start(TestServer.SAMPLE, UpdateConfig.VERSION);
        MainActivity2 activity = start(MainActivity2.class);
        activity.findViewById(R.id.btn_more_apps).performClick();
        // The names come from moreapps.json in the sample folder, served through the proxy.
        ListView apps = dialog(10000).getListView();
        assertEquals("Sample Notes", apps.getAdapter().getItem(0));
        assertEquals("Sample Clock", apps.getAdapter().getItem(1));
        // Tapping the second row must open the store page for that app's package.
        shadowOf(apps).performItemClick(1);
        assertEquals("market://details?id=com.example.clock", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void giftListShowsTheGiftsAndOpensTheTappedPost() throws Exception {
        server = TestServer.start(TestServer.SAMPLE, UpdateConfig.VERSION);
        GiftActivity activity = start(GiftActivity.class);
        RecyclerView gifts = activity.findViewById(R.id.recycler_gift);
        // Two rows appear once the gifts response is handled on the looper, which the wait pumps
        // for up to ten seconds.
        assertTrue(TestServer.waitFor(10000, () -> gifts.getChildCount() == 2));
        assertEquals("Daily coins", ((TextView) gifts.getChildAt(0).findViewById(R.id.txt_row_gift_title)).getText().toString());
        // A second GiftActivity is built and destroyed here, clearing its own adapter's listener;
        // the first activity's row clicks must keep working.
        Robolectric.buildActivity(GiftActivity.class).setup().destroy();
        gifts.getChildAt(1).performClick();
        // The tapped second row's post URL must reach SiteActivity as the PostUrl extra.
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("http://update-server.example/posts/free-spins", site.getStringExtra("PostUrl"));
        GiftAdapter adapter = (GiftAdapter) gifts.getAdapter();
        // A blank model added at the top is accepted with its null fields.
        adapter.addItem(new GiftModel(), 0);
        assertNull(adapter.getItem(0).postTitle);
    }

    @Test
    public void giftBodyThatIsNotJsonLeavesTheListEmpty() throws Exception {
        // A gifts.json holding HTML makes Gson throw, so GiftActivity must log the "gifts: " error
        // and add no rows.
        Path folder = Files.createTempDirectory("gifts");
        Files.writeString(folder.resolve("gifts.json"), "<html>not found</html>");
        server = TestServer.start(folder, UpdateConfig.VERSION);
        GiftActivity activity = start(GiftActivity.class);
        assertTrue(TestServer.waitFor(10000, () -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("gifts: "))));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_gift)).getAdapter().getItemCount());
    }
}
