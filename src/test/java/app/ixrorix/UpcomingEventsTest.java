/*
 * Launches the app, opens the guide and switches to its second tab, then checks the
 * upcoming-events list once Robolectric has laid it out. Every event title it shows must belong to
 * a known set, and the current month's name and the first title must be on screen, with the first
 * tile's image just above its title. The test then picks the third entry of the month spinner and
 * expects that month's name and its empty-state message. month() supplies the names these checks
 * compare against.
 */
package app.ixrorix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.guide.EpgFragment;
import app.guide.TvGuideTest;

/** Upcoming live events (Schedule's "Coming up" tab) by month from the stand-in; an empty month says so. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingEventsTest {

    /**
     * Gives the full month name, in the default locale, fromNow months after the current one: 0 is
     * this month and 2 the month after next. The day is pinned to the first before the move, so
     * only the month count decides the result.
     */
    static String month(int fromNow) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        c.add(Calendar.MONTH, fromNow);
        return c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    @Test
    public void upcomingListsTheMonthsEventsAndAnEmptyMonthSaysSo() throws Exception {
        MainActivity main = ProgramStart.main();
        EpgFragment epg = TvGuideTest.openGuide(main);
        // The first frame() lets the tab's click take effect before the fragment is looked up, and
        // the second lets the list bind its rows before the adapter is read.
        epg.getView().findViewById(R.id.btn_channel_tab_two).performClick(); // "Coming up"
        TvGuideTest.frame();
        UpcomingLiveEventsFragment upcoming = TvGuideTest.find(main.getSupportFragmentManager(), UpcomingLiveEventsFragment.class);
        assertNotNull("Coming up did not open the upcoming events", upcoming);
        TvGuideTest.frame();

        RecyclerView list = upcoming.getView().findViewById(R.id.recycler_main);
        UpcomingLiveEventsAdapter adapter = (UpcomingLiveEventsAdapter) list.getAdapter();
        List<String> events = new ArrayList<>();
        // Only event rows and date-header rows carry an event, and both add its title, so a title
        // can be collected twice; containsAll below tolerates that.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            UpcomingItem item = adapter.getCurrentList().get(i);
            if (item instanceof UpcomingItem.EventItem || item instanceof UpcomingItem.DateHeaderItem) {
                events.add(adapter.getCurrentList().get(i).getEvent().getTitle());
            }
        }
        // the stand-in's events that have not ended, this month first
        assertFalse(events.isEmpty());
        // The check runs one way only: each title shown must be in the known list, but not every
        // known title must appear.
        assertTrue(events.toString(), List.of("Lunchtime Football: Reds v Blues", "Rugby Union: Lions v Eagles",
                "Evening Football: United v City", "Fight Night: Title Eliminator", "Tennis: Semi-final", "Ultimate: Derby in 4K").containsAll(events));
        List<String> shown = ProgramStart.texts(upcoming.getView());
        // The first collected title must be on screen together with the current month's name.
        assertTrue(shown.toString(), shown.contains(month(0)) && shown.contains(events.get(0)));
        // a tile shows its image with its title just below it
        android.view.View title = TvGuideTest.viewWithText(upcoming.getView(), events.get(0));
        android.view.View image = app.assetdetails.Screen.ancestor(title, com.bt.tve.otg.widgets.PackshotView.class).findViewById(R.id.drawee_view);
        // The gap is the title's top minus the image's top minus the image's height; an image at
        // y=200 that is 300 px tall with its title at y=510 leaves 10 px, under the 50 allowed.
        int[] at = new int[2], imageAt = new int[2];
        title.getLocationInWindow(at);
        image.getLocationInWindow(imageAt);
        assertTrue("image " + image.getWidth() + " px wide", image.getWidth() >= 100);
        assertTrue("title " + (at[1] - imageAt[1] - image.getHeight()) + " px below the image", at[1] - imageAt[1] - image.getHeight() < 50);

        // two months on there is nothing: the month's empty state
        android.widget.Spinner months = upcoming.getView().findViewById(R.id.date_selected);
        // Position 2 must be the month two after the current one, as the month(2) check below
        // requires.
        months.setSelection(2);
        TvGuideTest.frame();
        shown = ProgramStart.texts(upcoming.getView());
        assertTrue(shown.toString(), shown.contains(month(2)));
        // The empty state names the selected month in its message.
        assertTrue(shown.toString(), shown.contains("No events available for " + month(2)));
    }
}
