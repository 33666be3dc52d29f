/*
 * Drives the main screen under Robolectric against a stub GraphQL server that is assigned before
 * each test and stopped after it, and checks the Home feed's list. One test reads the cards' texts
 * and view types, scrolls until paging stops, and inspects the recorded HomeFeed requests. The
 * other has the first HomeFeed request fail, checks the error view, then retries. Both read what
 * is on screen through texts, which walks plain views and Compose semantics alike.
 */
package com.dravirel.presentation.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.ComposeTextColorKt;
import com.dravirel.ProgramB;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.MainActivity;
import com.dravirel.presentation.main.MainDefaultTab;
import com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroArticleView;
import com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardVideoView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.graphql.GraphQLServer;

/** The Home tab's feed from the start: its cards from the GraphQL back end, its paging, its error view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest {

    /**
     * Assigned in startBackEnd before each test and stopped in stopBackEnd after it; the tests
     * read its recorded requests.
     */
    private GraphQLServer server;

    @Before
    public void startBackEnd() throws Exception {
        server = GraphQLServer.start();
    }

    @After
    public void stopBackEnd() {
        server.stop();
    }

    @Test
    public void homeTabShowsTheFeedsCardsAndPagesOn() {
        MainActivity main = ProgramB.startToMainScreen();
        assertEquals(MainDefaultTab.HOME, main.getSelectedTab());
        // The list is looked up only after it exists, since a null from findViewById would make
        // list null and fail later, on the child count.
        ProgramB.waitUntil(() -> main.findViewById(R.id.homeComponentsListView) != null);
        RecyclerView list = main.findViewById(R.id.homeComponentsListView);
        // Waiting for a first child means at least one card has been bound, so the texts read
        // below come from a laid-out row.
        ProgramB.waitUntil(() -> list.getChildCount() > 0);

        // texts fills the list it is given, and a fresh one on each call keeps earlier reads out.
        List<String> texts = texts(list, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Late winner sends champions top"));      // hero
        assertTrue(texts.toString(), texts.contains("Highlights: five-set thriller on centre court")); // secondary
        assertTrue(texts.toString(), texts.contains("Watch every match live"));               // marketing
        // Positions 0 and 1 are the first two attached children, which at the top of an unscrolled
        // list are the first two items.
        assertTrue(list.getChildAt(0) instanceof HeroArticleView);
        assertTrue(list.getChildAt(1) instanceof SecondaryCardVideoView);
        // the Compose cards' texts read on the feed's dark background
        assertTrue(ProgramB.readable(ComposeTextColorKt.composeTextColor(list.getChildAt(0), "Late winner sends champions top"), list.getChildAt(0)));

        // scrolling to the end asks for the pages after the first, cursor by cursor, until the last
        ProgramB.waitUntil(() -> {
            // The scroll is part of the condition, so each evaluation jumps to the current last
            // item. As pages arrive the item count grows and the next evaluation scrolls further,
            // until the count reaches 14.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 14; // the seed's 13 cards and its ad slot
        });
        // Only HomeFeed operations are kept, in the order the server recorded them; other
        // operations the screen sends are ignored.
        List<JsonObject> requests = server.requests().stream()
                .filter(r -> "HomeFeed".equals(r.get("operationName").getAsString())).collect(java.util.stream.Collectors.toList());
        // The first page is asked for with a JSON null cursor and later pages with a primitive
        // cursor. At least three requests means the first page plus at least two follow-ups.
        assertTrue(requests.get(0).getAsJsonObject("variables").get("after").isJsonNull());
        assertTrue(requests.size() >= 3);
        assertTrue(requests.get(1).getAsJsonObject("variables").get("after").isJsonPrimitive());
        // The header is compared with the default locale's country rather than a fixed value, so
        // the check holds whatever locale the run uses.
        assertEquals(java.util.Locale.getDefault().getCountry(), requests.get(0).getAsJsonObject("headers").get("x-country").getAsString());
        // This text comes from a later page, so seeing it proves the paged cards were bound, not
        // only counted.
        ProgramB.waitUntil(() -> texts(list, new ArrayList<>()).contains("Leader keeps three-shot lead"));
    }

    @Test
    public void graphQLErrorShowsTheErrorViewAndRetryLoadsTheFeed() {
        // Set before the activity starts, so the screen's first HomeFeed request already meets it;
        // its message is looked for on the error view below.
        server.failNext("HomeFeed", "Home feed is unavailable");
        MainActivity main = ProgramB.startToMainScreen();
        ProgramB.waitUntil(() -> main.findViewById(R.id.homeComponentsListView) != null);
        View errorView = main.findViewById(R.id.errorView);
        RecyclerView list = main.findViewById(R.id.homeComponentsListView);
        // errorView is looked up once, so the same view must switch to VISIBLE rather than be
        // replaced.
        ProgramB.waitUntil(() -> errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(texts(errorView, new ArrayList<>()).contains("Home feed is unavailable"));
        TextView tryAgain = errorView.findViewById(com.dravirel.legacyuicomponents.R.id.tryAgainButton);
        assertTrue(ProgramB.readable(tryAgain)); // the Material button's label on its fill

        // After the retry both visibilities flip: the list shows with children and the error view
        // goes GONE.
        tryAgain.performClick();
        ProgramB.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        assertEquals(View.GONE, errorView.getVisibility());
        assertTrue(texts(list, new ArrayList<>()).contains("Late winner sends champions top"));
    }

    /** The texts a view shows: its text views' and its Compose views'. */
    private static List<String> texts(View view, List<String> out) {
        // The three checks are separate ifs, not else-ifs, so a view that is both a Compose root
        // and a ViewGroup yields its semantics texts and then its children's.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewRootForTest) {
            // With merging on, a card's child texts gather under the merged node, and the Text
            // property is a list, so one node can add several strings.
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true)) {
                List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                if (text != null) {
                    text.forEach(t -> out.add(t.getText()));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        // Returns the same list it was given, filled depth first in child order.
        return out;
    }
}
