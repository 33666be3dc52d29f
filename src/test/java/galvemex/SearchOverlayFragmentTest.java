/*
 * Signs in as a subscriber, searches for a programme, switches the results to the tab at index 1
 * and taps the result showing the programme's title. It then checks that the overlay that opens
 * shows the title and its channel, and that its first airing row shows a visible record button.
 */
package galvemex;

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

import java.util.List;

import app.assetdetails.Screen;
import app.menu.SearchFragment;
import app.menu.SearchFragmentTest;

/** The airings overlay a now-and-later search result opens (SearchResultsAdapter -> SearchOverlayFragment), each with its record action. */
@RunWith(RobolectricTestRunner.class)
public class SearchOverlayFragmentTest {

    @Test
    public void programmeResultOpensItsAiringsToRecord() throws Exception {
        // The activity is kept so Screen.fragment can find the overlay in it after the tap.
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        SearchFragment search = SearchFragmentTest.openSearch();
        search.performSearch("football");
        // Lets the search's posted work finish before the tab is switched and the results list is
        // read.
        ProgramStart.settle();
        SearchFragmentTest.tab(search, 1);
        RecyclerView results = Screen.laidOut(search.getView().findViewById(R.id.search_recycler_view));
        // The title is only text inside a result, so the click goes to its enclosing PackshotView,
        // which Screen.ancestor finds by walking up from the text.
        Screen.ancestor(Screen.withText(results, "Live: Evening Football"), PackshotView.class).performClick();
        ProgramStart.settle();

        SearchOverlayFragment overlay = Screen.fragment(main, SearchOverlayFragment.class);
        // Taken through Screen.laidOut, as the results list was, before Screen.row reads its row 0
        // below.
        RecyclerView airings = Screen.laidOut(overlay.rootView.findViewById(R.id.epg_overlay_list));
        List<String> shown = ProgramStart.texts(overlay.rootView);
        // The message prints every text found, so a failure shows what the overlay held instead.
        assertTrue(shown.toString(), shown.containsAll(List.of("Live: Evening Football", "Sport One")));

        // each airing offers its record action
        assertTrue(Screen.row(airings, 0).findViewById(R.id.record_btn).getVisibility() == View.VISIBLE);
    }
}
