/*
 * Keeps a channel card in step with the programme airing on a bound channel. bind registers the
 * holder as a channel listener, draws title, timings, thumbnail and description, and starts a
 * refresh loop. Each refresh either advances the progress bar or, once the channel has moved to a
 * new programme, redraws the details, then reposts itself on the shared handler. The entitled and
 * nowPlaying flags together decide the call-to-action overlay and the play icon. unbind removes
 * both the listener and the pending refresh.
 */
package app.overlay;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.CallToActionOverlayView;

import app.content.TVChannel;
import app.content.EntitlementState;
import app.content.Programme;

import com.facebook.drawee.drawable.ScalingUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import androidx.core.content.ContextCompat;

public class PackshotHolder implements TVChannel.ChannelListener2 {

    public View root;

    public TextView titleView;

    public TextView timingsView;

    public ProgressBar progressBar;

    public BTDraweeView imageView;

    public BTDraweeView channelLogo;

    public View packshotContainer;

    public TextView descView;

    public AppCompatImageView playIcon;

    public LinearLayout playIconBg;

    public Programme program;

    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that creates the
     * holder, and refreshes run on that thread.
     */
    public final Handler handler = new Handler();

    public final Runnable refreshTask = this::refresh;

    public TVChannel item;

    public CallToActionOverlayView callToAction;

    public boolean entitled;

    public boolean nowPlaying;

    @Override
    public void onChannelUpdated(TVChannel channel) {
        refresh();
    }

    public final void detachListener() {
        if (item != null) {
            item.removeListener(this);
        }
    }

    public void hidePackshot() {
        packshotContainer.setVisibility(View.GONE);
    }

    public void refreshIfBound() {
        if (item != null) {
            refresh();
        }
    }

    /**
     * Both steps are needed to stop updates: a listener left attached would call refresh again,
     * and refresh reschedules the task.
     */
    public void unbind() {
        detachListener();
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Requires a bound channel because item is dereferenced without a check; refreshIfBound is the
     * guarded way in.
     */
    public void refresh() {
        Programme currentProgram = item.getProgramOrDefault();
        if (currentProgram != null) {
            // While the same programme is still on air only the progress bar moves, animated on
            // API 24 and later where the two-argument setProgress exists.
            if (currentProgram.equals(program)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(currentProgram.getProgressPercent(), true);
                } else {
                    progressBar.setProgress(currentProgram.getProgressPercent());
                }
            } else {
                program = currentProgram;
                updateDetails();
            }

            progressBar.setVisibility(currentProgram.isFiller() ? View.GONE
                    : View.VISIBLE);
        }
        scheduleRefresh();
    }

    public final void showCallToAction() {
        if (!nowPlaying) {
            callToAction.reset();
        }
    }

    public final void scheduleRefresh() {
        // Clears every pending callback and message on this handler, so at most one refresh is
        // queued. When the card is not shown nothing is reposted and the loop stays stopped until
        // refresh is called again.
        handler.removeCallbacksAndMessages(null);
        if (!root.isShown()) {
            return;
        }

        // Refresh every 10 seconds, or sooner when the programme is about to end
        int refreshDelay = 10000;
        // Example: with 4 seconds left the next refresh runs after 4000 ms, close to the programme
        // change; with 25 seconds left it stays at 10000 ms. A count of zero or below gives no
        // wait.
        if (program != null && program.getSecondsRemaining() < 10) {
            refreshDelay = program.getSecondsRemaining() * 1000;
        }

        handler.postDelayed(refreshTask, refreshDelay);
    }

    public PackshotHolder(View root) {
        this.root = root;
        titleView = root.findViewById(R.id.program_title);
        timingsView = root.findViewById(R.id.program_timings);
        progressBar = root.findViewById(R.id.program_progress);
        packshotContainer = root.findViewById(R.id.packshot_container);
        imageView = root.findViewById(R.id.drawee_view);
        callToAction = root.findViewById(R.id.call_to_action);
        descView = root.findViewById(R.id.packshot_desc);
        playIcon = root.findViewById(R.id.packshot_play_icon);
        playIconBg = root.findViewById(R.id.packshot_play_icon_bg);

        channelLogo = root.findViewById(R.id.channel_logo);
        GenericDraweeHierarchy hierarchy = channelLogo.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

    public void bind(TVChannel channel) {
        detachListener();
        item = channel;
        // Set before refresh, so the first refresh finds the same programme, only updates
        // progress, and then schedules the loop.
        program = item.getProgramOrDefault();
        attachListener();
        channelLogo.setImage(item.getLogoEpgImage());

        setEntitled(item.isSubscribed());
        updateDetails();
        refresh();
    }

    /**
     * An entitled channel hides the overlay and resets it unless now playing; an unentitled one
     * shows it. In both cases the overlay is told the new state and the play icon is recomputed.
     */
    public void setEntitled(boolean entitled) {
        this.entitled = entitled;
        if (entitled) {
            callToAction.setVisibility(View.GONE);
            showCallToAction();
        } else {
            callToAction.setVisibility(View.VISIBLE);
        }
        callToAction.setEntitled(this.entitled);
        updatePlayIcon();
    }

    public final void attachListener() {
        if (item != null) {
            item.addListener(this);
        }
    }

    public void setNowPlaying(boolean value) {
        nowPlaying = value;
        if (nowPlaying) {
            callToAction.setCallToAction(TVEApplication.getInstance().getActivityResources().getString(R.string.now_playing),
                    EntitlementState.ENTITLED_TEXT);
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setEntitled(true);
        } else {
            showCallToAction();
        }
        updatePlayIcon();
    }

    public void updateDetails() {
        if (program == null) {
            return;
        }
        titleView.setText(program.getTitle());
        timingsView.setText(program.getCachedTimeRange());
        imageView.setImage(program.getThumbnail());
        progressBar.setProgress(program.getProgressPercent());
        // Runs of line breaks collapse to one, e.g. "A\n\n\nB" becomes "A\nB". A null description
        // leaves the previous text in place.
        if (program.getDescription() != null) {
            descView.setText(program.getDescription().replaceAll("\n+", "\n"));
        }
    }

    public void showPackshot() {
        packshotContainer.setVisibility(View.VISIBLE);
    }

    public final void updatePlayIcon() {
        // The play icon and its gradient show only for an entitled channel that is not already
        // playing; otherwise the background is set to a transparent colour.
        if (entitled && !nowPlaying) {
            playIcon.setVisibility(View.VISIBLE);
            playIconBg.setBackground(ContextCompat.getDrawable(playIconBg.getContext(),
                    R.drawable.packshot_progress_gradient));
        } else {
            playIcon.setVisibility(View.GONE);
            playIconBg.setBackgroundColor(ContextCompat.getColor(playIconBg.getContext(),
                    R.color.transparent_bg));
        }
    }
}
