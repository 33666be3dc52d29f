package galvemex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTErrorView;

import app.build.PreferenceStore;
import app.content.Recording2;
import app.error.AppError;
import app.navigation.TabbedFragment;
import app.tasks.BrandListTask;
import app.tasks.PooledTask;
import pairing.PairingActivity;

import java.util.Arrays;

/**
 * Fragment for displaying recording history.
 */
public class FragmentTags extends TabbedFragment implements BrandListTask.BrandListListener {

  /**
   * Shows the pairing prompt, a spinner, an error or the recordings list.
   */
  private static final String TAG = FragmentTags.class.getName();
  public static final String historyTag = "recordings_history_tag";
  public static final String VIEW_ALL_TAG = "view_all_tag";

  private RecyclerView recyclerView;
  private BrandListTask historyLoader;
  private BTErrorView errorView;
  private View loadingSpinner;
  private View repairContainer;

  /**
   * onClick method called when the repair button is pressed.
   *
   * @param view The view that was clicked.
   */
  public static void onRepairClick(View view) {
    PairingActivity.start("Re-pair action from MyTV Listing");
  }

  /**
   * Request the history, displaying a loading spinner while it does so.
   */
  private void refreshHistory() {
    errorView.setVisibility(View.GONE);
    // When pairing is missing the prompt replaces the list and no load starts.
    if (checkPairingState()) {
      loadingSpinner.setVisibility(View.GONE);
      return;
    }

    showList();
    // Cancels any running load so only the new task's result fills the list.
    cancelLoader();
    // The list stays hidden until onResult decides what to show.
    loadingSpinner.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    getRecordingsAdapter().clearRecordings();
    historyLoader = new BrandListTask(this);
    historyLoader.execute(PooledTask.ExecutorType.YOUVIEW);
  }

  /**
   * Gets the recycler adapter and creates on if it's null.
   */
  private RecordingsHistoryAdapter getRecordingsAdapter() {
    // The adapter is created on first use and set on the list.
    RecordingsHistoryAdapter adapter = (RecordingsHistoryAdapter) recyclerView.getAdapter();

    if (adapter == null) {
      adapter = new RecordingsHistoryAdapter();
      recyclerView.setAdapter(adapter);
    }

    return adapter;
  }

  /**
   * Computes the top padding for the recycler view.
   *
   * @return top padding for the recycler view.
   */
  private int computeTopPadding() {
    // For example, 104 px + 4 px gives 108 px of top padding.
    int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_plus_tabbar_h);
    int tabBarHeight = getResources().getDimensionPixelSize(R.dimen.tab_indicator_h);
    return toolbarHeight + tabBarHeight;
  }


  /**
   * Reverses the showRepairPrompt method.
   */
  private void showList() {
    repairContainer.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
  }

  /**
   * Setup the recycler view.
   */
  private void setupRecyclerView() {
    int topPadding = computeTopPadding();
    recyclerView = (RecyclerView) contentView.findViewById(R.id.recordings_overlay_list);
    recyclerView.setPadding(0, topPadding, 0, 0);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
  }

  /**
   * Shows the pairing prompt in place of the list.
   *
   * @param setTopBoxPaired True if the setTopBox is paired, false if it's not.
   */
  private void showRepairPrompt(boolean setTopBoxPaired) {
    recyclerView.setVisibility(View.GONE);
    repairContainer.setVisibility(View.VISIBLE);
    TextView title = (TextView) contentView.findViewById(R.id.info_title);
    TextView description = (TextView) contentView.findViewById(R.id.info_description);
    TextView button = (TextView) contentView.findViewById(R.id.info_btn);
    if (setTopBoxPaired) {
      title.setText(R.string.re_pair_title);
      description.setText(R.string.re_pair_description);
      button.setText(R.string.re_pair);
    } else {
      title.setText(R.string.set_top_box_status_default);
      description.setText(R.string.pair_set_top_box_recordings_list);
      button.setText(R.string.pair_now);
    }
  }

  /**
   * @return true if pairing is missing and the prompt has been shown.
   */
  private boolean checkPairingState() {
    // No box id shows the pair prompt. An id that is not paired shows the re-pair prompt.
    if (!PreferenceStore.getInstance().hasStbId()) {
      showRepairPrompt(false);
      return true;
    } else if (!PreferenceStore.getInstance().isYouViewPaired()) {
      showRepairPrompt(true);
      return true;
    }
    return false;
  }

  @Override
  public String getScreenName() {
    return "";
  }


  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // contentView outlives view recreation, so views are looked up and listeners set only once.
    if (contentView == null) {
      super.inflateContent(inflater, container, R.layout.fragment_recordings_history);
      loadingSpinner = contentView.findViewById(R.id.loading_spinner);
      errorView = (BTErrorView) contentView.findViewById(R.id.error_view);
      setupRecyclerView();

      repairContainer = contentView.findViewById(R.id.repair_container);
      View repairButton = repairContainer.findViewById(R.id.info_btn);
      repairButton.setOnClickListener(v -> onRepairClick(v));
    }
    return contentView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // History reloads on every resume.
    refreshHistory();
  }

  @Override
  public void onResult(Recording2[] result, AppError error) {
    // Cleared first so cancelLoader does not cancel a finished task.
    historyLoader = null;
    loadingSpinner.setVisibility(View.GONE);
    final RecordingsHistoryAdapter adapter = getRecordingsAdapter();

    // An error empties the adapter and shows the error in place of the list.
    if (error != null) {
      recyclerView.setVisibility(View.GONE);
      errorView.setVisibility(View.VISIBLE);
      errorView.setErrorResponse(error);
      adapter.clearRecordings();
      return;
    }

    errorView.setVisibility(View.GONE);

    // Null and empty results both show the request-history message.
    if ((result == null) || (result.length == 0)) {
      recyclerView.setVisibility(View.GONE);
      errorView.setVisibility(View.VISIBLE);
      errorView.setMessageResIds(R.string.request_history_title, R.string.request_history_description);
      return;

    }

    recyclerView.setVisibility(View.VISIBLE);
    adapter.setRecordings(Arrays.asList(result));
  }

  /**
   * Cancel the loader if not null.
   */
  private void cancelLoader() {
    if (historyLoader != null) {
      // true allows the running task to be interrupted.
      historyLoader.cancel(true);
      historyLoader = null;
    }
  }
}
