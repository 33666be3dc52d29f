/*
 * Displays a recording's details as a dialog overlay. newInstance packs a Recording into the
 * arguments and hands a new fragment to the base class's showDialog. onCreateView then inflates
 * the layout, caches view references with bindViews, and reads the arguments back with
 * bindRecordingFromArguments, which fills text, artwork and status through populateDetails and
 * updateStatus and may reveal a bottom call-to-action through showEpgCta. bindViews must run
 * before any of these, since each writes into the cached fields. If the arguments hold no usable
 * Recording, the dialog dismisses itself once the view is posted.
 */
package galvemex;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.BTIconView;

import app.content.Recording;

public class RecordingOverlayFragment extends BaseOverlayFragment{
    @SuppressWarnings("unused")
    public static final String TAG = RecordingOverlayFragment.class.getSimpleName();

    /**
     * These view references stay null until onCreateView runs bindViews, and every population
     * method dereferences them without checks.
     */
    public BTDraweeView channelLogo;
    public BTDraweeView packshotImage;
    public BTIconView closeButton;
    public TextView displayTime;
    public TextView recordingsTitle;
    public TextView description;
    public TextView duration;

    /**
     * Wraps the status icon and text; setStatus hides or shows the whole row at once.
     */
    public View recordStatusContainer;
    public BTIconView recordStatusIcon;
    public TextView recordStatusText;

    /**
     * Bottom call-to-action area; showEpgCta only ever sets it visible, so for other statuses it
     * keeps the visibility given by the layout.
     */
    public View epgBottomInfo;
    public TextView epgCtaInfo;

    /**
     * Shows the overlay as a dialog; the Recording goes into the "recorded_info" key that
     * bindRecordingFromArguments reads, so both sides must keep the same key.
     */
    public static void newInstance(Recording recording) {
        Bundle args = new Bundle();
        args.putParcelable("recorded_info", recording);
        BaseOverlayFragment.showDialog(new RecordingOverlayFragment(), args);
    }

    /**
     * Get all references for views in the recordings overlay
     *
     * @param view Top level layout view used as entry point for lookup
     */
    public final void bindViews(View view) {
        channelLogo = view.findViewById(R.id.channel_logo);
        packshotImage = view.findViewById(R.id.packshot_image);
        closeButton = view.findViewById(R.id.close_button);
        displayTime = view.findViewById(R.id.display_time);
        recordingsTitle = view.findViewById(R.id.recordings_title);
        description = view.findViewById(R.id.description);
        duration = view.findViewById(R.id.duration);

        recordStatusContainer = view.findViewById(R.id.record_status_container);
        recordStatusIcon = view.findViewById(R.id.record_status_icon);
        recordStatusText = view.findViewById(R.id.record_status_text);

        epgBottomInfo = view.findViewById(R.id.epg_bottom_info);
        epgCtaInfo = view.findViewById(R.id.epg_cta_info);
    }

    /**
     * Binds the required {@link Recording} from the arguments bundle.
     * @return True if recording info is available and valid, false otherwise
     */
    public final boolean bindRecordingFromArguments() {
        Recording recording;

        Bundle args = getArguments();
        // A missing bundle and a missing key both return false, which makes onCreateView dismiss
        // the dialog.
        if (args != null && args.containsKey("recorded_info")){
            Parcelable parcelable = args.getParcelable("recorded_info");
            // The instanceof check turns a Parcelable of another type into null instead of
            // throwing ClassCastException, so that case also returns false.
            recording = parcelable instanceof Recording ? (Recording)parcelable : null;
            if (recording != null){
                populateDetails(recording);
                showEpgCta(recording);
            }
            else{
                return false;
            }
        }
        else{
            // no recording info
            return false;
        }

        return true;
    }

