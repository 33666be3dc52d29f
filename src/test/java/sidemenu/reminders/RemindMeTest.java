/*
 * Drives the TV guide's programme overlay for remind me and add to calendar. overlayAction taps a
 * programme and one of the overlay's actions. bell takes a PNG of the overlay's reminder image and
 * counts its marks, so a set reminder can be told from an unset one. The test swaps in a test
 * WorkManager with a synchronous executor so reminder work can be inspected and run on demand. It
 * then checks the calendar insert intent, the one-time work for each of two programmes, the
 * cancelling of that work from My reminders, and the notification the remaining work posts,
 * including its deep link.
 */
package sidemenu.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.provider.CalendarContract;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.sidemenu.reminders.MyRemindersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.content.Programme;
import app.guide.EpgFragment;
import app.guide.TvGuideTest;
import app.navigation2.NavigationManager;
import app.overlay.OverlayInfoFragment;
import app.search.ui.SportSearchFragmentTest;

/**
 * Remind me and add to calendar from the TV guide's programme overlay: the one-time work and the
 * notification its worker posts, My reminders listing and removing the reminder, the calendar intent.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindMeTest {

    /** Taps the programme view, then the overlay's action; returns the programme. */
    static Programme overlayAction(MainActivity main, View slot, int action) throws InterruptedException {
        // The tap opens the overlay as a dialog; settle lets it show before it is looked up.
        slot.performClick();
        ProgramStart.settle();
        OverlayInfoFragment overlay = TvGuideTest.find(main.getSupportFragmentManager(), OverlayInfoFragment.class);
        // The overlay's actions live in the dialog's own window, so they are found from its decor
        // view rather than from the fragment's view.
        overlay.getDialog().getWindow().getDecorView().findViewById(action).performClick();
        ProgramStart.settle();
        // The programme is read from the slot's own tag, which is the one the overlay was opened
        // for.
        return (Programme) slot.getTag(R.id.EPG_ENTRY);
    }

    /**
     * Taps the programme view and counts the marks its overlay's reminder image leaves in a PNG of
     * the overlay (target/NAME.png), its label beside it, then closes the overlay.
     */
    static int bell(MainActivity main, View slot, String png) throws Exception {
        slot.performClick();
        ProgramStart.settle();
        OverlayInfoFragment overlay = TvGuideTest.find(main.getSupportFragmentManager(), OverlayInfoFragment.class);
        View image = overlay.getDialog().getWindow().getDecorView().findViewById(R.id.action_one_image);
        // marks counts what the image drew in the saved PNG; zero would mean the bell drew
        // nothing.
        int marks = SportSearchFragmentTest.marks(image, png);
        assertTrue("the bell does not show", marks > 0);
        View text = ((View) image.getParent()).findViewById(R.id.action_one_text);
        // The image's right edge must not pass the label's left edge, so the two do not overlap
        // horizontally, and the label must still be readable.
        assertTrue("the bell draws over its label", image.getRight() <= text.getLeft() && ProgramStart.readable((android.widget.TextView) text));
        // Closing the overlay lets the next tap on the slot open a fresh one, which shows the
        // reminder state as it is now.
        overlay.dismiss();
        ProgramStart.settle();
        return marks;
    }

    /**
     * All reminder work carries this tag. get blocks on the returned future until the list is
     * ready.
     */
    static List<WorkInfo> reminderWork(Context app) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag("RemindMeWorkerTag").get();
    }

    static WorkInfo.State stateOf(Context app, Programme p) throws Exception {
        // The unique work name is the label followed by the start time in milliseconds, so a label
        // "News" starting at 1000 gives "News1000". Only the first entry for that name is read.
        String name = p.getLabel() + p.getStartTime().getTime();
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().get(0).getState();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void remindMeSchedulesTheNotificationListsAndRemovesItAndAddsToCalendar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With SynchronousExecutor, work runs on the calling thread, and the test WorkManager lets
        // the test driver end the initial delay when the test asks.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // the user has allowed notifications and has a calendar app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Registers an activity with an ACTION_INSERT filter for the calendar event item type, so
        // the add-to-calendar intent has an activity to resolve to.
        ComponentName calendarApp = new ComponentName("example.calendar", "example.calendar.EditEvent");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(calendarApp);
        IntentFilter insertEvent = new IntentFilter(Intent.ACTION_INSERT);
        insertEvent.addCategory(Intent.CATEGORY_DEFAULT);
        insertEvent.addDataType("vnd.android.cursor.item/event");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(calendarApp, insertEvent);

        MainActivity main = ProgramStart.main();
        EpgFragment epg = TvGuideTest.openGuide(main);
        TvGuideTest.openLaterProgramme(main, epg);
        List<View> later = TvGuideTest.slots(epg.getView(), TvGuideTest.LATER, new ArrayList<>());
        View first = later.get(0);
        View other = null;
        // Looks for a later slot on a different channel from the first, so the second reminder is
        // for a different programme.
        for (View v : later) {
            if (((Programme) v.getTag(R.id.EPG_ENTRY)).getChannelNumber() != ((Programme) first.getTag(R.id.EPG_ENTRY)).getChannelNumber()) {
                other = v;
                break;
            }
        }
        // Fails here if every later slot was on the first slot's channel.
        assertNotNull(other);

        // add to calendar
        Programme a = overlayAction(main, first, R.id.action_two_view);
        // The calendar launch is read as the next started activity of the application.
        Intent calendar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("add to calendar started nothing", calendar);
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(a.getTitle(), calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The default of 0 makes a missing begin-time extra fail the comparison.
        assertEquals(a.getStartTime().getTime(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        // remind me on two programmes: one-time work for each; the overlay's bell tells a set
        // reminder from an unset one
        int unset = bell(main, first, "guide-bell-unset");
        overlayAction(main, first, R.id.action_one_view);
        int set = bell(main, first, "guide-bell-set");
        assertTrue("the bell's marks, unset / set: " + unset + " / " + set, unset != set);
        Programme b = overlayAction(main, other, R.id.action_one_view);
        // One tagged work item for each of the two programmes. The bell calls set nothing, so they
        // add no work.
        assertEquals(2, reminderWork(app).size());
        assertEquals(WorkInfo.State.ENQUEUED, stateOf(app, a));
        assertEquals(WorkInfo.State.ENQUEUED, stateOf(app, b));

        // My reminders lists both; removing one cancels its work
        NavigationManager.replaceFragment(new MyRemindersFragment(), true, MyRemindersFragment.class.getName());
        TvGuideTest.frame();
        Fragment mine = TvGuideTest.find(main.getSupportFragmentManager(), MyRemindersFragment.class);
        List<String> listed = ProgramStart.texts(mine.getView());
        assertTrue(listed.toString(), listed.contains(a.getTitle()) && listed.contains(b.getTitle()));
        View row = null;
        // Walks up from the title's text view until an ancestor holds a delete button, and that
        // ancestor is taken as the programme's row.
        for (View v = TvGuideTest.viewWithText(mine.getView(), a.getTitle()); v != null; v = (View) v.getParent()) {
            if (v.findViewById(R.id.reminder_delete) != null) {
                row = v;
                break;
            }
        }
        // row is still null if no ancestor held a delete button, and this call then throws.
        row.findViewById(R.id.reminder_delete).performClick();
        ProgramStart.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TvGuideTest.frame();
        listed = ProgramStart.texts(mine.getView());
        assertFalse(listed.toString(), listed.contains(a.getTitle()));
        assertTrue(listed.toString(), listed.contains(b.getTitle()));
        // Cancelled work can still be looked up by its unique name, so its state can be read here.
        assertEquals(WorkInfo.State.CANCELLED, stateOf(app, a));

        // when its time comes, the worker posts the notification with the title and the deep link
        WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(
                WorkManager.getInstance(app).getWorkInfosForUniqueWork(b.getLabel() + b.getStartTime().getTime()).get().get(0).getId());
        ProgramStart.settle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // Exactly one notification, because the first programme's work was cancelled before it
        // could post.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(b.getTitle(), n.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent gives the intent wrapped in the notification's content PendingIntent.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.bt.tve.otg.DeepLinkHandlerActivity", open.getComponent().getClassName());
        String serviceId = epg.epgController.findChannelFor(b).getServiceId(false);
        // The deep link must carry the service id of the channel the guide finds for the
        // programme.
        assertTrue(open.getDataString(), open.getDataString().contains("live?channelId=" + serviceId));
    }
}
