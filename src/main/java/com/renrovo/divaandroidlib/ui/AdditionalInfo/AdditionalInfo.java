/*
 * Header view that shows the current video title and is visible only while the player is
 * fullscreen and the device is in portrait. inflateLayout must run before initialize, because
 * initialize writes to the title view that inflateLayout looks up. initialize takes its services
 * from the engine and subscribes to score, video data and settings events that refresh the title
 * or colours, and to configuration and player size events that recompute visibility. dispose
 * unsubscribes from each source and nulls the services, and every handler checks those fields
 * first, so an event arriving after dispose does nothing.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.events.EventKt;
import com.renrovo.divaandroidlib.models.SettingsModel;
import com.renrovo.divaandroidlib.services.ActivityService;
import com.renrovo.divaandroidlib.services.PushEngine.PushService;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.UIService;
import com.renrovo.divaandroidlib.services.VideoDataService;
import com.renrovo.divaandroidlib.ui.PlayerSizes;
import com.renrovo.divaandroidlib.ui.UIView;
import com.renrovo.divaandroidlib.utils.Misc;

import kotlin.Unit;

@SuppressWarnings({"unused"})
public class AdditionalInfo extends UIView {
    public AdditionalInfo(Context context) {
        this(context, null);
    }

    public AdditionalInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdditionalInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Set in initialize and cleared in dispose; the event handlers treat a null service as already
    // disposed and return early.
    private UIService uiService;
    private ActivityService activityService;
    private PushService pushService;
    private VideoDataService videoDataService;
    private SettingsService settingsService;

    private TextView title;
    private RelativeLayout headerContainer;
    private CustomOverlayView overlay;

    // Example: fullscreen in landscape gives GONE, and so does portrait when not fullscreen; only
    // fullscreen plus portrait gives VISIBLE.
    private void updateVisibility(Configuration newConfig, PlayerSizes playerSize) {
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        setVisibility(playerSize.isFullscreen() && isPortrait ? VISIBLE : GONE);
    }

    @Override
    public void dispose() {
        // Each source is unsubscribed before its field is nulled, since unsubscribing needs the
        // reference; super.dispose runs last, after all of these.
        pushService.getScoreChange().unsubscribe(this);
        pushService = null;

        videoDataService.getVideoDataChange().unsubscribe(this);
        videoDataService = null;

        activityService.getOnConfigurationChanged().unsubscribe(this);
        activityService = null;

        uiService.getPlayerSizeChange().unsubscribe(this);
        uiService = null;

        settingsService.settingsLoaded().unsubscribe(this);
        settingsService = null;

        super.dispose();
    }

    @Override
    public void inflateLayout(Context context) {
        // Attaches the layout's views to this view. Alpha 0 keeps it transparent until the
        // settings handler applies colours and sets alpha 1; if settings load with no data, that
        // handler returns early and the view stays transparent.
        LayoutInflater.from(context).inflate(R.layout.diva_additional_info, this, true);
        setAlpha(0f);

        title = findViewById(R.id.port_title);
        headerContainer = findViewById(R.id.header_container);
        overlay = findViewById(R.id.customOverlayView);
    }

    @Override
    public void initialize(DivaEngine divaEngine) {
        uiService = divaEngine.getUiService();
        activityService = divaEngine.getActivityService();
        pushService = divaEngine.getPushService();
        videoDataService = divaEngine.getVideoDataService();
        settingsService = divaEngine.getSettingsService();

        // On a score change, rebuilds the title from the current settings and video data combined
        // with the new score item.
        EventKt.subscribeCompletion(pushService.getScoreChange(), this, play -> {
            if (settingsService == null) return Unit.INSTANCE;
            if (videoDataService == null) return Unit.INSTANCE;

            String videoTitle = Misc.getVideoTitle(settingsService.getSettingData(), videoDataService.getVideoData(), play);
            title.setText(videoTitle);

            return Unit.INSTANCE;
        });


        EventKt.subscribeCompletion(pushService.getScoreChange(), this, play -> {
            if (settingsService == null) return Unit.INSTANCE;
            if (videoDataService == null) return Unit.INSTANCE;

            String videoTitle = Misc.getVideoTitle(settingsService.getSettingData(), videoDataService.getVideoData(), play);
            title.setText(videoTitle);

            return Unit.INSTANCE;
        });

        // Uses the divaEngine captured from the initialize argument to resolve both colour
        // strings.
        EventKt.subscribeCompletion(settingsService.settingsLoaded(), this, unit -> {
            if (settingsService == null) return Unit.INSTANCE;

            SettingsModel settingsModel = settingsService.getSettingData();
            if (settingsModel == null) return Unit.INSTANCE;

            String overlayColor = settingsModel.getCustomColor().getColorString("overlayBg", divaEngine.stringResolverService);
            String overlayFgColor = settingsModel.getCustomColor().getColorString("overlayFg", divaEngine.stringResolverService);

            // A colour is applied only when it is non-empty and differs from that literal.
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            if (!overlayColor.isEmpty() && !overlayColor.equals("#FFFF0000")) {
                headerContainer.setBackgroundColor(Color.parseColor(overlayColor));
                overlay.setBackgroundColor(Color.parseColor(overlayColor));
            }

            // The foreground colour is checked on its own value, so a skipped background does not
            // skip the text colour.
            if (!overlayFgColor.isEmpty() && !overlayFgColor.equals("#FFFF0000")) {
                title.setTextColor(Color.parseColor(overlayFgColor));
            }

            setAlpha(1f);

            return Unit.INSTANCE;
        });

        // Takes the new video data from the change's second value and pairs it with the score item
        // pushService already holds.
        EventKt.subscribeCompletion(videoDataService.getVideoDataChange(), this, change -> {
            if (pushService == null) return Unit.INSTANCE;
            if (settingsService == null) return Unit.INSTANCE;

            String videoTitle = Misc.getVideoTitle(settingsService.getSettingData(), change.getSecond(), pushService.getScoreItem());
            title.setText(videoTitle);

            return Unit.INSTANCE;
        });

        // Sets the title right away, so the view does not wait for the first event to show it.
        String videoTitle = Misc.getVideoTitle(settingsService.getSettingData(), videoDataService.getVideoData(), pushService.getScoreItem());
        title.setText(videoTitle);

        // A new configuration is paired with the current player size; the size handler below does
        // the reverse, so either change runs the same visibility check.
        activityService.getOnConfigurationChanged().subscribe(this, newConfig -> {
            if (uiService == null) return Unit.INSTANCE;

            updateVisibility(newConfig, uiService.getPlayerSize());

            return Unit.INSTANCE;
        });
        uiService.getPlayerSizeChange().subscribe(this, playerSizes -> {
            if (activityService == null) return Unit.INSTANCE;

            updateVisibility(activityService.getCurrentConfiguration(), playerSizes);

            return Unit.INSTANCE;
        });

        // Applies the visibility rule once for the state at initialize time.
        updateVisibility(activityService.getCurrentConfiguration(), uiService.getPlayerSize());
    }
}
