/*
 * Shows the recorded list, the scheduled list or the episodes of one series, and handles pairing
 * prompts, errors, empty states and multi-select deletion. refresh first checks the stored set-top
 * box state. Without an id or pairing it shows a pairing prompt; otherwise it starts a
 * RecordingsTask whose onResult runs a BooleanQueryTask before applyRecordings fills the adapter
 * and restores edit mode. Selection holds the items chosen for deletion, and pendingItem holds an
 * item removed through the overlay until clearPending selects it. Both, together with the mode
 * flags, survive through the saved-state bundle that restoreState reads. A ViewModel scoped to the
 * activity lets an episode list make the full list reload after deletions.
 */
package app.mytv;

import static app.content.Recording.RecordingStatus.NOT_STARTED_SERIES;
import static app.content.RecordingsGroup.RecordingsListType.RECORDINGS_LIST;
import static app.content.RecordingsGroup.RecordingsListType.RECORDINGS_SCHEDULED_LIST;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.HeaderDeleteView;

import app.build.PreferenceStore;
import app.content.Recording;
import app.content.RecordingsGroup;
import app.content.RecordingsGroup.RecordingsListType;
import app.content.Titled;
import app.error.AppError;
import app.error.ErrorHandler;
import app.navigation2.NavigationManager;
import app.notifications.DownloadCallback;
import app.tasks.BooleanQueryTask;
import app.tasks.PooledTask;
import app.tasks.RecordingsTask;

import pairing.PairingActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Recording fragment to show recorded and scheduled recordings
 */
public class RecordingsFragment extends OverlayFragment implements RecordingsTask.RecordingsListener, OverlayFragment.Listener, DownloadCallback {
    public static final String TAG = RecordingsFragment.class.getSimpleName();
    /**
     * Result of the last BooleanQueryTask; it drives edit button visibility and, through the
     * adapter's holders, whether rows are selectable.
     */
    public boolean setTopBoxPaired = false;
    public RecordingsViewModel viewModel;
    /**
     * Which list this fragment shows; loadRecordings stores the recorded list here when it is
     * null.
     */
    public Serializable tabType;
    public RecyclerView recyclerView;
    public HeaderDeleteView headerDeleteView;
    public SwipeRefreshLayout swipeRefresh;
    public BTErrorView errorView;
    public View loadingSpinner;
    public View repairContainer;
    /**
     * restoreState replaces this when saved selected items exist, so it must be created in
     * onCreate, before onCreateView.
     */
    public Selection selection;
    /**
     * The task currently running; cancelLoad cancels and drops it before another starts.
     */
    public PooledTask loadTask;
    /**
     * Mirrors the adapter's edit mode so it can be saved and reapplied after the list reloads.
     */
    public boolean editMode = false;
    /**
     * Snapshot of whether a set-top box id is stored; onResume compares it with the current value
     * to detect a pairing change.
     */
    public boolean recordingsEnabled = false;
    public String carouselContext;

    public boolean episodeMode = false;
    public Recording selectedSeries;
    /**
     * Item removed from the list by removeAt and not yet resolved; clearPending selects it and
     * reloadSelection clears it.
     */
    public Titled pendingItem;

    /**
     * True from loadRecordings until onResult; item clicks are ignored meanwhile.
     */
    public boolean loading = false;

    /**
     * Opens the episode list of the given series in a new fragment that replaces the current one
     * under the overlay tag. The tab type is passed as null, so the episode list's loadRecordings
     * defaults it to the recorded list.
     */
    public static void showRecordingsTab(String carouselContext, Recording group) {
        final RecordingsFragment fragment = RecordingsFragment.newInstance(carouselContext, true, group, null);

        NavigationManager.replaceFragment(fragment, true, overlayTag);
    }

