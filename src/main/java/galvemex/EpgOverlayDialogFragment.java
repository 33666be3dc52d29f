/*
 * Shows one TV programme of a channel in a dialog overlay and lets the user request a recording of
 * the episode or of the series. A static show method packs the channel and an optional programme
 * into the arguments. onCreateView binds the views, then loadArguments picks the given programme
 * or the channel's current one, or registers for channel updates until onChannelUpdated supplies
 * one. populate fills the views, fetches full details through ProgrammeDetailTask on emulators,
 * and picks the record icon and buttons from the programme's recording status. A record tap runs
 * attemptRecord, which checks pairing, then startRecording shows the result at once and sends a
 * RecordTask. If that task fails, onRecordingFinished rolls the buttons back.
 */
package galvemex;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.CustomTypefaceSpan;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.FontHelper;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.BTIconView;

import app.analytics.AnalyticsEvent;
import app.build.PreferenceStore;
import app.content.TVChannel;
import app.content.ContentSummary;
import app.content.MediaInfo2;
import app.content.Programme;
import app.content.Recording;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;
import app.tasks.PooledTask;
import app.tasks.ProgrammeDetailTask;
import app.tasks.RecordTask;

import pairing.PairingActivity;

import java.util.Calendar;

/**
 * Acts as the detail-task listener, the channel listener and the click handler for the close and
 * record buttons.
 */
public class EpgOverlayDialogFragment extends BaseOverlayFragment implements ProgrammeDetailTask.DetailsListener, TVChannel.ChannelListener2, View.OnClickListener {
    public static final String TAG = EpgOverlayDialogFragment.class.getSimpleName();

    /**
     * channel is set in loadArguments and cleared in onDestroy. programme is null until populate
     * runs, and updateCallToAction, startRecording and onRecordingFinished read it.
     */
    public TVChannel channel;
    public Programme programme;

    public TextView channelName;
    public BTDraweeView channelLogo;
    public BTDraweeView packshotImage;
    public ProgressBar epgProgress;
    public TextView epgStrapline;
    public TextView displayTime;
    public TextView epgTitle;
    public TextView description;
    public TextView duration;
    public TextView genre;
    public BTIconView certificate;

    public View recordingContainer;
    public View recordEpisodeButton;
    public View recordSeriesButton;
    public TextView recordEpisodeText;
    public TextView recordSeriesText;
    public BTIconView tickRecordEpisode;
    public BTIconView tickRecordSeries;
    public TextView recordUnavailable;
    /**
     * Set by startRecording and cleared when an error for the shown programme is handled. When it
     * is null at error time, the views are left as they are.
     */
    public RecordTask recordTask;

    public View loadingSpinner;

    /**
     * Holds the running detail task so onDestroy can cancel it. onDetails clears it once the
     * result arrives.
     */
    public PooledTask backgroundTask;

    public View recordStatusContainer;
    public BTIconView recordStatusIcon;
    public TextView recordStatusText;

    public View epgBottomInfo;
    public TextView epgCtaInfo;

    public LinearLayout progressParent;


    /**
     * Passes no programme, so loadArguments falls back to the channel's current programme.
     */
    public static void showForChannel(TVChannel channel) {
        Bundle data = new Bundle();
        data.putParcelable("param_channel", channel);
        BaseOverlayFragment f = new EpgOverlayDialogFragment();
        BaseOverlayFragment.showDialog(f, data);
    }

    /**
     * The "param_prog" key makes loadArguments use this programme instead of the channel's current
     * one.
     */
    public static void showForProgramme(TVChannel channel, Programme programme) {
        Bundle data = new Bundle();
        data.putParcelable("param_channel", channel);
        data.putParcelable("param_prog", programme);
        BaseOverlayFragment f = new EpgOverlayDialogFragment();
        BaseOverlayFragment.showDialog(f, data);
    }

