/*
 * Drives one reminder through its whole life under Robolectric. The app is started, signed in and
 * put on Wi-Fi, and a reminder is set from a later programme's overlay. The test driver then marks
 * the tagged worker's delay as met, so it posts the notification at once. The notification's
 * content intent and delete intent are fired in that order, with a settle after each step so the
 * work posted to the main looper has run before anything is checked.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.bt.btsport.R;
import com.bt.tve.otg.DeepLinkHandlerActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.guide.EpgFragment;
import app.guide.TvGuideTest;
import app.overlay.OverlayInfoFragment;

/**
 * The notification of a reminder set in the TV guide: tapping it opens the channel's player through
 * the deep-link handler; dismissing it reaches NotificationActionReceiver's clear action, which
 * removes it from the tray.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {

    @Test
    public void tappingTheReminderPlaysTheChannelAndDismissingItClearsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With the synchronous executor, enqueued work runs on the calling thread. This must be
        // set up before the app enqueues anything.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // The permission is granted so that the worker's notification is not refused when it
        // posts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<MainActivity> main = ProgramStart.open(MainActivity.class, ProgramStart.start(null));
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        ProgramStart.onWifi();

        EpgFragment epg = TvGuideTest.openGuide(main.get());
        OverlayInfoFragment overlay = TvGuideTest.openLaterProgramme(main.get(), epg);
        // The overlay's first action sets the reminder, which enqueues the worker that the tag
        // lookup below finds.
        overlay.getDialog().getWindow().getDecorView().findViewById(R.id.action_one_view).performClick();
        ProgramStart.settle();
        // the programme's time comes: the worker posts the reminder
        WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(
                WorkManager.getInstance(app).getWorkInfosByTag("RemindMeWorkerTag").get().get(0).getId());
        ProgramStart.settle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Exactly one notification is expected, so a duplicate reminder would fail here.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);

        // Robolectric only records the activity this starts, so the test reads the intent and
        // opens it itself.
        n.contentIntent.send();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeepLinkHandlerActivity.class.getName(), link.getComponent().getClassName());
        ProgramStart.open(DeepLinkHandlerActivity.class, link);
        // The handler's forwarded intent reaches the running main activity as a new intent,
        // delivered while it is paused.
        main.pause().newIntent(ProgramStart.next()).resume();
        ProgramStart.settle();
        Intent player = ProgramStart.next();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());

        n.deleteIntent.send();
        ProgramStart.settle();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
