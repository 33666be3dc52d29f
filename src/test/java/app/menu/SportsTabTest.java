/*
 * Opens the Sports tab and checks that its grid shows the first rows of each sport's carousel,
 * starting just below the toolbar. Tapping the Football header must open a single ViewAllFragment
 * that lists the whole feed.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.guide.TvGuideTest;

/** The Sports tab: a grid menu of the sports' carousels; a sport's header opens its whole feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SportsTabTest {

    @Test
    public void sportsGridShowsTheSportsAndFootballOpensItsFeed() throws Exception {
        MainActivity main = ProgramStart.main();
        // Tab index 3 is the Sports tab.
        TvGuideTest.tab(main, 3);
        List<String> shown = ProgramStart.texts(main);
        // /feeds/sport/football cut to the row's 3 columns, and /feeds/sport/rugby
        assertTrue(shown.toString(), shown.containsAll(List.of("Football", "Cup Final 2024", "Best Goals", "Rugby", "Rugby Semi-finals")));
        // Derby Days is absent because the Football row is cut to three columns, yet it appears in
        // the full feed below.
        assertTrue(shown.toString(), !shown.contains("Derby Days"));
        // the first rail starts right below the toolbar
        int below = HomeTabsTest.gap(main.findViewById(com.bt.btsport.R.id.toolbar), TvGuideTest.viewWithText(main.getWindow().getDecorView(), "Football"));
        // The limit is 16 dp in pixels, so at density 1 the gap must be under 16 px.
        assertTrue("\"Football\" " + below + " px below the toolbar", below >= 0 && below < 16 * main.getResources().getDisplayMetrics().density);

        // The first visible match for "Football" in the view tree is taken as the rail's header,
        // which opens the full feed.
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "Football"));
        ProgramStart.settle();
        List<ViewAllFragment> all = HomeTabsTest.find(main.getSupportFragmentManager(), ViewAllFragment.class, new ArrayList<>());
        assertEquals(1, all.size());
        shown = ProgramStart.texts(all.get(0).getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Cup Final 2024", "Goal of the Month", "Best Goals", "Derby Days")));
    }
}
