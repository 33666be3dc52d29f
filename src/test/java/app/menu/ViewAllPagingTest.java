package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.widgets.PackshotView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.assetdetails.Screen;
import stubs.nativeclient.Backend;

/** View all of a carousel: a grid of the whole feed, loaded 20 at a time as the user scrolls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h900dp")
public class ViewAllPagingTest {

    /** The Football tab's "All football" row opened with its view-all: the grid of the view-all screen. */
    public static RecyclerView openAllFootball(MainActivity main) throws InterruptedException {
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "Football"));
        ProgramStart.settle();
        // "All football", the Football tab's only row with a view-all, is its third row
        TabFragment tab = HomeTabsTest.find(main.getSupportFragmentManager(), TabFragment.class, new ArrayList<>()).get(0);
        tab.recyclerView.scrollToPosition(2);
        ProgramStart.settle();
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "View all"));
        ProgramStart.settle();

        List<ViewAllFragment> viewAll = HomeTabsTest.find(main.getSupportFragmentManager(), ViewAllFragment.class, new ArrayList<>());
        assertEquals(1, viewAll.size());
        RecyclerView grid = viewAll.get(0).getView().findViewById(R.id.recycler_main);
        return grid;
    }

    @Test
    public void viewAllShowsTheFeedPageByPage() throws Exception {
        RecyclerView grid = openAllFootball(ProgramStart.main());
        List<String> shown = ProgramStart.texts(grid);
        assertTrue(shown.toString(), shown.containsAll(List.of("Matchday 1", "Matchday 2", "Matchday 6")));
        // first page: items 1..20 of the 21 of /feeds/football/all, between the header and the spinner row
        assertEquals(22, grid.getAdapter().getItemCount());

        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        ProgramStart.await(() -> grid.getAdapter().getItemCount() != 22); // the next page loads off the main thread
        ProgramStart.settle();
        assertEquals(23, grid.getAdapter().getItemCount());
        shown = ProgramStart.texts(grid);
        assertTrue(shown.toString(), shown.contains("Match Week"));
        assertFalse(shown.toString(), shown.contains("Matchday 1"));
    }

    @Test
    public void aFavouriteTileShowsItsFavouriteIcon() throws Exception {
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("viewer@example.test", "V1ewer-pass");
        Backend.get().favourites.put("prog-match-01", "PROGRAM");
        RecyclerView grid = openAllFootball(main);
        assertEquals(View.VISIBLE, Screen.ancestor(Screen.withText(grid, "Matchday 1"), PackshotView.class).favouriteIcon.getVisibility());
        assertEquals(View.GONE, Screen.ancestor(Screen.withText(grid, "Matchday 2"), PackshotView.class).favouriteIcon.getVisibility());
    }
}