    /**
     * Populate all recorded info details
     */
    public final void populateDetails(Recording recording) {
        packshotImage.setImage(recording.getPackshotArtwork());
        String recordTimeText = recording.formatRecordingTime(false);
        displayTime.setText(recordTimeText);
        // A description of only whitespace counts as absent. An absent description hides the view
        // for a recording that has not started, but shows a placeholder string for any other
        // status.
        if (recording.getDescription() != null && recording.getDescription().trim().length() != 0) {
            description.setText(recording.getDescription());
        } else {
            if (recording.getStatus() == Recording.RecordingStatus.NOT_STARTED) {
                description.setVisibility(View.GONE);
            } else {
                description.setText(R.string.no_description_available);
            }
        }
        channelLogo.setImage(recording.getLogoArtwork());
        recordingsTitle.setText(recording.getTitle());
        String durationText = recording.getFormattedDuration();
        // duration_label is a format string that takes the formatted duration as its one argument.
        duration.setText(getString(R.string.duration_label, durationText));
        updateStatus(recording);
    }

    public final void showEpgCta(final Recording recording) {
        // Only complete, in-progress and partial recordings show the call-to-action; null or any
        // other status leaves the area untouched.
        if (recording != null
                && (recording.getStatus() == Recording.RecordingStatus.COMPLETE
                    || recording.getStatus() == Recording.RecordingStatus.IN_PROGRESS
                    || recording.getStatus() == Recording.RecordingStatus.PARTIAL))
        {
            epgBottomInfo.setVisibility(View.VISIBLE);
            epgCtaInfo.setText(getString(R.string.epg_overlay_cta_info_recorded));
        }
    }

    /**
     * Set the status icon and text with null accepted as empty values.
     */
    public final void setStatus(@Nullable BTIconView.Icon2 icon, @Nullable String text){
        // The row is hidden only when both values are null; a null icon with text still shows the
        // row and passes null to setIcon.
        if (icon == null && text == null){
            recordStatusContainer.setVisibility(View.GONE);
            return;
        }
        else {
            recordStatusContainer.setVisibility(View.VISIBLE);
        }
        recordStatusIcon.setIcon(icon);
        recordStatusText.setText(text);
    }

    /**
     * Update status of a recording
     */
    public final void updateStatus(final Recording recording) {
        // The string array is indexed by the status ordinal, so R.array.recorded_status must hold
        // one entry per RecordingStatus constant in declaration order. For example, a status
        // declared fifth reads entry 4, and an array shorter than the enum throws
        // ArrayIndexOutOfBoundsException.
        String statusText = getResources().getStringArray(R.array.recorded_status)[recording.getStatus().ordinal()];
        BTIconView.Icon2 icon = null;
        switch (recording.getStatus()) {
            case NOT_STARTED:
            case REQUESTED_SINGLE:
                icon = BTIconView.Icon2.RECORD;
                break;
            case NOT_STARTED_SERIES:
            case REQUESTED_SERIES:
                icon = BTIconView.Icon2.RECORD_SERIES;
                break;
            case IN_PROGRESS:
                icon = BTIconView.Icon2.RECORD_INPROGRESS;
                break;
            case COMPLETE:
                icon = BTIconView.Icon2.RECORD_COMPLETE;
                break;
            case PARTIAL:
                icon = BTIconView.Icon2.RECORD_PARTIALLY;
                break;
            case FAILED:
                icon = BTIconView.Icon2.ALERT;
                break;
            // Any status not listed above leaves icon null and clears the text, so setStatus hides
            // the whole status row.
            default:
                statusText = null;
                break;
        }

        setStatus(icon, statusText);
    }

    /**
     * Action close button click
     */
    private void onCloseClick(View view) {
        dismissDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recordings_overlay_dialog, container, false);
        bindViews(view);

        // view.post defers dismissDialog until the view is attached, instead of dismissing while
        // the view is still being created.
        boolean bound = bindRecordingFromArguments();
        if (!bound){
            // no recording to show.
            view.post(this::dismissDialog);
        }

        closeButton.setOnClickListener((clicked)->onCloseClick(clicked));

        return view;
    }

}
