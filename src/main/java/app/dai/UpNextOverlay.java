/*
 * Drives the up-next card: setContent fills the title and packshot and records the trigger
 * position, and updatePosition, given current position and duration, decides whether to show the
 * card, update its countdown or hide it. Three fields carry the state: triggerPositionMs (-1 for
 * none), hidden (set by hide) and eopShowing (the end-of-play card shown after a hide). hide
 * refuses while the end-of-play card is up, and reset clears all three for the next item. Clicks
 * on the card go to the PlayerControlsOverlay listener.
 */
package app.dai;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.player.views.PlayerControlsOverlay;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.ProgressPackshotView;

import app.analytics.AnalyticsEvent;
import app.content.ContentType;
import app.content.ItemCollection;
import app.content.Packshot;
import app.content.VodPlayable;
import app.error.AnalyticsEvents;

import java.util.Locale;

public class UpNextOverlay implements View.OnClickListener {
    public static final String TAG = UpNextOverlay.class.getSimpleName();
    public ProgressPackshotView packshotView;
    public final PlayerControlsOverlay listener;
    public TextView remainingTimeView;
    public View upNextParent;
    /**
     * True while the end-of-play card is shown; hide() refuses and canShow() returns false while
     * set.
     */
    public boolean eopShowing;
    /**
     * Set by hide(); stops the trigger branch from showing the card again and enables the
     * end-of-play branch.
     */
    public boolean hidden = false;
    public TextView titleView;
    /**
     * Position in ms at which the card appears; -1 means none, and updatePosition resets it to -1
     * when it lies past the duration.
     */
    public int triggerPositionMs = -1;

    public UpNextOverlay(View rootView, PlayerControlsOverlay screensaverListener) {
        eopShowing = false;
        listener = screensaverListener;
        bindViews(rootView);
    }

    public final void bindViews(View rootView) {
        upNextParent = rootView.findViewById(R.id.upnext_parent);
        titleView = rootView.findViewById(R.id.episode_title);
        packshotView = rootView.findViewById(R.id.upnext_packshot);
        remainingTimeView = rootView.findViewById(R.id.remaining_time_text);
        // Footer hidden; the three clickable views share this object's onClick.
        packshotView.setFooterVisibility(View.GONE);
        packshotView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        remainingTimeView.setOnClickListener(this);
    }

    public boolean isVisible() {
        // isShown is also false when any ancestor is hidden, not only upNextParent itself.
        return upNextParent.isShown();
    }

    public void reset() {
        Log.d(TAG, "reset");
        triggerPositionMs = -1;
        hidden = false;
        eopShowing = false;
    }

    public void setContent(String seriesTitle, ItemCollection collection, Packshot packshot, int triggerPointMs) {
        triggerPositionMs = triggerPointMs;
        eopShowing = false;
        String title = seriesTitle;
        // Emulator builds start from the series title and add the packshot title, with season and
        // episode numbers for brand-level items; a null collection leaves the series title alone.
        // The packshot is cast to VodPlayable here, so it must be one.
        if (DeviceFlags.isEmulator()) {
            if (collection != null) {
                title = seriesTitle + " - " + packshot.getTitle();
                VodPlayable vodPlayable = (VodPlayable) packshot;
                if (vodPlayable.getParentType().equals(ContentType.BRAND)) {
                    title = seriesTitle + " Season " + vodPlayable.getSeasonNumber() + " Ep. " + vodPlayable.getEpisodeNumber() + " - " + packshot.getTitle();
                }
            }
        } else {
            // Example: collection title "Series A" and packshot "Ep 3" give "Series A - Ep 3"; an
            // empty or null collection title leaves just "Ep 3".
            title = packshot.getTitle();
            if (collection != null && !TextUtils.isEmpty(collection.getTitle())) {
                title = collection.getTitle().concat(" - ").concat(title);
            }
        }
        titleView.setText(title);
        packshotView.bind(packshot, "upnext");
        packshotView.setProgressBarVisibility(View.GONE);
    }

    public final void show(int timeRemainingSeconds) {
        Log.d(TAG, "show");
        // Clearing hidden means a shown card no longer counts as hidden.
        hidden = false;
        upNextParent.setVisibility(View.VISIBLE);
        setCountdownText(timeRemainingSeconds);
    }