    /**
     * @param channel The {@link Channel} which has been updated
     */
    @Override
    public void onChannelUpdated(TVChannel channel) {
        // The listener is removed only once a current programme exists, so later channel updates
        // do not repopulate the dialog. Until then each update just logs and keeps waiting.
        Programme model = channel.getCurrentProgram();
        if (model != null) {
            channel.removeListener(this);
            populate(channel, model);
        } else {
            Log.w(TAG, "Still don't have OnNow for " + channel + " ... still waiting");
        }
    }

    /**
     * Must run before loadArguments, which writes into these views at once. The close button and
     * both record buttons all route to onClick.
     */
    public final void bindViews(View view) {
        channelName = view.findViewById(R.id.channel_name);
        channelLogo = view.findViewById(R.id.channel_logo);
        packshotImage = view.findViewById(R.id.packshot_image);
        epgProgress = view.findViewById(R.id.epg_progress);
        epgStrapline = view.findViewById(R.id.epg_strapline);
        displayTime = view.findViewById(R.id.display_time);
        epgTitle = view.findViewById(R.id.epg_title);
        description = view.findViewById(R.id.description);
        duration = view.findViewById(R.id.duration);
        genre = view.findViewById(R.id.genre);
        certificate = view.findViewById(R.id.certificate);

        recordingContainer = view.findViewById(R.id.recording_container);
        recordEpisodeButton = view.findViewById(R.id.record_episode_button);
        recordSeriesButton = view.findViewById(R.id.record_series_button);
        recordEpisodeText = view.findViewById(R.id.record_episode_text);
        recordSeriesText = view.findViewById(R.id.record_series_text);
        tickRecordEpisode = view.findViewById(R.id.tick_record_episode);
        tickRecordSeries = view.findViewById(R.id.tick_record_series);
        recordUnavailable = view.findViewById(R.id.record_unavailable);
        loadingSpinner = view.findViewById(R.id.loading_spinner);
        recordStatusContainer = view.findViewById(R.id.record_status_container);
        recordStatusIcon = view.findViewById(R.id.record_status_icon);
        recordStatusText = view.findViewById(R.id.record_status_text);

        epgBottomInfo = view.findViewById(R.id.epg_bottom_info);
        epgCtaInfo = view.findViewById(R.id.epg_cta_info);

        progressParent = view.findViewById(R.id.epg_progress_parent);

        View closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        recordEpisodeButton.setOnClickListener(this);
        recordSeriesButton.setOnClickListener(this);
    }

