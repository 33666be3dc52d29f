/*
 * Live-stream control bar built on the base control bar. It hides the seek bar for 24/7 streams
 * and gives the seek bar a left margin when an enhanced timeline with a score is active.
 * inflateLayout must run first, because it hands the full-screen toggle, VR icon and seek view to
 * the base class that initialize then relies on. initialize applies both checks once right away,
 * then reruns them on video data changes, settings loads, score changes and timeline toggles.
 * Seek-end events are reported to analytics, and dispose removes the same five subscriptions.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.events.EventKt;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.models.settings.TimelineMode;
import com.renrovo.divaandroidlib.services.PushEngine.PushService;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.UIService;

import kotlin.Pair;
import kotlin.Unit;

public class ControlBarLiveView extends ControlBarBaseView {


    private UIService uiService;
    private SettingsService settingsService;
    private PushService pushService;


    public ControlBarLiveView(Context context) {
        this(context, null);
    }

    public ControlBarLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlBarLiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Latest new model from the video data change, kept between calls.
     */
    private VideoDataModel lastVideoDataModel;
    /**
     * The model is stored before the early returns, so it is recorded even when the player or seek
     * view is not available yet. A null model counts as not 24/7, which leaves the seek bar
     * visible. INVISIBLE keeps the bar's layout space, so other controls do not shift.
     */
    private Unit onVideoDataModelAvailable(Pair<VideoDataModel, VideoDataModel> pair) {
        lastVideoDataModel = pair.getSecond();

        if (getMediaPlayerService() == null) {
            // avoid NPE
            return Unit.INSTANCE;
        }

        if (getControlBarSeekView() == null)
            return Unit.INSTANCE;

        ControlBarSeekView seekBarContainer = getControlBarSeekView();
        seekBarContainer.setVisibility(lastVideoDataModel != null && lastVideoDataModel.is24_7() ? INVISIBLE : VISIBLE);

        return Unit.INSTANCE;
    }


    /**
     * Timeline mode falls back to ALTERNATE when settings or behaviour are absent. The seek view
     * gets a 58 dp left margin only when the timeline is enabled, a score item exists and the mode
     * is ENHANCED; any other combination, such as ENHANCED with no score, resets it to 0.
     */
    private void reviewUI() {
        TimelineMode tlMode = TimelineMode.ALTERNATE;
        boolean isEnabled = uiService.getTimelineEnabled();
        if(settingsService.getSettingData() != null && settingsService.getSettingData().getBehaviour() != null)
            tlMode = settingsService.getSettingData().getBehaviour().getTimelineMode();

        // The cast expects the seek view's parent to be a LinearLayout; null params leave the
        // margin untouched.
        LinearLayout.LayoutParams seekParams = (LinearLayout.LayoutParams)getControlBarSeekView().getLayoutParams();

        if (isEnabled && pushService.getScoreItem() != null && tlMode == TimelineMode.ENHANCED) {
            if (seekParams != null)
                seekParams.leftMargin = Commons.Math.dpToPx2(getContext(), 58);
        } else {
            if (seekParams != null)
                seekParams.leftMargin = Commons.Math.dpToPx(getContext(), 0);
        }
    }



    /**
     * Unsubscribing and the base dispose run only when the media player, video data and settings
     * services from the base class are all set; otherwise the method returns without doing either.
     */
    @Override
    public void dispose() {

        if (getMediaPlayerService() == null)
            return;

        if (getVideoDataService() == null)
            return;

        if (getSettingsService() == null)
            return;

        getVideoDataService().getVideoDataChange().unsubscribe(this);
        getControlBarSeekView().getSeekEnd().unsubscribe(this);
        getSettingsService().settingsLoaded().unsubscribe(this);
        uiService.getTimelineEnabledChangeEvent().unsubscribe(this);
        pushService.getScoreChange().unsubscribe(this);

        super.dispose();
    }

    @Override
    public void inflateLayout(Context context) {
        inflate(getContext(), R.layout.diva_control_bar_live_view, this);
        setFullScreenToggler((ImageView) findViewById(R.id.full_screen_toggle));
        setVrIcon((ImageView) findViewById(R.id.vr_icon));
        setControlBarSeekView((ControlBarSeekView) findViewById(R.id.seekBarContainer));
    }

    @Override
    public void initialize(DivaEngine engine) {
        super.initialize(engine);

        uiService = engine.getUiService();
        settingsService = engine.getSettingsService();
        pushService = engine.getPushService();

        reviewUI();

        // Runs the handler once with the current model and a null previous one, so visibility is
        // correct before any change event arrives.
        onVideoDataModelAvailable(new Pair<>(null, getVideoDataService().getVideoData()));
        EventKt.subscribeCompletion(getVideoDataService().getVideoDataChange(), this, tuple -> {
            onVideoDataModelAvailable(tuple);
            return Unit.INSTANCE;
        });

        // The seek position passed by the event is not used; only the click is counted.
        getControlBarSeekView().getSeekEnd().subscribe(this, position -> {
            getAnalyticsService().trackControlbarSeekClick();
            return Unit.INSTANCE;
        });

        //se su un video cambiano le impostazioni, ricontrollo la timeline
        getSettingsService().settingsLoaded().subscribe(this, () -> reviewUI());
        // The score and timeline payloads are ignored, since reviewUI reads the current state from
        // the services itself.
        pushService.getScoreChange().subscribe(this, (p) -> { reviewUI(); return Unit.INSTANCE; });
        uiService.getTimelineEnabledChangeEvent().subscribe(this, (b) -> { reviewUI(); return Unit.INSTANCE; });

    }
}
