/*
 * Shows search results in a dialog overlay, one page at a time. showSearch packs a search id and a
 * header title, and onCreateView builds the list and calls readArguments, which starts the first
 * load. A scroll listener requests the next page when the user nears the end. SearchTask reports
 * to onProgrammeResult, which appends the entries and sets hasMore from the page. The loading flag
 * keeps only one request in flight, and onDismiss cancels any pending one.
 */
package galvemex;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;

import app.content.EntriesPage;
import app.error.AppError;
import app.tasks.SearchTask;

import java.util.Arrays;

/**
 * Implements the fragment created when searching events
 */
public class SearchOverlayFragment extends BaseOverlayFragment implements SearchTask.SearchCallback {
    public static final String TAG = SearchOverlayFragment.class.getSimpleName();

    public String searchId;

    public View rootView;
    public RecyclerView resultsList;
    public SearchResultsAdapter resultsAdapter;

    public SearchTask searchTask;
    /**
     * loading is true from loadResults until onProgrammeResult. hasMore starts false and is then
     * set from each returned page, or forced false on error.
     */
    public boolean loading;
    public boolean hasMore;

    public int totalItemCount;
    public int lastVisibleItem;
    public LinearLayoutManager layoutManager;

    public static void showSearch(String id, String subtitle) {
        Bundle arguments = new Bundle();
        arguments.putString("PARAM_ID", id);
        arguments.putString("PARAM_PAGE_TITLE", subtitle);
        BaseOverlayFragment f = new SearchOverlayFragment();
        BaseOverlayFragment.showDialog(f, arguments);
    }

    public final void setupResultsList() {
        resultsList = rootView.findViewById(R.id.epg_overlay_list);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        resultsList.setLayoutManager(layoutManager);

        resultsAdapter = new SearchResultsAdapter(this);
        resultsList.setAdapter(resultsAdapter);

        resultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward or zero scrolls are checked, and only while no request is pending
                // and more pages exist.
                if(dy >= 0 ) {
                    if (!loading && hasMore) {
                        totalItemCount = resultsAdapter.getItemCount();
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition() ;
                        // Loads when the last visible position is within two of the end. For
                        // example, with 20 items and position 18 visible, 20 <= 20 triggers a
                        // load.
                        if ((totalItemCount <= (lastVisibleItem + 2))) {
                            loadResults();
                        }
                    }
                }
            }
        });
    }

    public final boolean readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            searchId = args.getString("PARAM_ID");
            // A null or empty id returns false, and onCreateView then dismisses the dialog.
            if (searchId != null && !searchId.equals("")) {
                loadResults();
                String title = args.getString("PARAM_PAGE_TITLE");
                if (title != null) {
                    TextView text_title = rootView.findViewById(R.id.header_bar_title);
                    text_title.setText(title);
                }
                return true;
            }
        }
        return false;
    }

    public void loadResults() {
        // If we are already loading the next page then skip
        if (loading) return;

        loading = true;
        // clearDataLoaded is called before every request, the first one included.
        resultsAdapter.clearDataLoaded();
        searchTask = new SearchTask(this);
        // hasMore is false for the first call. For later pages it is true, because the scroll
        // listener loads only while hasMore holds.
        searchTask.searchByName(searchId, hasMore);
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    public final void bindCloseButton(View rootView) {
        View closeButton = rootView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(view -> onCloseClicked(view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.epg_search_overlay, container, false);

        setupResultsList();

        if (!readArguments()) {
            // Posted so the dismissal happens after the view has been returned.
            rootView.post(() -> SearchOverlayFragment.this.dismissAllowingStateLoss());
        }
        bindCloseButton(rootView);
        return rootView;
    }

    /**
     * Cancels any pending search when the dialog is dismissed
     *
     * @param dialog The dialog the user canceled or <code>null</code>.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dropping the task reference along with cancelling it lets a new search start cleanly.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        super.onDismiss(dialog);
    }

    /**
     * @param result The result of the search task
     * @param error The error of the search task, or null on success
     */
    @Override
    public void onProgrammeResult(EntriesPage result, AppError error) {
        searchTask = null;
        loading = false;
        if (error != null) {
            resultsAdapter.setLoadError(error);
            // An error stops paging for good, because the scroll listener needs hasMore to be
            // true.
            hasMore = false;
        } else {
            // Each page is appended to the earlier ones, and the loading spinner is shown again at
            // the end of the list.
            resultsAdapter.addItems(Arrays.asList(result.getEntries()));
            resultsAdapter.showLoadingSpinner();
            hasMore = result.hasNextPage();
        }
    }
}
