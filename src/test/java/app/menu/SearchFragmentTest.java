/*
 * Places SearchFragment in MainActivity's content container and checks what each filter tab shows
 * for a query, and how the results adapter grows page by page. open() and openSearch() set up the
 * fragment, tab() clicks a filter tab, and results() reads the list's adapter. shown() lays the
 * list out before collecting its texts. The first test covers queries, tab switches, an empty
 * query and a query with no matches. The second test counts the rows an observer is told about
 * against the adapter's own count.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.content.DiscoveryFeedItem;
import app.content.TVChannel;
import app.error.AppError;

import app.assetdetails.Screen;
import app.navigation2.NavigationManager;

/**
 * Legacy search (on demand, on now and later, channels) opened in MainActivity's content
 * container, answered by the native stand-in's bttv_search_vod/linear/channel.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    static SearchFragment open() throws InterruptedException {
        ProgramStart.main();
        return openSearch();
    }

    /** The legacy search in MainActivity's content container (nothing in the program opens it yet). */
    public static SearchFragment openSearch() throws InterruptedException {
        SearchFragment search = new SearchFragment();
        // The fragment is installed under the content tag; settle() then runs the transaction so
        // the fragment has a view when it is returned.
        NavigationManager.replaceFragment(search, true, MainActivity.CONTENT_FRAGMENT_TAG);
        ProgramStart.settle();
        return search;
    }

    public static void tab(SearchFragment search, int index) throws InterruptedException {
        TabLayout tabs = search.getView().findViewById(R.id.search_filter_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        ProgramStart.settle();
    }

    static SearchResultsAdapter results(SearchFragment search) {
        return (SearchResultsAdapter) ((RecyclerView) search.getView().findViewById(R.id.search_recycler_view)).getAdapter();
    }

    public static List<String> shown(SearchFragment search) {
        RecyclerView list = search.getView().findViewById(R.id.search_recycler_view);
        // Laying the list out first makes it bind its rows, so their texts are there to collect.
        Screen.laidOut(list);
        return ProgramStart.texts(search.getView());
    }

    @Test
    public void queryShowsEachKindOfResultAndTheEmptyState() throws Exception {
        SearchFragment search = open();

        search.performSearch("football");
        ProgramStart.settle();
        List<String> onDemand = shown(search);
        assertTrue(onDemand.toString(), onDemand.containsAll(List.of("Cup Final 2024", "Goal of the Month")));

        tab(search, 1);
        List<String> later = shown(search);
        assertTrue(later.toString(), later.contains("Live: Evening Football"));

        search.performSearch("sport");
        ProgramStart.settle();
        tab(search, 2);
        // channel tiles show the channel's programme on now; the channels are the stand-in's matches
        List<String> channels = new ArrayList<>();
        // On the channels tab each entry in items is a TVChannel; any other kind would make the
        // cast fail.
        for (Object item : results(search).items) {
            channels.add(((TVChannel) item).getTitle());
        }
        // Both the order and the count of the channel titles must match exactly.
        assertEquals(List.of("Sport One", "Sport Two", "Sport Ultimate"), channels);

        // an empty query sends nothing: the results stay as they are
        SearchResultsAdapter before = results(search);
        search.performSearch("");
        ProgramStart.settle();
        // Keeping the same adapter instance with its three channels shows the empty query changed
        // nothing.
        assertSame(before, results(search));
        assertEquals(3, before.getItemCount());

        search.performSearch("curling");
        ProgramStart.settle();
        View empty = search.getView().findViewById(R.id.no_result_found_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The no-results title is the string resource formatted with the query.
        assertTrue(ProgramStart.texts(empty).toString(),
                ProgramStart.texts(empty).contains(search.getString(R.string.no_results_found_title, "curling")));
    }

    @Test
    public void aNextPageIsInsertedAfterTheRowsShown() throws Exception {
        SearchFragment search = open();
        search.performSearch("football");
        ProgramStart.settle();
        SearchResultsAdapter adapter = results(search);
        int shown = adapter.getItemCount();
        // Arrays hold the counters because the anonymous observer can only capture effectively
        // final locals.
        int[] insertedAt = {-1};
        int[] rows = {shown};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                insertedAt[0] = positionStart;
                rows[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rows[0] -= itemCount;
            }
        });

        adapter.addArticles(List.of(new DiscoveryFeedItem()));
        // The new page must be inserted at the old item count, so it lands after every row already
        // shown.
        assertEquals(shown, insertedAt[0]);

        // a failed page's error footer gives way to the next page, and the list is told so
        search.onFullResult(null, AppError.createError("O031", "page failed", null, null));
        adapter.addArticles(List.of(new DiscoveryFeedItem()));
        // rows[0] equals the item count only if every removal and insertion, including the error
        // footer's, was reported to the observer.
        assertEquals(adapter.getItemCount(), rows[0]);
    }
}
