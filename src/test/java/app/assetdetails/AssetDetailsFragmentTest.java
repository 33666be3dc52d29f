package app.assetdetails;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.menu.SearchFragment;
import app.menu.SearchFragmentTest;
import app.navigation2.NavigationManager;

/**
 * Asset details as the user reaches them: a brand and a programme from on-demand search results
 * (AssetDetailsFragment: series tabs and the first series' episodes; the programme's own details) and a
 * collection from a sport search result (AssetDetailsFragment2), all from the native stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetDetailsFragmentTest {

    @Test
    public void brandAndCollectionShowTheirSeriesEpisodesAndItems() throws Exception {
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");

        // collection from a sport search result
        main.findViewById(com.bt.btsport.R.id.sport_search_icon).performClick();
        ProgramStart.settle();
        View sportSearch = NavigationManager.findFragment(app.search.ui.SportSearchFragment.className).getView();
        ((androidx.appcompat.widget.SearchView) sportSearch.findViewById(com.bt.btsport.R.id.search_box)).setQuery("best goals", false);
        Screen.wait(400);
        Screen.tap(sportSearch.findViewById(com.bt.btsport.R.id.search_result_recyclerview), "Best Goals");
        View collection = NavigationManager.findFragment(AssetDetailsFragment2.CLASS_NAME).getView();
        List<String> shown = Screen.shown(collection);
        assertTrue(shown.toString(), shown.containsAll(List.of("Goal of the Month", "Cup Final 2024")));

        // brand from an on-demand search result
        SearchFragment search = SearchFragmentTest.openSearch();
        search.performSearch("derby");
        ProgramStart.settle();
        Screen.tap(search.getView(), "Derby Days");
        View brand = NavigationManager.findFragment(AssetDetailsFragment.FRAGMENT_TAG).getView();
        Screen.shown(brand);
        ProgramStart.settle();
        shown = Screen.shown(brand);
        assertTrue(shown.toString(), shown.containsAll(List.of("Series 1", "Series 2", "Derby Days S1 E1", "Derby Days S1 E2")));

        // the second series' tab
        com.google.android.material.tabs.TabLayout tabs = brand.findViewById(com.bt.btsport.R.id.tablayout);
        tabs.getTabAt(1).view.performClick();
        ProgramStart.settle();
        shown = Screen.shown(NavigationManager.findFragment(AssetDetailsFragment.FRAGMENT_TAG).getView());
        assertTrue(shown.toString(), shown.contains("Derby Days S2 E1") && !shown.contains("Derby Days S1 E1"));

    }

    @Test
    public void programmeFromAnOnDemandResultShowsItsDetails() throws Exception {
        ProgramStart.main();
        SearchFragment search = SearchFragmentTest.openSearch();
        search.performSearch("goal of the month");
        ProgramStart.settle();
        Screen.tap(search.getView(), "Goal of the Month");
        List<String> shown = Screen.shown(NavigationManager.findFragment(AssetDetailsFragment.FRAGMENT_TAG).getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Goal of the Month", "The month's best goals.")));
    }
}
