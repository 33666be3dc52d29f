package app.assetdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.bt.tve.otg.PlayerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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

    /**
     * A phone signed out (native graphics): a finger on a box-set tile on Home and on the
     * Box sets tab, and on a collection tile on Sports, opens AssetDetailsFragment2 with the title and
     * the (first series') episodes or items on the screen (target/details-{derby,best-goals,training}.png);
     * a finger on an episode plays it (free).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    public void boxSetAndCollectionTilesShowTheirPages() throws Exception {
        MainActivity main = ProgramStart.main();
        View window = main.getWindow().getDecorView();
        Screen.finger(Screen.withText(window, "Derby Days"));
        View derby = assertDetails(main, "details-derby", "Derby Days", "North London", "Merseyside");
        View back = derby.findViewById(com.bt.btsport.R.id.header_bar_back); // the page's own bar
        assertTrue("back " + back.getWidth() + "x" + back.getHeight(), back.getWidth() > 0 && back.getHeight() > 0);
        Screen.finger(back);
        ProgramStart.settle();
        assertEquals(null, NavigationManager.findFragment(AssetDetailsFragment2.CLASS_NAME));

        BottomNavigationView nav = main.findViewById(com.bt.btsport.R.id.bottom_nav);
        Screen.finger(nav.findViewById(nav.getMenu().getItem(3).getItemId())); // Sports
        Screen.swipeLeft(Screen.ancestor(Screen.withText(window, "Cup Final 2024"), androidx.recyclerview.widget.RecyclerView.class));
        Screen.finger(Screen.withText(window, "Best Goals"));
        assertDetails(main, "details-best-goals", "Best Goals", "Goal of the Month", "Cup Final 2024");
        main.getOnBackPressedDispatcher().onBackPressed();

        Screen.finger(nav.findViewById(nav.getMenu().getItem(0).getItemId())); // Home
        Screen.finger(Screen.withText(window, "Box sets"));
        Screen.finger(Screen.withText(window, "Training Ground"));
        View details = assertDetails(main, "details-training", "Training Ground", "Pre-season", "Match Week");
        Screen.finger(Screen.ancestor(Screen.withText(details, "Pre-season"), com.bt.tve.otg.widgets.ProgressPackshotView.class)
                .findViewById(com.bt.btsport.R.id.drawee_view));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(String.valueOf(next), PlayerActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The details page on the screen shows the title and the items, each within the window; saves its PNG. */
    private static View assertDetails(MainActivity main, String png, String... texts) throws Exception {
        Screen.wait(500);
        Screen.png(main, png);
        View details = NavigationManager.findFragment(AssetDetailsFragment2.CLASS_NAME).getView();
        android.graphics.Rect screen = new android.graphics.Rect();
        main.getWindow().getDecorView().getGlobalVisibleRect(screen);
        for (String text : texts) {
            boolean onScreen = false;
            for (android.widget.TextView v : Screen.all(details, android.widget.TextView.class)) {
                android.graphics.Rect at = new android.graphics.Rect();
                onScreen |= text.contentEquals(v.getText()) && v.getGlobalVisibleRect(at) && screen.contains(at);
            }
            assertTrue(text + " is not on the screen " + ProgramStart.texts(details), onScreen);
        }
        return details;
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