    /**
     * On a failed logo load, the channel title is written into the name view and the failing URL
     * is reported to analytics. A successful load changes nothing here.
     */
    private void onChannelLogoLoaded(TVChannel channel, BTDraweeView iv, boolean success, String imageUrl) {
        if (!success) {
            channelName.setText(channel.getTitle());
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, imageUrl);
        }
    }

    /**
     * Returns false when there are no arguments or no channel, and onCreateView then dismisses the
     * dialog. The spinner is shown first: populate hides it at once off the emulator, and on an
     * emulator populateDetails hides it when the details arrive. With no programme yet, it stays
     * up until onChannelUpdated calls populate.
     */
    public final boolean loadArguments() {
        Bundle data = this.getArguments();
        if (data != null) {
            channel = data.getParcelable("param_channel");
            if (channel == null) {
                Log.e(TAG, "Request to show EPGOverlayDialogFragment with no channel");
                return false;
            } else {
                Programme prog;
                // An explicit programme wins, and no channel listener is registered in this
                // branch.
                if (data.containsKey("param_prog")) {
                    prog = data.getParcelable("param_prog");
                } else {
                    prog = channel.getCurrentProgram();
                    if (prog == null) {
                        // No on-now - show the OnNow when we get it
                        channel.addListener(this);
                    }
                }

                loadChannelImage(channel);

                loadingSpinner.setVisibility(View.VISIBLE);
                if (prog != null) {
                    populate(channel, prog);
                }

                // Does nothing while no programme is known, because it first checks programme for
                // null.
                updateCallToAction();

                return true;
            }
        }
        Log.e(TAG, "Request to show EPGOverlayDialogFragment with no arguments");
        return  false;
    }

    @Override
    public void onDetails(ContentSummary item) {
        // Cleared before populating, so onDestroy does not cancel a task that has already
        // finished.
        backgroundTask = null;
        populateDetails(item);
    }

    /**
     * Chained task to load full details of this programme in the background
     */
    public final void loadEpg(String programmeId) {
        // Only populate calls this, and only on an emulator. The result comes back through
        // onDetails, which fills title, packshot, strapline, description, certificate and genre.
        backgroundTask = new ProgrammeDetailTask(programmeId, this);
        backgroundTask.execute(PooledTask.ExecutorType.EPG);
    }

    public final void showRecordedStatus(boolean isSeries) {
        // The recorded_status array is indexed by enum ordinal, so its entries must follow the
        // order of RecordingStatus.
        String[] recordedStatus = TVEApplication.getInstance().getAppResources().getStringArray(R.array.recorded_status);
        // Optimistic display: the label becomes the requested text, the outline is removed and a
        // tick appears. For a series request the episode button is hidden as well.
        if (isSeries) {
            recordSeriesText.setText(recordedStatus[Recording.RecordingStatus.REQUESTED_SERIES.ordinal()]);
            recordSeriesButton.setBackground(null);
            tickRecordSeries.setVisibility(View.VISIBLE);
            // the record episode button is obsolete in this case.
            recordEpisodeButton.setVisibility(View.GONE);
        } else {
            recordEpisodeText.setText(recordedStatus[Recording.RecordingStatus.REQUESTED_SINGLE.ordinal()]);
            recordEpisodeButton.setBackground(null);
            tickRecordEpisode.setVisibility(View.VISIBLE);
        }
        recordStatusContainer.setVisibility(View.GONE);
    }

    /**
     * Restores the plain label, the tick's hidden state and the outlined background for the kind
     * that failed. The null checks on the tick views stop this from touching views that are no
     * longer bound.
     */
    public final void revertRecordingStatus(boolean isSeries) {
        if (isSeries && tickRecordSeries != null) {
            tickRecordSeries.setVisibility(View.GONE);
            recordSeriesText.setText(R.string.record_series);
            recordSeriesButton.setBackgroundResource(R.drawable.outlined_btn);
        } else if (!isSeries && tickRecordEpisode != null) {
            tickRecordEpisode.setVisibility(View.GONE);
            recordEpisodeText.setText(R.string.record_episode);
            recordEpisodeButton.setBackgroundResource(R.drawable.outlined_btn);
        } else {
            // The views are no longer available, so there is nothing to revert.
            Log.d(TAG, "Not reverting recording status as screen is abandoned");
        }
    }

    /**
     * Runs on both success and failure. The control is re-enabled in every case; on failure the
     * programme status is reset to UNDEFINED, even when the views are not updated.
     */
    private void onRecordingFinished(View control, boolean isSeries, MediaInfo2 contentInfo, AppError error) {
        control.setEnabled(true);
        if (error == null) {
            return;
        }
        programme.setRecordingStatus(Recording.RecordingStatus.UNDEFINED);
        if(recordTask == null) {
            // The task was abandoned, so the views are not updated.
            return;
        }

        // Only react to a result that belongs to the programme shown.
        if (contentInfo.getInfoDescription() != null && contentInfo.getInfoDescription().equals(programme.getInfoDescription())) {
            // Clearing the task first means any later error callback only resets the programme
            // status and leaves the views alone.
            recordTask = null;
            revertRecordingStatus(isSeries);
        }
    }

    /**
     * Applies the typeface over the whole text, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
     * stops text joined at either edge from taking the style, so in the call-to-action only the
     * channel number part is medium weight.
     */
    public final SpannableString createStyledText(String text, Typeface typeface) {
        SpannableString boldString = new SpannableString(text);
        boldString.setSpan(new CustomTypefaceSpan("", typeface), 0, boldString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return boldString;
    }

    public final void hideRecordingControls() {
        recordingContainer.setVisibility(View.GONE);
        recordStatusContainer.setVisibility(View.GONE);
        recordUnavailable.setVisibility(View.GONE);
    }

    /**
     * Acts only when a programme is known and the channel has non-empty call-to-action text.
     * Otherwise the bottom bar keeps its layout visibility. A programme airing now gives "<cta>
     * <number>.", one not yet started gives "<cta> <number>, <start text>.", and an ended one
     * hides the bar.
     */
    public final void updateCallToAction() {
        if (programme != null && !TextUtils.isEmpty(channel.getCallToAction())) {
            epgBottomInfo.setVisibility(View.VISIBLE);
            if (programme.isAiringNow()) {
                CharSequence text = TextUtils.concat(getString(R.string.epg_overlay_cta_info)," ",
                        createStyledText(String.valueOf(channel.getChannelNumber()), FontHelper.getMediumTypeface(getContext())),".");
                epgCtaInfo.setText(text);
            } else if (!programme.hasEnded()) {
                CharSequence text = TextUtils.concat(getString(R.string.epg_overlay_cta_info)," ",
                        createStyledText(channel.getChannelNumber() + ", " + programme.getStartFriendlyText(), FontHelper.getMediumTypeface(getContext())),".");
                epgCtaInfo.setText(text);
            } else {
                epgBottomInfo.setVisibility(View.GONE);
            }
        }
    }


    public final void loadChannelImage(TVChannel channel) {
        channelLogo.setImage(channel.getLogoImage());
        // The lambda captures the channel so the failure handler can fall back to its title.
        channelLogo.setOnImageLoadedListener((iv, isSuccess, url) -> onChannelLogoLoaded(channel, iv, isSuccess, url));
    }

    /**
     * Null or empty text hides the view without clearing it. Non-empty text shows the view and
     * sets the text.
     */
    public final void setOptionalText(TextView view, String text) {
        if (text != null && text.length() > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * When DeviceFlags.isSupported() is false, every recording control is hidden. Otherwise each
     * button needs permission, a recordable event or series, and a programme that has not ended.
     */
    public final void updateRecordButtons(Programme model, boolean canRecordEpisode, boolean canRecordSeries) {
        if (!DeviceFlags.isSupported()) {
            // Hide all recording controls
            hideRecordingControls();
        } else {
            // Each button needs permission from the caller, a matching record flag on the
            // programme, and a programme that has not ended.
            boolean showEpisode = canRecordEpisode && model.hasEventRecord() && !model.hasEnded();
            recordEpisodeButton.setVisibility(showEpisode ? View.VISIBLE : View.GONE);

            boolean showSeries = canRecordSeries && model.hasSeriesRecord() && !model.hasEnded();
            recordSeriesButton.setVisibility(showSeries ? View.VISIBLE : View.GONE);

            // The unavailable note shows only when recording is allowed in principle but neither
            // button is shown and the programme has not ended. In every other case it is hidden.
            if ((canRecordEpisode || canRecordSeries) && !showEpisode && !showSeries && !model.hasEnded()) {
                // EPG Recording is enabled on this environment but this item
                // is not recordable.
                int recordText;
                // The limit is now plus five days. A programme starting in six days gets the long
                // message. One starting in two days, or one with no start time, gets the short
                // message.
                Calendar limit = Calendar.getInstance();
                limit.add(Calendar.DAY_OF_MONTH, 5);
                if (model.getStartTime() != null && model.getStartTime().getTime() > limit.getTimeInMillis()) {
                    // programme is in the future so assume its a recording limit restriction
                    recordText = R.string.record_unavailable_long;

                } else {
                    // programme is not in the future so assume its something else
                    recordText = R.string.record_unavailable_short;
                }
                recordUnavailable.setText(recordText);
                recordUnavailable.setVisibility(View.VISIBLE);
            } else {
                recordUnavailable.setVisibility(View.GONE);
            }
        }
    }

    public final void showRecordStatus(BTIconView.Icon2 icon, String message) {
        // Either value alone shows the container. updateRecordStatus passes both as null only in
        // its default case, which hides the container.
        if (icon != null || message != null) {
            recordStatusContainer.setVisibility(View.VISIBLE);
            recordStatusIcon.setIcon(icon);
            recordStatusText.setText(message);
        } else {
            recordStatusContainer.setVisibility(View.GONE);
        }
    }

    public final void updateRecordStatus(Programme model) {
        String[] recordedStatus = getResources().getStringArray(R.array.recorded_status);
        // Indexed by enum ordinal, like showRecordedStatus, so every status needs an array entry
        // in matching order.
        String message = recordedStatus[model.getRecordingStatus().ordinal()];
        // Defaults: episode allowed, series not, and each case narrows them. For example,
        // REQUESTED_SINGLE on a programme with a series record turns the episode button off but
        // can keep the series button. The default case allows both and shows no status.
        boolean canRecordEpisode = true;
        boolean canRecordSeries = false;
        BTIconView.Icon2 icon = null;
        switch (model.getRecordingStatus()) {
            case REQUESTED_SINGLE:
            case NOT_STARTED:
                // The programme request is now pending - disable 'Record Episode'
                icon = BTIconView.Icon2.RECORD;
                canRecordSeries = model.hasSeriesRecord();
                canRecordEpisode = false;
                break;
            case REQUESTED_SERIES:
            case NOT_STARTED_SERIES:
                // The Series request is now pending - disable 'Record Episode'
                icon = BTIconView.Icon2.RECORD_SERIES;
                canRecordEpisode = false;
                break;
            case IN_PROGRESS:
                icon = BTIconView.Icon2.RECORD_INPROGRESS;
                canRecordEpisode = false;
                break;
            case COMPLETE:
                icon = BTIconView.Icon2.RECORD_COMPLETE;
                canRecordEpisode = false;
                break;
            case PARTIAL:
                icon = BTIconView.Icon2.RECORD_PARTIALLY;
                canRecordEpisode = false;
                break;
            default:
                message = null;
                canRecordSeries = true;
        }
        showRecordStatus(icon, message);
        updateRecordButtons(model, canRecordEpisode, canRecordSeries);
    }

    /**
     * A null or empty title keeps the title set by populate. A null item shows the
     * synopsis-unavailable text, clears the certificate and hides the strapline. The spinner is
     * hidden in both cases.
     */
    public final void populateDetails(ContentSummary item) {
        if (item != null) {

            if (item.getTitle() != null && !item.getTitle().equals("")) {
                epgTitle.setText(item.getTitle());
            }
            packshotImage.setImage(item.getPackshotImage());
            setOptionalText(epgStrapline, item.getStrapline());
            description.setText(item.getDescription());
            certificate.setCertificate(item.getCertificate());
            setOptionalText(genre, item.getGenres());
        } else {
            setOptionalText(epgStrapline, null);
            certificate.setCertificate(null);
            description.setText(R.string.synopsis_not_available);
        }
        loadingSpinner.setVisibility(View.GONE);
    }

    public final void populate(TVChannel channel, Programme model) {
        programme = model;

        // On an emulator the description comes from the detail task. Otherwise it comes straight
        // from the programme summary, with a fallback text when empty.
        if (DeviceFlags.isEmulator()) {
            loadEpg(model.getProgrammeId());
        } else {
            loadingSpinner.setVisibility(View.GONE);
            if (TextUtils.isEmpty(model.getDescription())) {
                description.setText(R.string.synopsis_not_available);
            } else {
                description.setText(model.getDescription());
            }
        }

        // The progress bar appears only for a non-filler programme with progress above zero. For
        // example, 0 percent hides it and 40 percent shows it at 40.
        if (!programme.isFiller() && programme.getProgressPercent() > 0) {
            progressParent.setVisibility(View.VISIBLE);
            epgProgress.setProgress(programme.getProgressPercent());
        } else {
            progressParent.setVisibility(View.GONE);
        }
        epgTitle.setText(model.getTitle());

        packshotImage.setImage(model.getThumbnail());
        // An empty duration leaves the duration view as it was.
        if (model.getDisplayDuration() != null && model.getDisplayDuration().length() > 0) {
            duration.setText(getString(R.string.duration_label, model.getDisplayDuration()));
        }

        setOptionalText(displayTime, model.getStartTimeText());
        updateRecordStatus(model);
    }


    /**
     * Continue the record operation based on whether pairing is detected
     * @param isSeries True if the user is requesting to record a series (rather than a single episode).
     */
    public final void attemptRecord(boolean isSeries, View control) {
        // hasSession holds isPairingBroken(), so true here means pairing is broken. Configured and
        // not broken records. Broken shows error Y144 with a re-pair action. Not configured starts
        // pairing. In the last two paths the button is re-enabled here, because no RecordTask
        // callback will run.
        boolean isPairingConfigured = PreferenceStore.getInstance().hasStbId();
        boolean hasSession = TVEApplication.isPairingBroken();

        AnalyticsEvents.trackChannelContext(AnalyticsEvent.YOUVIEW_RECORD, "EPG overlay dialog", channel,
                AnalyticsEvents.pairingState(isPairingConfigured, hasSession));
        if (isPairingConfigured && !hasSession) {
            startRecording(isSeries, control);
        } else if (hasSession){
            control.setEnabled(true);
            AppError error = AppError.createError("Y144", "Pairing Broken", "", null);
            ErrorHandler2.showError(error, new ErrorHandler() {
                @Override
                public void handleError(AppError error) {
                }

                @Override
                public boolean handleAction(AppError error, AppError.ErrorActionType action) {
                    // Returns true for RE_PAIR whether or not pairing started. The dialog is
                    // dismissed only if PairingActivity.start reports that it started.
                    if (action == AppError.ErrorActionType.RE_PAIR) {
                        if (PairingActivity.start("Re-pair action from " + error.getErrorCode())) {
                            EpgOverlayDialogFragment.this.dismissAllowingStateLoss();
                        }
                        return true;
                    }
                    return false;
                }
            });
        } else {
            control.setEnabled(true);
            if(PairingActivity.start("EPG Overlay")) {
                EpgOverlayDialogFragment.this.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Ask the server to record this programme and update internal record status to reflect the success
     * or failure
     * @param isSeries True if the user is requesting to record a series (rather than a single episode).
     */
    public final void startRecording(boolean isSeries, View control) {
        // The buttons and the programme status change before the server replies.
        // onRecordingFinished resets the status to UNDEFINED on error and rolls the buttons back
        // if the programme still matches.
        showRecordedStatus(isSeries); // Immediately show the user they've tapped the button and
        // update our internal status not wait for server

        //  Tell the server to record the programme in the background.
        if (isSeries) {
            programme.setRecordingStatus(Recording.RecordingStatus.REQUESTED_SERIES);
        } else {
            programme.setRecordingStatus(Recording.RecordingStatus.REQUESTED_SINGLE);
        }
        // The lambda captures the control and the kind of request so the callback can re-enable
        // that button and revert the right one.
        recordTask = new RecordTask(programme, isSeries, (contentInfo, error) -> onRecordingFinished(control, isSeries, contentInfo, error));
        recordTask.execute(PooledTask.ExecutorType.DEFAULT);
    }

    @Override
    public void onClick(View view) {
        if (R.id.close_button == view.getId()) {
            dismissAllowingStateLoss();
        } else if (R.id.record_episode_button == view.getId()) {
            // Disabling the button blocks repeated taps. attemptRecord or onRecordingFinished
            // enables it again.
            view.setEnabled(false);
            attemptRecord(false, view);
        } else if (R.id.record_series_button == view.getId()) {
            view.setEnabled(false);
            attemptRecord(true, view);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_epg_overlay_dialog, container, false);

        bindViews(view);

        if (!loadArguments()) {
            // The dismissal is posted so it runs after onCreateView has returned its view.
            view.post(this::dismissAllowingStateLoss);
        }

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels a pending detail load and unregisters from the channel, so neither calls back
        // into a destroyed fragment.
        if (backgroundTask != null) {
            backgroundTask.cancel(true);
            backgroundTask = null;
        }
        if (channel != null) {
            channel.removeListener(this);
            channel = null;
        }
        super.onDestroy();
    }
}
