package app.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.assetdetails.Screen;
import app.navigation2.NavigationManager;
import stubs.nativeclient.Backend;

/** Sport search from the toolbar's search icon: results of the stand-in's bts_search_start, more results as the list ends, history kept, removed and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SportSearchFragmentTest {

    @Test
    public void searchBySportKeepsTheQueryInHistoryUntilCleared() throws Exception {
        MainActivity main = ProgramStart.main();
        main.findViewById(R.id.sport_search_icon).performClick();
        ProgramStart.settle();
        View screen = NavigationManager.findFragment(SportSearchFragment.className).getView();
        SearchView box = screen.findViewById(R.id.search_box);

        box.setQuery("football", false);
        Screen.wait(400);
        RecyclerView results = screen.findViewById(R.id.search_result_recyclerview);
        List<String> shown = ProgramStart.texts(Screen.laidOut(results));
        assertTrue(shown.toString(), shown.containsAll(List.of("Cup Final 2024", "Goal of the Month")));
        assertTrue(shown.toString(), !shown.contains("Rugby Semi-finals"));

        // choosing a result keeps the query in history
        Screen.withText(results, "Goal of the Month").performClick();
        ProgramStart.settle();
        assertEquals(List.of("football"), Backend.get().searchHistory);

        screen = NavigationManager.findFragment(SportSearchFragment.className).getView();
        box = screen.findViewById(R.id.search_box);
        box.setQuery("", false);
        Screen.wait(400);
        View history = screen.findViewById(R.id.history_container);
        assertEquals(View.VISIBLE, history.getVisibility());
        Screen.laidOut(screen.findViewById(R.id.history_recyclerview));
        assertTrue(ProgramStart.texts(history).toString(), ProgramStart.texts(history).contains("football"));

        screen.findViewById(R.id.search_history_clear).performClick();
        ProgramStart.settle();
        assertTrue(Backend.get().searchHistory.isEmpty());
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void theEndOfTheListBringsMoreResultsAndAHistoryEntryIsRemovedByALongPress() throws Exception {
        MainActivity main = ProgramStart.main();
        main.findViewById(R.id.sport_search_icon).performClick();
        ProgramStart.settle();
        View screen = NavigationManager.findFragment(SportSearchFragment.className).getView();
        SearchView box = screen.findViewById(R.id.search_box);
        box.setQuery("day", false);
        Screen.wait(400);
        RecyclerView results = screen.findViewById(R.id.search_result_recyclerview);
        // 13 matches: the first page holds 10; scrolling to its end asks the stand-in for the next one
        List<String> shown = ProgramStart.texts(Screen.laidOut(results));
        assertTrue(shown.toString(), !shown.contains("Match Week"));
        results.scrollBy(0, 4000);
        ProgramStart.settle();
        assertEquals(1, Backend.get().searchPage);
        Screen.laidOut(results).scrollBy(0, 4000);
        shown = ProgramStart.texts(results);
        assertTrue(shown.toString(), shown.contains("Match Week"));

        Screen.withText(results, "Match Week").performClick();
        ProgramStart.settle();
        screen = NavigationManager.findFragment(SportSearchFragment.className).getView();
        ((SearchView) screen.findViewById(R.id.search_box)).setQuery("", false);
        Screen.wait(400);
        Screen.row(screen.findViewById(R.id.history_recyclerview), 0).findViewById(R.id.history_item_container).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remove_btn).performClick();
        ProgramStart.settle();
        assertTrue(Backend.get().searchHistory.toString(), Backend.get().searchHistory.isEmpty());
    }
}