    public boolean dismissIfShown() {
        // Nothing is hidden here: when hidden or end-of-play, the card is forced visible with the
        // next-in-series text and true is returned; otherwise nothing changes and false is
        // returned.
        if (hidden || eopShowing) {
            setCountdownText(0);
            if (!isVisible()) {
                upNextParent.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    public final boolean isContinuingToShow(int timeRemainingSeconds, int currentPositionMs) {
        // With a trigger, the card stays while the position is at or past it, and a seek back
        // before it hides the card; without one, it stays only in the last 10 seconds. eopShowing
        // is cleared first so hide() is not refused.
        if (triggerPositionMs != -1) {
            if (triggerPositionMs > currentPositionMs) {
                eopShowing = false;
                hide();
                if (Log.enabled()) {
                    Log.w(TAG, String.format(Locale.getDefault(), "(isContinuingToShow) NO - currentPos [%d] before trigger point [%d]", currentPositionMs, triggerPositionMs));
                }
                return false;
            }
            return true;
        } else if (timeRemainingSeconds > 10) {
            eopShowing = false;
            hide();
            if (Log.enabled()) {
                Log.w(TAG, String.format(Locale.getDefault(), "(isContinuingToShow) NO - time to end is %d", timeRemainingSeconds));
            }
            return false;
        } else {
            return true;
        }
    }

    public boolean updatePosition(int currentPositionMs, int totalDurationMs) {
        // Remaining time, floored to seconds. Example: duration 600000 and position 595500 leave
        // 4500 ms, so 4; a position 500 ms past the end gives -1, which setCountdownText shows as
        // the next-in-series text.
        int timeRemainingSeconds = (int) Math.floor((totalDurationMs - currentPositionMs) / 1000.0f);
        // A visible card is only updated or hidden and never returns true; a hidden card switches
        // to end-of-play under 2 s left; otherwise a trigger within the duration, or any trigger
        // when duration is 0 or less, shows the card once reached. Returns true only when the card
        // was just shown.
        if (isVisible()) {
            if (!isContinuingToShow(timeRemainingSeconds, currentPositionMs)) {
                return false;
            }
            setCountdownText(timeRemainingSeconds);
            return false;
        } else if (hidden && timeRemainingSeconds < 2) {
            if (Log.enabled()) {
                Log.w(TAG, "showing UpNextEOP");
            }
            // The analytics event fires only on the first switch into end-of-play.
            if (!eopShowing) {
                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.UPNEXT_SHOW_EOP, (VodPlayable) packshotView.getPackshot(), false);
            }
            eopShowing = true;
            show(0);
            return true;
        } else if (triggerPositionMs <= totalDurationMs || totalDurationMs <= 0) {
            // triggerPositionMs > 0 excludes the -1 case. Example: trigger 570000, position
            // 571000, duration 600000 shows the card with 29 s left.
            if (!isVisible() && !hidden && triggerPositionMs > 0 && triggerPositionMs <= currentPositionMs) {
                if (Log.enabled()) {
                    Log.w(TAG, String.format(Locale.getDefault(), "showing UpNext ~~ triggerPosMs: %d | currentPos: %d", triggerPositionMs, currentPositionMs));
                }
                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.UPNEXT_SHOW, (VodPlayable) packshotView.getPackshot(), false);
                show(timeRemainingSeconds);
                return true;
            }
            return false;
        } else {
            Log.w(TAG, "Disabling UpNext as the display position is longer than the duration of the content");
            // With -1, later calls never show the card through the trigger branch.
            triggerPositionMs = -1;
            return false;
        }
    }

    public void setCountdownText(int timeRemainingSeconds) {
        // Positive values use the plural countdown string; zero or negative show next_in_series.
        if (timeRemainingSeconds > 0) {
            remainingTimeView.setText(remainingTimeView.getResources().getQuantityString(R.plurals.playing_in_x_seconds, timeRemainingSeconds, Integer.valueOf(timeRemainingSeconds)));
        } else {
            remainingTimeView.setText(R.string.next_in_series);
        }
    }

    public boolean canShow() {
        return !hidden && !eopShowing;
    }

    public boolean hide() {
        // The end-of-play card cannot be hidden; false is returned then.
        if (!eopShowing) {
            Log.d(TAG, "hide");
            hidden = true;
            upNextParent.setVisibility(View.GONE);
            return true;
        }
        Log.d(TAG, "Ignoring request to hide EoP");
        return false;
    }

    public boolean isEopShowing() {
        return eopShowing;
    }

    @Override
    public void onClick(View v) {
        // Hides the view directly without setting hidden, after telling the listener to clear its
        // up-next flag and state.
        listener.clearUpNextFlag();
        listener.resetUpNextState();
        upNextParent.setVisibility(View.GONE);
    }

}
