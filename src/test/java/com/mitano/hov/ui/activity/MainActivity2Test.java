package com.mitano.hov.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mitano.hov.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    private MainActivity2 start() {
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    @Test
    public void buttonsPopInThroughTheSpring() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).create();
        MainActivity2 activity = controller.get();
        assertEquals(0f, activity.findViewById(R.id.btn_more_apps).getScaleX(), 0f);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0.75f, activity.findViewById(R.id.btn_claim_gift).getScaleX(), 0.001f);
        assertEquals(0.75f, activity.findViewById(R.id.btn_more_apps).getScaleY(), 0.001f);
    }

    @Test
    public void claimGiftOpensGiftsWhenNoAdIsLoaded() {
        MainActivity2 activity = start();
        activity.findViewById(R.id.btn_claim_gift).performClick();
        assertEquals(GiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscribesToThePackageTopic() {
        start();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("com.mitano.hov"));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity2 activity = start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
