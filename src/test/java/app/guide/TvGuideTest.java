package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.content.Programme;
import app.overlay.OverlayInfoFragment;

/** TV guide (the Schedule tab): a day's channels and programmes from the stand-in's EPG. */
@RunWith(RobolectricTestRunner.class)
public class TvGuideTest {

    /** Taps the bottom navigation tab at index. */
    public static void tab(MainActivity main, int index) throws InterruptedException {
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        nav.findViewById(nav.getMenu().getItem(index).getItemId()).performClick();
        ProgramStart.settle();
    }

    /** Lets a layout pass run (spinner selections are delivered in layout), then settles. */
    public static void frame() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ProgramStart.settle();
    }

    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The programme views of the guide whose programme starts dayOffset days from today. */
    public static List<View> slots(View v, int dayOffset, List<View> out) {
        Object p = v.getTag(R.id.EPG_ENTRY);
        if (p instanceof Programme && ((Programme) p).getTitle() != null) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, dayOffset);
            Calendar start = Calendar.getInstance();
            start.setTime(((Programme) p).getStartTime());
            if (start.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                out.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                slots(((ViewGroup) v).getChildAt(i), dayOffset, out);
            }
        }
        return out;
    }

    /** The visible TextView showing text. */
    public static View viewWithText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static EpgFragment openGuide(MainActivity main) throws InterruptedException {
        tab(main, 2); // Schedule
        EpgFragment epg = find(main.getSupportFragmentManager(), EpgFragment.class);
        assertNotNull("Schedule did not open the TV guide", epg);
        ProgramStart.await(() -> !slots(epg.getView(), 0, new ArrayList<>()).isEmpty()); // the guide loads off the main thread
        return epg;
    }

    /**
     * The day the tests pick: late in the evening the grid's centre already lies in tomorrow, which the spinner
     * then shows, so picking tomorrow would not move the grid (and in a zone west of the EPG's, few of tomorrow's
     * programmes start in view).
     */
    public static final int LATER = 2;

    /** Selects the day after tomorrow in the date spinner and taps one of its programmes: the overlay. */
    public static OverlayInfoFragment openLaterProgramme(MainActivity main, EpgFragment epg) throws InterruptedException {
        EpgView guide = epg.epgController;
        guide.dateSelector.spinner.setSelection(DateSelector.todayIndex + LATER);
        frame();
        ProgramStart.await(() -> !slots(epg.getView(), LATER, new ArrayList<>()).isEmpty()); // the day loads off the main thread
        List<View> later = slots(epg.getView(), LATER, new ArrayList<>());
        assertFalse("no programme of that day was loaded", later.isEmpty());
        later.get(0).performClick();
        ProgramStart.settle();
        return find(main.getSupportFragmentManager(), OverlayInfoFragment.class);
    }

    @Test
    public void guideShowsTheDaysProgrammesChangesDayAndOpensTheOverlay() throws Exception {
        MainActivity main = ProgramStart.main();
        EpgFragment epg = openGuide(main);
        List<String> shown = ProgramStart.texts(epg.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Sport One", "Sport Two", "News 24", "Movies One")));
        assertEquals("Today", epg.epgController.dateSelector.getDateLabel(DateSelector.todayIndex));
        assertTrue(slots(epg.getView(), 0, new ArrayList<>()).size() >= 6);
        // a cell's title can be read against the grid behind it
        android.widget.TextView cell = slots(epg.getView(), 0, new ArrayList<>()).get(0).findViewById(R.id.epg_program_title);
        assertTrue(cell.getText().toString(), cell.length() > 0 && ProgramStart.readable(cell));

        OverlayInfoFragment overlay = openLaterProgramme(main, epg);
        assertFalse(ProgramStart.texts(epg.getView()).contains("Today"));
        assertNotNull("tapping a programme opened no overlay", overlay);
        Programme programme = (Programme) slots(epg.getView(), LATER, new ArrayList<>()).get(0).getTag(R.id.EPG_ENTRY);
        List<String> sheet = ProgramStart.texts(overlay.getDialog().getWindow().getDecorView());
        assertEquals(sheet.toString(), programme.getTitle(), sheet.get(0));
        assertTrue(sheet.toString(), sheet.contains("Remind me"));
    }
}
