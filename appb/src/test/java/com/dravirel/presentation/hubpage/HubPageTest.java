package com.dravirel.presentation.hubpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravirel.ProgramB;
import com.dravirel.business.model.engagecraft.EngageCraftTennisAustralianOpenUrlsEnum;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.graphql.GraphQLServer;
import stubs.sonic.SonicServer;

/**
 * Hub pages from the start: a sport's card (the Watch tab's latest videos) opens the sport's hub,
 * whose overview leads on to a family's and a competition's hub, each with its overview and video
 * feeds from the GraphQL back end (a competition's also with its score centre's standings and calendar/results, a sport's with the score-centre tabs the back end names for it); an entry without a hub opens the fallback page; a competition's
 * bracket opens at the locale's page, and leaving it asks first (in a dialog whose buttons read).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HubPageTest {

    private GraphQLServer server;
    private SonicServer sonic;

    @Before
    public void startBackEnds() throws Exception {
        server = GraphQLServer.start();
        sonic = SonicServer.start();
    }

    @After
    public void stopBackEnds() {
        sonic.stop();
        server.stop();
    }

    @Test
    public void sportFamilyAndCompetitionHubsOpenFromCardsWithTheirFeeds() {
        HubPageActivity sport = openSportHub();
        assertEquals("Tennis", sport.getTitle().toString());
        assertHub(sport, "Tennis: the season so far", "Tennis: shot of the day");
        assertEquals("sport-tennis", lastVariables("SportsDataFeed").get("taxonomyId").getAsString());

        HubPageActivity family = openFromOverview(sport, "Racket sports");
        assertEquals("Racket sports", family.getTitle().toString());
        assertHub(family, "Racket sports: the week in review", "Racket sports: rally of the month");
        assertEquals("family-racket-sports", lastVariables("WatchSportsDataFeed").get("taxonomyId").getAsString());

        HubPageActivity competition = openFromOverview(sport, "Australian Open");
        assertHub(competition, "Australian Open: the draw is out", "Australian Open: best points of day one");
        assertEquals("competition-australian-open", lastVariables("WatchSportsDataFeed").get("taxonomyId").getAsString());

        // the competition's score centre: its calendar/results, the current round's matches
        TabLayout tabs = competition.findViewById(R.id.tabs);
        TabLayout.Tab calendar = tabs.getTabAt(tabs.getTabCount() - 1);
        assertEquals("Calendar & results", calendar.getText().toString());
        assertEquals("Standings", tabs.getTabAt(tabs.getTabCount() - 2).getText().toString());
        calendar.select();
        ViewPager2 pager = competition.findViewById(R.id.viewPager);
        ProgramB.waitUntil(() -> "L. Varga 3 - 1 M. Okafor".equals(firstResult(pager)));
        assertEquals("competition-australian-open", lastVariables("ScoreCenterCalendarResultsByTaxonomyId").get("taxonomyId").getAsString());
    }

    @Test
    public void aSportHubShowsTheScoreCentreTabsTheBackEndNamesForItsSport() {
        HubPageActivity sport = openSportHub();
        TabLayout tabs = sport.findViewById(R.id.tabs);
        // the back end's tabs for the hub follow overview and videos; one of a kind without a page is left out
        ProgramB.waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("Scores", tabs.getTabAt(2).getText().toString());
        assertEquals("Results", tabs.getTabAt(3).getText().toString());
        JsonObject asked = lastVariables("ScoreCenterTabsBySportId");
        assertEquals("sport-tennis", asked.get("sportId").getAsString());
        assertEquals("HUB", asked.get("navigationContext").getAsString());

        // the scores tab is the sport's live box; a refused load says what went wrong, and so does its
        // retry's answer without data (the seed has no tennis live box), in the other tabs' wording
        server.failNext("ScoreCenterLiveboxByNetsportSportId", "Scores are unavailable");
        tabs.getTabAt(2).select();
        ProgramB.waitUntil(() -> server.requests().stream().anyMatch(r -> "ScoreCenterLiveboxByNetsportSportId".equals(r.get("operationName").getAsString())));
        assertEquals("sport-tennis", lastVariables("ScoreCenterLiveboxByNetsportSportId").get("sportId").getAsString());
        ViewPager2 pager = sport.findViewById(R.id.viewPager);
        ProgramB.waitUntil(() -> "Scores are unavailable".equals(shownError(pager)));
        currentPage(pager).findViewById(com.dravirel.legacyuicomponents.R.id.tryAgainButton).performClick();
        ProgramB.waitUntil(() -> ErrorMapper.DEFAULT_MESSAGE.equals(shownError(pager)));
    }

    /** The message of the error view on the pager's current page, while it is shown. */
    private static String shownError(ViewPager2 pager) {
        View error = currentPage(pager) == null ? null : currentPage(pager).findViewById(R.id.errorView);
        return error == null || !error.isShown() ? null
                : ((TextView) error.findViewById(com.dravirel.legacyuicomponents.R.id.errorMessageView)).getText().toString();
    }

    private static View currentPage(ViewPager2 pager) {
        RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        return page == null ? null : page.itemView;
    }

    /** The first match line of the calendar/results on the pager's current page. */
    private static String firstResult(ViewPager2 pager) {
        RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        RecyclerView list = page == null ? null : page.itemView.findViewById(R.id.resultsList);
        return list == null || list.getChildCount() == 0 ? null : String.valueOf(list.getChildAt(0).getContentDescription());
    }

    @Test
    public void anEntryWithoutAHubOpensTheFallbackPage() {
        HubPageActivity team = openFromOverview(openSportHub(), "Nordic Davis Cup team");
        ProgramB.waitUntil(() -> team.findViewById(R.id.msgTv) != null);
        TextView message = team.findViewById(R.id.msgTv);
        assertEquals(team.getString(R.string.hub_fallback_message), message.getText().toString());
        assertTrue(message.isShown());
        assertEquals(null, team.findViewById(R.id.tabs));
    }

    @Test
    @Config(qualifiers = "fr-rFR-w360dp-h640dp-xhdpi")
    public void competitionBracketOpensAtTheLocalesPageAndTheCloseDialogLeavesIt() {
        HubPageActivity competition = openFromOverview(openSportHub(), "Australian Open");
        TabLayout tabs = competition.findViewById(R.id.tabs);
        assertEquals("Bracket", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        ViewPager2 pager = competition.findViewById(R.id.viewPager);
        ProgramB.waitUntil(() -> bracket(pager) != null && shadowOf(bracket(pager)).getLastLoadedUrl() != null);
        assertEquals(EngageCraftTennisAustralianOpenUrlsEnum.PROD_AUSTRALIAN_OPEN_FR.getUrl(),
                shadowOf(bracket(pager)).getLastLoadedUrl());
        assertTrue(bracket(pager).isShown());

        competition.getOnBackPressedDispatcher().onBackPressed();
        ProgramB.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ProgramB.readable(dialog.getButton(AlertDialog.BUTTON_POSITIVE)));
        assertFalse(competition.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProgramB.waitUntil(competition::isFinishing);
    }

    private static WebView bracket(ViewPager2 pager) {
        RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        return page == null ? null : page.itemView.findViewById(R.id.engageCraftWebView);
    }

    /** From the start: Watch, Latest videos, the Tennis card. */
    private HubPageActivity openSportHub() {
        MainActivity main = ProgramB.startToMainScreen();
        main.findViewById(R.id.navigation_watch).performClick();
        ProgramB.waitUntil(() -> main.findViewById(R.id.tabs) != null
                && ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() > 1);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        return openCard(main, "Tennis");
    }

    private HubPageActivity openFromOverview(HubPageActivity hub, String title) {
        ((TabLayout) hub.findViewById(R.id.tabs)).getTabAt(0).select();
        return openCard(hub, title);
    }

    /** Taps the card titled [title] of the shown feed of [from]'s pager and opens the hub page it starts. */
    private static HubPageActivity openCard(Activity from, String title) {
        ViewPager2 pager = from.findViewById(R.id.viewPager);
        ProgramB.waitUntil(() -> card(shownList(pager), title) != null);
        card(shownList(pager), title).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HubPageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(HubPageActivity.class, started).setup().get();
    }

    /** The hub's tabs are its overview and its videos, each showing its feed. */
    private static void assertHub(HubPageActivity hub, String overviewItem, String videoItem) {
        ProgramB.waitUntil(() -> hub.findViewById(R.id.tabs) != null);
        TabLayout tabs = hub.findViewById(R.id.tabs);
        ViewPager2 pager = hub.findViewById(R.id.viewPager);
        assertEquals("Overview", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        ProgramB.waitUntil(() -> card(shownList(pager), overviewItem) != null);
        tabs.getTabAt(1).select();
        ProgramB.waitUntil(() -> card(shownList(pager), videoItem) != null);
    }

    private JsonObject lastVariables(String operation) {
        JsonObject last = null;
        for (JsonObject request : server.requests()) {
            if (operation.equals(request.get("operationName").getAsString())) {
                last = request.getAsJsonObject("variables");
            }
        }
        assertNotNull(operation, last);
        return last;
    }

    private static View card(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The feed list of the pager's current page. */
    private static RecyclerView shownList(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        RecyclerView list = page == null ? null : page.itemView.findViewById(R.id.componentListView);
        return list == null ? new RecyclerView(pager.getContext()) : list;
    }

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
