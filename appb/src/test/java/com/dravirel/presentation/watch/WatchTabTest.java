/*
 * Drives the main screen's Watch tab under Robolectric against a GraphQL stub server and a Sonic
 * stub server, both started before each test and stopped after it. Each test starts the app
 * through ProgramB, taps the Watch navigation item, and then polls with ProgramB.waitUntil until
 * the views it checks appear, because the feeds arrive asynchronously. Assertions read the strings
 * on screen by walking the view tree with texts, and find the pager's current page list with
 * shownList. They also filter the requests the GraphQL server recorded by operation name with
 * requests. The error tests use failNext to refuse an operation's next call with a message that
 * the error view then shows.
 */
package com.dravirel.presentation.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravirel.ProgramB;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.MainActivity;
import com.dravirel.presentation.main.MainDefaultTab;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.graphql.GraphQLServer;
import stubs.sonic.SonicServer;

/**
 * The Watch tab from the start: its tabs and each tab's feed, from the GraphQL back end; a playlist
 * opens from its card and lists its videos (after a refused load, on retry).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatchTabTest {

    /**
     * Both servers are created anew by startBackEnds before every test, and the request counts
     * asserted below read this instance.
     */
    private GraphQLServer server;
    private SonicServer sonic;

    /** The feeds come from the GraphQL back end; their user (GetUserUseCase) from the Sonic back end. */
    @Before
    public void startBackEnds() throws Exception {
        server = GraphQLServer.start();
        sonic = SonicServer.start();
    }

    @After
    public void stopBackEnds() {
        // Stops the servers in the reverse of the order startBackEnds started them.
        sonic.stop();
        server.stop();
    }

    @Test
    public void watchTabShowsItsTabsAndEachTabsFeed() {
        MainActivity main = ProgramB.startToMainScreen();
        main.findViewById(R.id.navigation_watch).performClick();
        // The tab strip exists only once the Watch screen is inflated, and findViewById returns
        // null before that, so the null check must come before the cast and getTabCount.
        ProgramB.waitUntil(() -> main.findViewById(R.id.tabs) != null && ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() > 0);
        // The click must also make Watch the selected destination, not only show its content.
        assertEquals(MainDefaultTab.WATCH, main.getSelectedTab());

        TabLayout tabs = main.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // The order of the six titles is checked as well. Tab 0 is the overview feed, which is why
        // the loop below maps feeds[i] to tab i + 1.
        assertEquals(List.of("Overview", "Latest videos", "Originals", "Premium", "Grand Tour", "Champions Cup"), titles);

        // the overview feed, paged on as it scrolls
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // Waits on the whole pager rather than on shownList, so the wait does not depend on which
        // page holder is already bound.
        ProgramB.waitUntil(() -> texts(pager, new ArrayList<>()).contains("Watch: the goals of the weekend"));
        // Taken once, because the overview stays the current page until the loop below selects
        // other tabs.
        RecyclerView overview = shownList(pager);
        // Each poll scrolls to the last item so the list asks for more. The first request asks for
        // 5 items (asserted below), so a count of 7 means a further page was appended.
        ProgramB.waitUntil(() -> {
            overview.scrollToPosition(overview.getAdapter().getItemCount() - 1);
            return overview.getAdapter().getItemCount() == 7;
        });
        ProgramB.waitUntil(() -> texts(overview, new ArrayList<>()).contains("Buzzer-beater wins it in overtime"));
        // Exactly two overview requests are expected: the first page, with a null after cursor and
        // first = 5, and the one the scrolling triggered.
        List<JsonObject> overviewRequests = requests("WatchOverviewFeed");
        assertEquals(2, overviewRequests.size());
        assertTrue(overviewRequests.get(0).getAsJsonObject("variables").get("after").isJsonNull());
        assertEquals(5, overviewRequests.get(0).getAsJsonObject("variables").get("first").getAsInt());

        // each other tab shows its own feed
        String[][] feeds = {
            {"WatchFreeVideosFeed", "Just in: press conference after the derby"},
            {"WatchPlaylistsHubFeed", "Original series: Behind the helmet"},
            {"WatchPremiumFeed", "Full replay: the title decider"},
            {"RecurringEventFeed", "Grand Tour: the queen stage in full"},
            {"WatchSportsDataFeed", "Champions Cup: all the goals of matchday 3"},
        };
        // Selecting tab i + 1 must show feeds[i]'s title, and must cause exactly one request of
        // that feed's operation; a second request for the same feed fails the count.
        for (int i = 0; i < feeds.length; i++) {
            tabs.getTabAt(i + 1).select();
            // Copied to a local so the lambda captures an effectively final value, because i
            // changes every round.
            String title = feeds[i][1];
            // shownList is called again on every poll because the pager's current page changes
            // after select.
            ProgramB.waitUntil(() -> texts(shownList(pager), new ArrayList<>()).contains(title));
            assertEquals(1, requests(feeds[i][0]).size());
        }
        // The competition tabs send their ids as variables: sport and recurring event for the
        // Grand Tour tab, taxonomy for the Champions Cup tab.
        JsonObject competition = requests("RecurringEventFeed").get(0).getAsJsonObject("variables");
        assertEquals("sport-cycling", competition.get("sportId").getAsString());
        assertEquals("re-grand-tour", competition.get("recurringEventId").getAsString());
        assertEquals("competition-champions-cup",
                requests("WatchSportsDataFeed").get(0).getAsJsonObject("variables").get("taxonomyId").getAsString());
    }

    @Test
    public void playlistOpensFromItsCardAndListsItsVideos() {
        MainActivity main = ProgramB.startToMainScreen();
        main.findViewById(R.id.navigation_watch).performClick();
        // At least three tabs must exist so that getTabAt(2), the third tab, can be selected.
        ProgramB.waitUntil(() -> main.findViewById(R.id.tabs) != null
                && ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() > 2);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        ProgramB.waitUntil(() -> texts(shownList(pager), new ArrayList<>()).contains("Original series: Behind the helmet"));
        // The first child of the shown list is the card under test; the next line checks that it
        // carries the Playlist label.
        View card = shownList(pager).getChildAt(0);
        assertTrue(texts(card, new ArrayList<>()).contains("Playlist"));
        // Armed before the click, so the playlist screen's first PlaylistVideos call is the
        // refused one.
        server.failNext("PlaylistVideos", "Playlist is unavailable");
        card.performClick();

        // Robolectric records the started activity instead of launching it, so the test builds
        // WatchContentActivity from that same intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WatchContentActivity.class.getName(), started.getComponent().getClassName());
        WatchContentActivity content = Robolectric.buildActivity(WatchContentActivity.class, started).setup().get();
        // The content screen's title is the title of the card that was clicked.
        assertEquals("Original series: Behind the helmet", content.getTitle().toString());
        RecyclerView grid = content.findViewById(R.id.playlistGridComponent);
        // a refused load shows the error view in the grid's place; its retry loads the videos
        View errorView = content.findViewById(R.id.errorView);
        // The error view appears once the refused PlaylistVideos response has been handled.
        ProgramB.waitUntil(() -> errorView.getVisibility() == View.VISIBLE);
        assertTrue(texts(errorView, new ArrayList<>()).contains("Playlist is unavailable"));
        errorView.findViewById(com.dravirel.legacyuicomponents.R.id.tryAgainButton).performClick();
        // Three children in the grid means the retry's load has arrived; the three episode titles
        // are then checked in any order.
        ProgramB.waitUntil(() -> grid.getChildCount() == 3);
        assertEquals(View.GONE, errorView.getVisibility());
        List<String> videos = texts(grid, new ArrayList<>());
        assertTrue(videos.toString(), videos.containsAll(List.of("Behind the helmet, episode 1: the new season",
                "Behind the helmet, episode 2: rain in the hills", "Behind the helmet, episode 3: title night")));
        // Index 0 is the refused first call; the playlist id it sent must be the card's.
        assertEquals("p-6001", requests("PlaylistVideos").get(0).getAsJsonObject("variables").get("playlistId").getAsString());
    }

    /** A refused load of the tabs shows the error view in the place of the tab strip and pager; its retry brings the tabs. */
    @Test
    public void aRefusedTabsLoadShowsTheErrorInTheTabsPlaceAndItsRetryTheTabs() {
        // Armed before the app starts, so the very first WatchTabs request is the one refused.
        server.failNext("WatchTabs", "Watch is unavailable");
        MainActivity main = ProgramB.startToMainScreen();
        main.findViewById(R.id.navigation_watch).performClick();
        // viewError may not be inflated yet, so it is null-checked before its visibility is read.
        ProgramB.waitUntil(() -> main.findViewById(R.id.viewError) != null && main.findViewById(R.id.viewError).getVisibility() == View.VISIBLE);
        View error = main.findViewById(R.id.viewError);
        assertTrue(texts(error, new ArrayList<>()).contains("Watch is unavailable"));
        // While the error shows, both the tab strip and the pager are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tabs).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewPager).getVisibility());

        error.findViewById(com.dravirel.legacyuicomponents.R.id.tryAgainButton).performClick();
        // Waits for the tabs first, then for the error view to hide. The same error reference is
        // reused because the retry keeps that view and only changes its visibility.
        ProgramB.waitUntil(() -> ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() > 0);
        ProgramB.waitUntil(() -> error.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabs).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPager).getVisibility());
    }

    /** The feed list of the pager's current page. */
    private static RecyclerView shownList(ViewPager2 pager) {
        // ViewPager2 keeps its pages in a RecyclerView that is its first child; the current item's
        // page is looked up among that RecyclerView's view holders.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        // When the current page is not bound yet, a new empty RecyclerView is returned, so texts
        // finds nothing and waitUntil polls again instead of meeting a null.
        return page == null ? new RecyclerView(pager.getContext())
                : page.itemView.findViewById(R.id.componentListView);
    }

    /**
     * Keeps the recorded requests of one GraphQL operation, in the order server.requests() returns
     * them.
     */
    private List<JsonObject> requests(String operation) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject request : server.requests()) {
            // A recorded request without an operationName field would make getAsString throw here.
            if (operation.equals(request.get("operationName").getAsString())) {
                out.add(request);
            }
        }
        return out;
    }

    /**
     * Collects every TextView's text under view, view included, depth first into out, and returns
     * out. Visibility is not checked, so the texts of GONE views count too.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