    public static RecordingsFragment newInstance(String carouselContext, boolean episodeListing, Recording item, Serializable tabType) {
        final RecordingsFragment fragment = new RecordingsFragment();
        final Bundle args = new Bundle();
        args.putSerializable("PERSISTED_BUTTONTAB_TAG", tabType);
        args.putBoolean("param_showback", true);
        args.putBoolean("IS_EPISODE_LIST", episodeListing);
        args.putString("carousel_context", carouselContext);
        // The series item is stored only for episode listings, matching restoreState, which reads
        // it only when the episode flag is set.
        if (episodeListing) {
            args.putParcelable("SELECTED_SERIES_ITEM", item);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selection = new Selection();
        if (getActivity() != null) {
            // Scoped to the activity so that episode and full-list fragments share one loading
            // flag.
            viewModel = new ViewModelProvider(getActivity()).get(RecordingsViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Saved state takes precedence over the creation arguments; both use the same keys, but
        // IS_EDIT_MODE and DELETE_SELECTED_ITEMS only appear in saved state.
        restoreState((savedInstanceState == null) ? getArguments() : savedInstanceState);

        // The inflated view is kept across view recreation, so setup and the first refresh run
        // only once per fragment instance.
        if (contentView == null) {
            // Read before refresh so that onResume can later tell whether the stored id changed.
            recordingsEnabled = PreferenceStore.getInstance().hasStbId();
            contentView = inflater.inflate(R.layout.fragment_recording, container, false);

            bindViews();
            initRecyclerView();
            initDeleteView();
            initRefresh();
            applyToolbarMargins();

            // Passing true clears any existing items before the load starts.
            refresh(true);

        }

        return contentView;
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        deleteSelected();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The edit button and delete header belong to the activity, so they are hidden and
        // unhooked here, and any running load is cancelled.
        setEditButtonVisible(false);

        cancelLoad();

        dismissOverlay();

        if (headerDeleteView != null) {
            headerDeleteView.setListener(null);
            headerDeleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a stored set-top box id appeared or disappeared since the last check,
        // for example after returning from pairing.
        if (recordingsEnabled != PreferenceStore.getInstance().hasStbId()) {
            recordingsEnabled = PreferenceStore.getInstance().hasStbId();
            refresh(true);
        }
        // The observer is registered again on every resume, after removing the earlier one, and is
        // tied to the view lifecycle so it is dropped when the view is destroyed.
        viewModel.getLoading().removeObservers(getViewLifecycleOwner());
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        // Reapplies the button using the last known pairing result, because onDetach hides it.
        setEditButtonVisible(setTopBoxPaired);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("carousel_context", carouselContext);
        outState.putSerializable("PERSISTED_BUTTONTAB_TAG", tabType);
        outState.putBoolean("IS_EPISODE_LIST", episodeMode);
        outState.putParcelable("SELECTED_SERIES_ITEM", selectedSeries);
        outState.putBoolean("IS_EDIT_MODE", editMode);
        // Saved only when something is selected. restoreState reads it back only if edit mode was
        // saved as true, and the cast requires getSelectedItems to return an ArrayList.
        if (selection.getCount() > 0) {
            outState.putParcelableArrayList("DELETE_SELECTED_ITEMS", (ArrayList) selection.getSelectedItems());
        }
    }

    private void onLoadingChanged(Boolean loading) {
        // Only the full list reacts. An episode list raises the flag after deletions, and the full
        // list reloads without clearing its rows, then resets the flag so the reload happens once.
        if (loading && !episodeMode) {
            refresh(false);
            viewModel.setLoading(false);
        }
    }

    private void onEditButtonClicked(View v) {
        enterEditModeUi();
    }

    @Override
    public void onItemClick(Titled item) {
        // Clicks are ignored while a load is in flight; any other click opens the episode list of
        // the clicked item.
        if (!loading) {
            showRecordingsTab(carouselContext, (Recording) item);
        }
    }

    /**
     * Swipe refresh dismisses the overlay and loads directly, skipping the pairing check that
     * refresh performs.
     */
    private void onRefresh() {
        dismissOverlay();
        loadRecordings();
    }

    /**
     * Returns true when a pairing prompt replaced the list. No stored id gives the first-time
     * prompt, and an id without pairing gives the re-pair prompt. Only when both are present does
     * it return false, so that the caller loads.
     */
    public final boolean updateSetTopBoxState() {
        swipeRefresh.setEnabled(PreferenceStore.getInstance().isYouViewPaired());
        if (!PreferenceStore.getInstance().hasStbId()) {
            showRepairState(false);
        } else if (!PreferenceStore.getInstance().isYouViewPaired()) {
            showRepairState(true);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Swaps the list for the shared info panel and fills its texts; showList swaps the visibility
     * back.
     */
    public final void showRepairState(boolean rePair) {
        recyclerView.setVisibility(View.GONE);
        repairContainer.setVisibility(View.VISIBLE);
        TextView title = contentView.findViewById(R.id.info_title);
        TextView description = contentView.findViewById(R.id.info_description);
        TextView button = contentView.findViewById(R.id.info_btn);
        if (rePair) {
            title.setText(R.string.re_pair_title);
            description.setText(R.string.re_pair_description);
            button.setText(R.string.re_pair);
        } else {
            title.setText(R.string.not_paired_title);
            description.setText(R.string.pair_set_top_box_recordings_list);
            button.setText(R.string.pair_now);
        }
    }

    @Override
    public boolean isDownloadable(Titled item) {
        // An item counts as downloadable exactly when it is in the selection.
        return selection.isSelected(item);
    }

    @Override
    public boolean dismissOverlay() {
        boolean dismissed = super.dismissOverlay();
        // The pending item is resolved only when an overlay was actually showing.
        if (dismissed) {
            clearPending();
        }
        return dismissed;
    }

    @Override
    public void clearPending() {
        // Moves the pending removed item into the selection; reloadSelection then clears
        // pendingItem, so a repeat call does not select it again.
        if (pendingItem != null) {
            selection.select(pendingItem);
        }
        reloadSelection();
    }

    @Override
    public boolean handleBackPress() {
        // Back first leaves edit mode and reports the press as handled. Only outside edit mode
        // does it dismiss the overlay and let the press through.
        if (getAdapter().isEditMode()) {
            getAdapter().setEditMode(false);
            headerDeleteView.setCount(0);
            headerDeleteView.setListener(null);
            headerDeleteView.setVisibility(View.GONE);
            selection.clear();
            swipeRefresh.setEnabled(true);
            editMode = false;

            return true;
        }
        dismissOverlay();

        return false;
    }

    public final void deleteSelected() {
        // Processes the selection with a no-op callback, then removes the same items from the
        // adapter by title. The selection is cleared last by resetEditMode, so it must still hold
        // the items at this point.
        selection.process(RECORDINGS_LIST.equals(tabType), RecordingsFragment::noopDelete);
        getAdapter().removeItems((ArrayList<Titled>) selection.getSelectedItems());
        updateVisibility();
        
        // Break out of edit mode.
        resetEditMode();
    }

    public final void reloadSelection() {
        pendingItem = null;
        // With nothing selected there is nothing to process, though pendingItem has already been
        // cleared.
        if (selection.getCount() == 0) {
            return;
        }
        selection.process(RECORDINGS_LIST.equals(tabType), RecordingsFragment::noopSelect);
        updateVisibility();
    }

    public final void resetEditMode() {
        editMode = false;
        swipeRefresh.setEnabled(true);
        headerDeleteView.setListener(null);
        headerDeleteView.setVisibility(View.GONE);
        headerDeleteView.setCount(0);
        selection.clear();
    }

    public final RecordingAdapter getAdapter() {
        // Creates and installs the adapter on first use. setAdapter is also what gives the adapter
        // the recyclerView reference that clearItems needs.
        RecordingAdapter r = ((RecordingAdapter) recyclerView.getAdapter());
        if (r == null) {
            r = new RecordingAdapter(this);
            recyclerView.setAdapter(r);
        }
        return r;
    }

    public final void loadRecordings() {
        // Drops the full-rebind flag left by a bulk removal before new data arrives.
        getAdapter().stopIgnoringChanges();
        loading = true;
        if (tabType == null) {
            tabType = RecordingsListType.RECORDINGS_LIST;
        }
        // An earlier load is cancelled and dropped before the new task is stored.
        cancelLoad();
        if (episodeMode) {
            // Episodes of the selected series
            loadTask = new RecordingsTask(selectedSeries.getSeriesCrid(), this);
        } else {
            boolean recordedList = RecordingsListType.RECORDINGS_LIST.equals(tabType);
            // Outside episode mode the task is told whether to fetch the recorded list or the
            // scheduled one.
            loadTask = new RecordingsTask(recordedList, this);
        }
        loadTask.execute(PooledTask.ExecutorType.YOUVIEW);
    }

    @Override
    public void onError(final String error) {
    }

    @Override
    public void onResult(Recording[] rs, final AppError error, boolean areRecordedRecordings) {
        loading = false;
        swipeRefresh.setRefreshing(false);
        loadingSpinner.setVisibility(View.GONE);
        // Data may be non-null but an empty list hence the length check
        final RecordingAdapter adapter = getAdapter();
        // An error is shown only when no items arrived and the error has a display message;
        // otherwise an empty result shows the empty state for the list kind the task reports.
        if (rs == null || rs.length == 0) {
            if (error != null && error.getDisplayMessage() != null) {
                Log.v(TAG, "Failed to load recordings data: " + error);
                showError(error);
            } else {
                adapter.clearItems();
                showEmptyState(areRecordedRecordings);
            }
        } else {
            errorView.setVisibility(View.GONE);
            // With items present, the pairing state is queried first and applyRecordings runs with
            // its answer, so the list fills only after this second task completes.
            BooleanQueryTask setTopBoxCheck = new BooleanQueryTask(b -> applyRecordings(adapter, areRecordedRecordings, rs, b));
            setTopBoxCheck.execute(PooledTask.ExecutorType.YOUVIEW);
        }
    }

    private void applyRecordings(RecordingAdapter adapter, boolean areRecordedRecordings, Recording[] recordings, boolean setTopBoxPaired) {
        this.setTopBoxPaired = setTopBoxPaired;
        setEditButtonVisible(setTopBoxPaired);
        // The badge flag is set before replaceItems so that rows bound from the new list already
        // use it; edit mode is reapplied last, after the contents change.
        adapter.setShowBadge(areRecordedRecordings);
        adapter.replaceItems(Arrays.asList(recordings));
        restoreEditMode();
    }

    public final void restoreEditMode() {
        // Reapplies edit mode after a reload or recreation and shows the restored selection count
        // on the header.
        if (editMode) {
            enterEditModeUi();
            headerDeleteView.setCount(selection.getCount());
        }
    }

    public final void showError(AppError error) {
        getAdapter().clearItems();
        errorView.setVisibility(View.VISIBLE);
        String errorCode = error.getErrorCode();
        // Because && binds tighter than ||, this is a network error, or a non-empty code equal to
        // the one listed. Those get the offline view with retry and actions; any other error only
        // shows its response.
        if (error.isNetworkRelated() || !TextUtils.isEmpty(errorCode) && errorCode.equals("GY144")) {
            errorView.bindErrorWithOffline(error, true, new ErrorHandler() {
                @Override
                public void handleError(AppError error) {
                    TVEApplication.getInstance().exitApplication();
                }

                @Override
                public boolean canRetry(AppError error) {
                    return true;
                }

                @Override
                public void onRetry(AppError error) {
                    errorView.setVisibility(View.GONE);
                    // Retry hides the error and reruns the full refresh, which clears the list
                    // first.
                    refresh(true);

                }

                @Override
                public boolean handleAction(AppError actionError, AppError.ErrorActionType actionType) {
                    // NONE is handled as a retry; any other action type returns false and is left
                    // unhandled.
                    switch (actionType) {
                        case CLOSE:
                            TVEApplication.getInstance().exitApplication();
                            return true;
                        case RE_PAIR:
                            PairingActivity.start("Re-pair action from " + error.getErrorCode());
                            return true;
                        case NONE:
                            onRetry(actionError);
                            return true;
                        default:
                            return false;
                    }
                }
            });
        } else {
            errorView.setErrorResponse(error);
        }
    }

    public final void updateVisibility() {
        // Reads the backing list count, so a removal just made is already reflected.
        if (getAdapter().getCount() == 0) {
            if (episodeMode) {
                // All episodes of the series have been deleted; leave the episode list
                NavigationManager.popBackStack();
            } else {
                setEditButtonVisible(false);
                recyclerView.setVisibility(View.GONE);
                loadingSpinner.setVisibility(View.GONE);
                // Equivalent to passing whether the tab is the recorded list.
                showEmptyState(!RecordingsGroup.RecordingsListType.RECORDINGS_LIST.equals(tabType) ? false : true);
            }
        }
        // Every update from an episode list raises the shared loading flag, so the full list
        // reloads once it observes the change.
        if (episodeMode) {
            viewModel.setLoading(true);
        }
    }

    public final void initRefresh() {
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    public final void showEmptyState(boolean isRecorderList) {
        errorView.setVisibility(View.VISIBLE);
        if (isRecorderList) {
            errorView.setMessageResIds(R.string.recorded_title, R.string.recorded_description);
        } else {
            errorView.setMessageResIds(R.string.scheduled_title, R.string.scheduled_description);
        }
    }

    public final void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public final void showDeleteDialog() {
        int title, message, icon = R.drawable.ic_recording_signal;
        // Title and message depend on the tab and on whether the selection holds series. The
        // signal icon stays only for series deletions; single recordings switch to the circle
        // icon. A null tab type takes the recorded-list branch.
        if (tabType == RecordingsListType.RECORDINGS_SCHEDULED_LIST) {
            if (selection.hasSeriesScheduled()) {
                title = R.string.delete_scheduled_series_dialog_title;
                message = R.string.delete_scheduled_series_dialog_message;
            } else {
                title = R.string.delete_scheduled_recording_dialog_title;
                message = R.string.delete_scheduled_recording_dialog_message;
                icon = R.drawable.ic_recording_circle;
            }
        } else {
            if (selection.hasSeries()) {
                title = R.string.delete_series_dialog_title;
                message = R.string.delete_series_dialog_message;
            } else {
                title = R.string.delete_recording_dialog_title;
                message = R.string.delete_recording_dialog_message;
                icon = R.drawable.ic_recording_circle;
            }
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.text_yes, (d, v) -> onDeleteConfirmed(d, v))
                .setNegativeButton(R.string.text_no, null)
                .setCancelable(true)
                .setIcon(icon)
                .create().show();
    }

    public final void applyToolbarMargins() {
        // Depends on episodeMode, so it must run after restoreState. In episode mode the margin is
        // the toolbar height plus the tab indicator height; otherwise it is the combined toolbar
        // and tab bar height.
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_h);
        int toolbarTabbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_plus_tabbar_h);
        int tabbarSelectionIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.tab_indicator_h);
        ((ViewGroup.MarginLayoutParams) swipeRefresh.getLayoutParams())
                .topMargin = episodeMode ?
                toolbarHeight + tabbarSelectionIndicatorHeight :
                toolbarTabbarHeight;
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        styleRecyclerView(recyclerView);
    }

    public final void initDeleteView() {
        FragmentActivity activity = getActivity();
        // The header comes from the hosting activity, which must be a BaseTVActivity for the
        // edit-mode methods that use headerDeleteView.
        if (activity instanceof BaseTVActivity) {
            headerDeleteView = ((BaseTVActivity) activity).getHeaderDeleteView();
        } else {
            Log.e(TAG, "Failed to initDeleteView");
        }
    }

    public final void showList() {
        repairContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getDeleteMessage() {
        // Reads pendingItem, so it must follow a removeAt. On the scheduled tab the message
        // depends on whether the status is NOT_STARTED_SERIES; elsewhere it depends on whether the
        // item is a series.
        Recording item = (Recording) pendingItem;
        return getString((tabType == RECORDINGS_SCHEDULED_LIST) ?
                        (NOT_STARTED_SERIES.equals(item.getStatus())) ?
                                R.string.snackbar_scheduled_series_deleted : R.string.snackbar_scheduled_episde_deleted :
                        (item.isSeries()) ? R.string.snackbar_recordings_deleted : R.string.snackbar_recording_deleted);
    }

    @Override
    public String removeAt(int position) {
        // A previously pending item is moved into the selection before the newly removed one takes
        // its place, so at most one item is pending at a time. The method always returns null.
        if (pendingItem != null) {
            selection.select(pendingItem);
        }
        pendingItem = (Titled) getAdapter().removeItem(position);
        if (getAdapter().getCount() == 0 && !episodeMode) {
            showEmptyState(RECORDINGS_LIST.equals(tabType));
        }
        return null;
    }

    @Override
    public void onItemAdded(int position) {
        errorView.setVisibility(View.GONE);
        // Reinserts the pending item at its old position; reloadSelection then clears pendingItem
        // without selecting it.
        getAdapter().addItem(position, pendingItem);
        reloadSelection();
    }

    @Override
    public void setItemState(Titled item, boolean b) {
        if (b) {
            selection.select(item);
        } else {
            selection.deselect(item);
        }
        // Keeps the header count in step with each selection toggle.
        headerDeleteView.setCount(selection.getCount());
    }

    public final void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        carouselContext = bundle.getString("carousel_context");
        tabType = bundle.getSerializable("PERSISTED_BUTTONTAB_TAG");
        // Defaults to false, so creation arguments never start in edit mode.
        editMode = bundle.getBoolean("IS_EDIT_MODE", false);
        if (editMode) {
            ArrayList savedItems = bundle.getParcelableArrayList("DELETE_SELECTED_ITEMS");
            // A missing or empty saved list keeps the selection created in onCreate.
            if (savedItems != null && !savedItems.isEmpty()) {
                ArrayList<Titled> restoredItems = new ArrayList<>(savedItems);
                selection = new Selection(restoredItems);
            }
        }

        episodeMode = bundle.getBoolean("IS_EPISODE_LIST");
        if (episodeMode) {
            selectedSeries = bundle.getParcelable("SELECTED_SERIES_ITEM");
        }
    }

    public final void setEditButtonVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseTVActivity) {
            ((BaseTVActivity) activity).setDeleteDownloadsButton(visible,
                    visible ? this::onEditButtonClicked : null);
        } else {
            Log.e(TAG, "Failed to setEditButtonVisibility");
        }
    }

    @Override
    public String getScreenName() {
        // In episode mode selectedSeries must be set, because its title is read.
        String episode = episodeMode ? "Episodes of " + selectedSeries.getTitle() : "All Recorded";
        return TAG + " - " + (tabType + " - " + episode);
    }

    /**
     * Always returns true, so enterEditModeUi always runs its remaining steps.
     */
    public final boolean setAdapterEditMode(boolean editMode) {
        getAdapter().setEditMode(editMode);
        return true;
    }

    public final void enterEditModeUi() {
        // Dismissing first can move a pending item into the selection before edit mode starts.
        dismissOverlay();
        if (setAdapterEditMode(true)) {
            swipeRefresh.setEnabled(false);
            editMode = true;

            headerDeleteView.setListener(headerDeleteListener);
            headerDeleteView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindViews() {
        recyclerView = contentView.findViewById(R.id.recycler_recording);
        swipeRefresh = contentView.findViewById(R.id.swipe_to_refresh_container);
        loadingSpinner = contentView.findViewById(R.id.loading_spinner);
        errorView = contentView.findViewById(R.id.recording_error_view);
        repairContainer = contentView.findViewById(R.id.repair_container);
        repairContainer.findViewById(R.id.info_btn).setOnClickListener(v -> onRepairClicked(v));
        // Depends on episodeMode, so bindViews must run after restoreState.
        contentView.findViewById(R.id.separator).setVisibility(episodeMode ? View.VISIBLE : View.GONE);
    }

    public static void onRepairClicked(View v) {
        PairingActivity.start("Re-pair action from MyTV Listing");
    }

    public final void refresh(boolean showErrorHandler) {
        // When a pairing prompt is shown, no load starts. Otherwise the list is shown with a
        // spinner and loaded, and old items are cleared first only when showErrorHandler is true.
        // onLoadingChanged passes false so the list keeps its rows until new data arrives.
        if (updateSetTopBoxState()) {
            loadingSpinner.setVisibility(View.GONE);
        } else {
            if (showErrorHandler) {
                getAdapter().clearItems();
            }
            loadingSpinner.setVisibility(View.VISIBLE);
            showList();
            loadRecordings();
        }
    }

    public static void noopDelete(final boolean isSuccess) {
    }

    public static void noopSelect(final boolean isSuccess) {
    }

    /**
     * Delete asks for confirmation before deleteSelected runs; close leaves edit mode and clears
     * the selection without touching the header view.
     */
    public final HeaderDeleteView.DeleteListener headerDeleteListener = new HeaderDeleteView.DeleteListener() {
        @Override
        public void onDelete() {
            showDeleteDialog();
        }

        @Override
        public void onCloseClick() {
            swipeRefresh.setEnabled(true);
            editMode = false;
            setAdapterEditMode(false);
            selection.clear();
        }
    };

    public boolean isSetTopBoxPaired() {
        return setTopBoxPaired;
    }

}
