/*
 * Shows broadcast search results in a RecyclerView, one row per BroadcastEvent followed by a
 * single status row that shows a spinner, an error or nothing. The owning SearchOverlayFragment
 * drives it through addItems, showLoadingSpinner, clearDataLoaded and setLoadError, which set the
 * dataLoaded and loadFailed flags, store the error and rebind the status row; its holder reads
 * that shared state when bound. Each result row shows event details and record buttons, and a
 * record tap checks pairing state before starting a RecordTask or sending the user to pairing.
 */
package galvemex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.BTIconView;
import com.bt.tve.otg.widgets.ChannelPackshotView;

import app.build.PreferenceStore;
import app.content.BroadcastEvent;
import app.content.MediaInfo2;
import app.content.Recording;
import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;
import app.tasks.PooledTask;
import app.tasks.RecordTask;
import pairing.PairingActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "k0";

  /**
   * Result rows in display order; row i shows feedItems[i], and the status row sits at position
   * feedItems.size().
   */
  private final List<BroadcastEvent> feedItems = new ArrayList<>();
  /**
   * Together with loadFailed, decides what the status row shows; see SpinnerViewHolder.onBind.
   */
  private boolean dataLoaded = false;
  private boolean loadFailed = false;
  /**
   * Asked to load results again when the user retries after a network error.
   */
  private final SearchOverlayFragment callback;
  /**
   * Last error passed to setLoadError; the status row renders it while loadFailed is true.
   */
  private AppError error;

  /**
   * Holder for one result row. Holders are recycled, so every bind re-registers the click
   * listeners and resets the button state for the new event.
   */
  public static class EpgItemViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "k0$b";

    private ChannelPackshotView packshotImage;
    private TextView epgTitle;
    private TextView epgAiring;
    private TextView channelName;
    private TextView seriesDetails;
    private BTIconView certIcon;
    private BTIconView adsIcon;
    private BTIconView subtitlesIcon;
    private TextView description;
    private View separator;
    private BTIconView tickEpisodeIcon;
    private BTIconView tickSeriesIcon;
    private TextView recordEpisodeText;
    private TextView recordSeriesText;
    private View recordEpisodeBtn;
    private View recordSeriesBtn;
    private RecordTask recordTask;
    private View recordStatusContainer;
    private BTIconView recordStatusIcon;
    private TextView recordStatusText;

    public EpgItemViewHolder(View itemView) {
      super(itemView);

      bindViews(itemView);
    }

    /**
     * Create views.
     *
     * @param view to bind.
     */
    private void bindViews(View view) {
      packshotImage = view.findViewById(R.id.packshot_image);
      packshotImage.setFooterVisibility(View.GONE);
      epgTitle = view.findViewById(R.id.epg_title);
      epgAiring = view.findViewById(R.id.epg_time);
      channelName = view.findViewById(R.id.channel_name);
      seriesDetails = view.findViewById(R.id.series_details);
      certIcon = view.findViewById(R.id.certificate);
      adsIcon = view.findViewById(R.id.advert);
      subtitlesIcon = view.findViewById(R.id.subtitles);
      description = view.findViewById(R.id.description);
      recordEpisodeBtn = view.findViewById(R.id.record_btn);
      recordSeriesBtn = view.findViewById(R.id.record_series_btn);
      separator = view.findViewById(R.id.separator);
      tickEpisodeIcon = view.findViewById(R.id.tick_record_episode);
      tickSeriesIcon = view.findViewById(R.id.tick_record_series);
      recordEpisodeText = view.findViewById(R.id.record_episode_text);
      recordSeriesText = view.findViewById(R.id.record_series_text);
      recordStatusContainer = view.findViewById(R.id.record_status_container);
      recordStatusIcon = view.findViewById(R.id.record_status_icon);
      recordStatusText = view.findViewById(R.id.record_status_text);
    }

    /**
     * Binds event to view holder for display.
     *
     * @param event to bind.
     */
    public void S(BroadcastEvent event) {
      // A null event returns early, so a recycled holder keeps showing its previous row's content.
      if (event == null) {
        return;
      }
      String subTitle = event.getEpisodeLabel();

      // Listeners are replaced on every bind so a tap acts on the event now shown, not one from an
      // earlier bind of this holder.
      setClickListeners(event);

      packshotImage.setChannel(event);
      epgTitle.setText(event.getShowTitle());
      epgAiring.setText(event.getTimeRangeText());
      channelName.setText(event.getChannelName());
      seriesDetails.setText(subTitle);
      seriesDetails.setVisibility(android.text.TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
      certIcon.setCertificate(event.getCertificate());
      adsIcon.setVisibility(event.isAd() ? View.VISIBLE : View.GONE);
      subtitlesIcon.setVisibility(event.isSubtitled() ? View.VISIBLE : View.GONE);
      description.setText(event.getDescription());
      updateStatus(event);
    }

    /**
     * Updates the recording status line and the record buttons for the event.
     */
    private void updateStatus(BroadcastEvent event) {
      // The label is picked by the status's ordinal, so the recorded_status array must list its
      // labels in the same order as the status constants; showRecordingStatus relies on the same
      // ordering.
      String[] recordingStatuses = TVEApplication.getInstance().getActivityResources().getStringArray(R.array.recorded_status);
      String statusText = recordingStatuses[event.getRecordingStatus().ordinal()];
      boolean episodeAllowed = true;
      boolean seriesAllowed = false;
      BTIconView.Icon2 statusIcon = null;
      // Only the default case leaves the episode button allowed; the series button is allowed for
      // REQUESTED_SINGLE, NOT_STARTED and the default case. For example, PARTIAL shows the partial
      // icon with its label and hides both buttons.
      switch (event.getRecordingStatus()) {
        case REQUESTED_SINGLE:
          statusIcon = BTIconView.Icon2.RECORD;
          episodeAllowed = false;
          seriesAllowed = true;
          break;
        case PARTIAL:
          statusIcon = BTIconView.Icon2.RECORD_PARTIALLY;
          episodeAllowed = false;
          break;
        case NOT_STARTED:
          statusIcon = BTIconView.Icon2.RECORD;
          episodeAllowed = false;
          seriesAllowed = true;
          break;
        case REQUESTED_SERIES:
          statusIcon = BTIconView.Icon2.RECORD_SERIES;
          episodeAllowed = false;
          break;
        case NOT_STARTED_SERIES:
          statusIcon = BTIconView.Icon2.RECORD_SERIES;
          episodeAllowed = false;
          break;
        case COMPLETE:
          statusIcon = BTIconView.Icon2.RECORD_COMPLETE;
          episodeAllowed = false;
          break;
        case IN_PROGRESS:
          statusIcon = BTIconView.Icon2.RECORD_INPROGRESS;
          episodeAllowed = false;
          break;
        // Any other status, including the UNDEFINED that onRecordRequestResult sets, gets no icon
        // and no text, so showStatus hides the status line.
        default:
          statusText = null;
          seriesAllowed = true;
          break;
      }
      showStatus(statusIcon, statusText);
      updateButtonVisibility(event, episodeAllowed, seriesAllowed);
    }

    /**
     * Sets up the visibility of the buttons dependant on capabilities and hide lists.
     */
    private void updateButtonVisibility(BroadcastEvent event, boolean episodeAllowed, boolean seriesAllowed) {
      // A button shows only when the status allows it, the event supports it and the event has not
      // ended.
      boolean showRecordEpisodeButton = episodeAllowed && event.isEventRecord() && !event.hasEnded();
      recordEpisodeBtn.setVisibility(showRecordEpisodeButton ? View.VISIBLE : View.GONE);
      boolean showRecordSeriesButton = seriesAllowed && event.isSeries() && !event.hasEnded();
      recordSeriesBtn.setVisibility(showRecordSeriesButton ? View.VISIBLE : View.GONE);
      updateRecordButtons(showRecordEpisodeButton, showRecordSeriesButton);
    }

    /**
     * Switches state of recording buttons.
     */
    private void updateRecordButtons(boolean showRecordEpisodeButton, boolean showRecordSeriesButton) {
      // Visible buttons are reset to their untouched look, clearing any tick or disabled state
      // that showRecordingStatus left from an earlier bind.
      if (showRecordEpisodeButton) {
        revertRecordingStatus(false);
      }
      if (showRecordSeriesButton) {
        revertRecordingStatus(true);
      }
    }

    /**
     * Shows the status text and icon above the button (for recorded, part recorded etc).
     */
    private void showStatus(BTIconView.Icon2 icon, String status) {
      // The line hides only when both icon and text are null, which is what the default status
      // case produces.
      if (icon == null && status == null) {
        recordStatusContainer.setVisibility(View.GONE);
      } else {
        recordStatusContainer.setVisibility(View.VISIBLE);
        recordStatusIcon.setIcon(icon);
        recordStatusText.setText(status);
      }
    }

    /**
     * Switches the button appearance to reflect the requested recording status.
     */
    private void showRecordingStatus(boolean isSeries) {
      // Swaps the tapped button to a tick with the requested-status label and disables it, so
      // another tap cannot start a second request while this one runs.
      String[] recordingStatuses = TVEApplication.getInstance().getActivityResources().getStringArray(R.array.recorded_status);
      if (isSeries) {
        recordSeriesText.setText(recordingStatuses[Recording.RecordingStatus.REQUESTED_SERIES.ordinal()]);
        tickSeriesIcon.setVisibility(View.VISIBLE);
        recordSeriesBtn.setBackground(null);
        recordSeriesBtn.setEnabled(false);
      } else {
        recordEpisodeText.setText(recordingStatuses[Recording.RecordingStatus.REQUESTED_SINGLE.ordinal()]);
        tickEpisodeIcon.setVisibility(View.VISIBLE);
        recordEpisodeBtn.setBackground(null);
        recordEpisodeBtn.setEnabled(false);
      }
    }

    /**
     * Restores the button to initial state for that recording type.
     */
    private void revertRecordingStatus(boolean isSeriesAction) {
      // The chosen action proceeds only when its own tick icon was found in the layout; the other
      // icon is not checked. Otherwise only a debug line is logged.
      if ((!isSeriesAction || tickSeriesIcon != null) && (isSeriesAction || tickEpisodeIcon != null)) {
        if (isSeriesAction) {
          tickSeriesIcon.setVisibility(View.GONE);
          recordSeriesText.setText(R.string.record_series);
          recordSeriesBtn.setBackgroundResource(R.drawable.outlined_btn);
          recordSeriesBtn.setEnabled(true);
        } else {
          tickEpisodeIcon.setVisibility(View.GONE);
          recordEpisodeText.setText(R.string.record_episode);
          recordEpisodeBtn.setBackgroundResource(R.drawable.outlined_btn);
          recordEpisodeBtn.setEnabled(true);
        }
      } else {
        Log.d(TAG, "Not reverting recording status as screen is abandoned");
      }
    }

    /**
     * Show the separator.
     */
    public void g0() {
      separator.setVisibility(View.VISIBLE);
    }

    /**
     * Hide the separator.
     */
    public void U() {
      // INVISIBLE rather than GONE keeps the separator's space, so the last row keeps the same
      // height as the others.
      separator.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks the event as requested and starts the record task.
     */
    private void requestRecording(BroadcastEvent event, boolean isSeriesAction, View view) {
      // With no event, the button the click handler disabled is enabled again and nothing is
      // requested.
      if (event == null) {
        view.setEnabled(true);
        return;
      }
      // The status is set before the task starts, so a rebind while it runs shows the requested
      // state: REQUESTED_SERIES hides both buttons and REQUESTED_SINGLE leaves only the series
      // button eligible.
      if (isSeriesAction) {
        event.setRecordingStatus(Recording.RecordingStatus.REQUESTED_SERIES);
      } else {
        event.setRecordingStatus(Recording.RecordingStatus.REQUESTED_SINGLE);
      }
      showRecordingStatus(isSeriesAction);

      // The callback captures this view, event and action; recordTask keeps only the latest task,
      // replacing any earlier one from this holder.
      recordTask = new RecordTask(event, isSeriesAction, (mediaInfo, error) -> onRecordRequestResult(view, event, isSeriesAction, mediaInfo, error));
      recordTask.execute(PooledTask.ExecutorType.DEFAULT);
    }

    private void onRecordRequestResult(View view, BroadcastEvent event, boolean isSeriesAction, MediaInfo2 mediaInfo, AppError error) {
      // Every result, success or error, re-enables the button and resets the event's status to
      // UNDEFINED before any other check.
      view.setEnabled(true);
      event.setRecordingStatus(Recording.RecordingStatus.UNDEFINED);
      // recordTask is cleared only by an earlier matching result, so null means the button was
      // already reverted.
      if (recordTask == null) {
        return;
      }
      // The button reverts only when the returned info description equals the event's; otherwise
      // it stays enabled but keeps its tick and requested label.
      if (mediaInfo.getInfoDescription() != null && mediaInfo.getInfoDescription().equals(event.getInfoDescription())) {
        recordTask = null;
        revertRecordingStatus(isSeriesAction);
      }
    }

    private void setClickListeners(BroadcastEvent event) {
      recordEpisodeBtn.setOnClickListener(view -> onRecordEpisodeClick(event, view));
      recordSeriesBtn.setOnClickListener(view -> onRecordSeriesClick(event, view));
    }

    private void onRecordEpisodeClick(BroadcastEvent event, View view) {
      view.setEnabled(false);
      onRecordClick(event, false, view);
    }

    private void onRecordSeriesClick(BroadcastEvent event, View view) {
      view.setEnabled(false);
      onRecordClick(event, true, view);
    }

    private void onRecordClick(BroadcastEvent event, boolean isSeriesAction, View view) {
      // Three outcomes: an STB id with no active session starts the recording; an active session
      // shows the Y144 pairing-broken error, whose RE_PAIR action opens pairing; neither opens
      // pairing directly. Each branch but the first re-enables the button at once, while the first
      // re-enables it when the task reports back.
      boolean isLoggedInSTB = PreferenceStore.getInstance().hasStbId();
      boolean isYouViewLoggedIn = TVEApplication.hasActiveSession();
      if (isLoggedInSTB && !isYouViewLoggedIn) {
        requestRecording(event, isSeriesAction, view);
      } else if (isYouViewLoggedIn) {
        view.setEnabled(true);
        ErrorHandler2.showError(AppError.createError("Y144", "Pairing Broken", "", null), new ErrorHandler() {
          @Override
          public boolean handleAction(AppError error, AppError.ErrorActionType actionType) {
            if (actionType == AppError.ErrorActionType.RE_PAIR) {
              PairingActivity.start("Re-pair action from " + error.getErrorCode());
              return true;
            }
            return false;
          }

          @Override
          public void handleError(AppError error) {
          }
        });
      } else {
        view.setEnabled(true);
        PairingActivity.start("EPG Search Overlay");
      }
    }
  }

  /**
   * Non-static so that binding can read the adapter's flags, feedItems, error and callback.
   */
  public class SpinnerViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final View loadingSpinner;
    private final BTErrorView errorView;

    public SpinnerViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      loadingSpinner = itemView.findViewById(R.id.rows_loading_spinner);
      errorView = itemView.findViewById(R.id.feed_error_view);
    }

    public void showContent() {
      errorView.setVisibility(View.GONE);
      loadingSpinner.setVisibility(View.GONE);
      updateLayoutHeight(itemView);
    }

    public void onBind() {
      // Checks run in priority order: failure beats loading and loading beats content. For
      // example, loadFailed false, dataLoaded true and zero items gives the no-data message.
      Log.d(getTag(), "spinner onBind:  mLoadFailed=" + loadFailed + "   mDataLoaded=" + dataLoaded + "    mFeedItems.size()=" + feedItems.size());
      if (loadFailed) {
        showError(-1, -1);
      } else if (!dataLoaded) {
        showLoading();
      } else if (feedItems.size() > 0) {
        showContent();
      } else {
        showError(R.string.empty_string, R.string.no_data_available);
      }
    }

    public void showError(int titleId, int descriptionId) {
      loadingSpinner.setVisibility(View.GONE);
      errorView.setVisibility(View.VISIBLE);
      // Display mode 0 is used while there are no result rows and 1 once any exist.
      errorView.setDisplayMode(feedItems.size() == 0 ? 0 : 1);
      // The pair -1, -1 means render the stored error instead of string resources; onBind passes
      // it when loadFailed is set.
      if (titleId == -1 && descriptionId == -1) {
        // Network errors get the offline view with a retry that calls loadResults on the fragment;
        // other errors are rendered by setErrorResponse.
        if (error.isNetworkRelated()) {
          errorView.bindErrorWithOffline(error, true, new ErrorHandler() {
            @Override
            public boolean handleAction(AppError error, AppError.ErrorActionType actionType) {
              if (actionType == AppError.ErrorActionType.NONE) {
                onRetry(error);
                return true;
              }
              return false;
            }

            @Override
            public void onRetry(AppError error) {
              callback.loadResults();
            }

            @Override
            public boolean canRetry(AppError error) {
              return true;
            }
          });
        } else {
          errorView.setErrorResponse(error);
        }
      } else {
        errorView.setMessageResIds(titleId, descriptionId);
      }
      updateLayoutHeight(itemView);
    }

    private void updateLayoutHeight(View itemView) {
      ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
      // With no results the status row takes the full height of the list; with results it wraps
      // its content below them.
      if (feedItems.size() == 0) {
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      } else {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }
      itemView.setLayoutParams(layoutParams);
    }

    public void showLoading() {
      errorView.setVisibility(View.GONE);
      loadingSpinner.setVisibility(View.VISIBLE);
      updateLayoutHeight(itemView);
    }
  }

  /**
   * This fragment is the one asked to reload results on retry.
   */
  public SearchResultsAdapter(SearchOverlayFragment overlayFragment) {
    this.callback = overlayFragment;
  }

  /**
   * Appending clears loadFailed but leaves dataLoaded as it was, so the rebound status row shows
   * the content state only if dataLoaded was already true.
   */
  public void addItems(List<BroadcastEvent> items) {
    final int itemCountBeforeChanges = getItemCount();
    feedItems.addAll(items);
    loadFailed = false;
    // The status row's position now holds the first new row and is rebound; the other new rows
    // and the status row follow it. With 3 results and 2 added, position 3 changes and the
    // insert starts at 4 with length 2.
    notifyItemRangeInserted(itemCountBeforeChanges, items.size());
    notifyItemChanged(itemCountBeforeChanges - 1);
    // The previous last result row is rebound so it shows its separator.
    if (itemCountBeforeChanges > 1) {
      notifyItemChanged(itemCountBeforeChanges - 2);
    }

    Log.d(TAG, "addItems: mFeedItems.size()=" + feedItems.size());
  }

  /**
   * Sets dataLoaded, clears loadFailed and rebinds the status row; from then on onBind shows the
   * content state or the no-data message, not the spinner.
   */
  public void showLoadingSpinner() {
    dataLoaded = true;
    loadFailed = false;
    notifyItemChanged(getItemCount() - 1);
  }

  /**
   * No rebind is requested, so the spinner appears only the next time the status row is bound.
   */
  public void clearDataLoaded() {
    dataLoaded = false;
  }

  /**
   * getItemCount is at least 1, so the status row position is never negative, even with no
   * results.
   */
  public void setLoadError(AppError error) {
    loadFailed = true;
    this.error = error;
    notifyItemChanged(getItemCount() - 1);
    Log.d(TAG, "notifyItemChanged(getItemCount() - 1)");
  }

  @Override
  public int getItemCount() {
    return feedItems.size() + 1;  //+ spinner layout view
  }

  @Override
  public int getItemViewType(int position) {
    // View types are layout resource ids, which lets onCreateViewHolder inflate the type directly.
    if (position == getItemCount() - 1) { //last row
      return R.layout.spinner_container;
    }
    return R.layout.item_epg_search_overlay;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The status row is handled first; any other holder is a result row at a position below
    // feedItems.size().
    if (holder instanceof SpinnerViewHolder) {
      ((SpinnerViewHolder) holder).onBind();
      return;
    }
    EpgItemViewHolder epgItemViewHolder = (EpgItemViewHolder) holder;
    epgItemViewHolder.S(feedItems.get(position));
    // The last result row hides its separator and every other row shows it.
    if (position == feedItems.size() - 1) {
      epgItemViewHolder.U();
    } else {
      epgItemViewHolder.g0();
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(layoutResId, parent, false);
    return layoutResId == R.layout.spinner_container ? new SpinnerViewHolder(view) : new EpgItemViewHolder(view);
  }

  public static String getTag() {
    return TAG;
  }
}
