/*
 * One card of the play-by-play timeline. It shows a game time, a text and an icon loaded over HTTP
 * from a settings parameter, plus a multicam button that starts multicam playback for that play.
 * inflateLayout finds the child views. initialize caches the services, keeps the engine behind a
 * weak reference and sets up press handling on the multicam button. setItem fills the card for a
 * play and binds the button's click. The current icon request is held in call and cancelled when a
 * new icon is applied and on dispose; the multicam button is hidden in highlights mode.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.components.FontTextView;
import com.renrovo.divaandroidlib.logging.Logger;
import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel;
import com.renrovo.divaandroidlib.services.ActivityService;
import com.renrovo.divaandroidlib.services.AnalyticService;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.StringResolverService;
import com.renrovo.divaandroidlib.services.VocabularyService;
import com.renrovo.divaandroidlib.web.Http;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.Date;

import okhttp3.Call;

public class TimelineCardView extends UIView {


    public TextView eventDescriptionTextView;
    public FontTextView eventTimeTextView;
    public ImageView eventIconImageView;
    /**
     * In-flight icon request; replaced on each applyIcon.
     */
    public Call call = null;
    public ImageView multicamButton;
    public ViewGroup leftWrapper;

    public ActivityService activityService;
    public SettingsService settingsService;
    public VocabularyService vocabularyService;
    public AnalyticService analyticService;
    public StringResolverService stringResolverService;


    public TimelineCardView(Context context) {  this(context, null);  }

    public TimelineCardView(Context context, AttributeSet attrs) {  this(context, attrs, 0);  }

    public TimelineCardView(Context context, AttributeSet attrs, int defStyle) {    super(context, attrs, defStyle);  }

    @Override
    public void dispose() {
        stringResolverService = null;
        activityService = null;
        vocabularyService = null;

        if (call != null) {
            call.cancel();
            call = null;
        }

        eventIconImageView.setImageBitmap(null);
        eventIconImageView = null;

        multicamButton.setOnTouchListener(null);
        multicamButton.setImageDrawable(null);

        super.dispose();
    }

    @Override
    public void inflateLayout(Context context) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.diva_timeline_card_view, this, true);

        eventTimeTextView = findViewById(R.id.event_time);
        eventDescriptionTextView = findViewById(R.id.event_description);
        eventIconImageView = findViewById(R.id.event_icon);
        multicamButton = findViewById(R.id.multicam_icon);
        leftWrapper = findViewById(R.id.left_wrapper);
    }


    /**
     * Weak, so the card does not keep the engine alive; it is dereferenced only when the multicam
     * button is clicked.
     */
    public WeakReference<DivaEngine> engine;

    /**
     * Time of the last ACTION_UP on the multicam button in milliseconds, used to throttle clicks.
     */
    public Long multicamLastClick = 0L;

    @Override
    public void initialize(DivaEngine engine) {
        this.engine = new WeakReference<>(engine);
        activityService = engine.getActivityService();
        settingsService = engine.getSettingsService();
        vocabularyService = engine.getVocabularyService();
        analyticService = engine.getAnalyticService();
        stringResolverService = engine.getStringResolverService();

        multicamButton.setOnTouchListener(this::muticamButtonHilight);

        eventTimeTextView.setIsSizeFitWidth(true);

        if (engine.getConfiguration().getHighlightsMode() != HighlightsMode.NONE) {
            multicamButton.setVisibility(GONE);
        }
    }

    /**
     * Returns true for every event, so the button's click runs only through callOnClick here.
     * ACTION_DOWN applies a dark color filter. ACTION_UP fires the click only if more than 2000 ms
     * have passed since the previous UP: with UPs at 0 and 1500 ms the second is ignored. The
     * timestamp is updated even when the click is ignored, so tapping every second keeps
     * suppressing clicks. UP then falls through to clear the filter.
     */
    public boolean muticamButtonHilight(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
                Long clickTime = new Date().getTime();
                if (clickTime - multicamLastClick > 2000) {
                    v.callOnClick();
                }
                multicamLastClick = clickTime;
            // Reached both by a direct cancel and by fall-through from ACTION_UP, so the filter is
            // always cleared when the press ends.
            case MotionEvent.ACTION_CANCEL: {
                ImageView view = (ImageView) v;
                view.getDrawable().clearColorFilter();
                view.invalidate();
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                ImageView view = (ImageView) v;
                view.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
                break;
            }

            default: break;
        }
        return true;
    }

    public void multicamButtonSetImage(final Boolean is360) {
        if(is360) {
            multicamButton.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.diva_multicam360, null));
        }else{
            multicamButton.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.diva_multicam, null));
        }
    }

    public void multicamButtonSetVisible(boolean visible) {
        if(multicamButton == null) { return;}
        int vis = visible ? VISIBLE : GONE;
        multicamButton.setVisibility(vis);
    }


    /**
     * Acts only when the time label holds no text, as setItem leaves it for a play without a game
     * time. It hides the whole left column and sets the description's left padding equal to its
     * right padding.
     */
    private void iconDisabled() {
        if ("".equals(eventTimeTextView.getText().toString())) {
            leftWrapper.setVisibility(GONE);
            eventDescriptionTextView.setPadding(eventDescriptionTextView.getPaddingRight(),
                    eventDescriptionTextView.getPaddingTop(),
                    eventDescriptionTextView.getPaddingRight(),
                    eventDescriptionTextView.getPaddingBottom());
        }
    }

    /**
     * Does nothing until settings are loaded. The earlier request is cancelled and the bitmap
     * cleared first, so an old icon does not remain while the new one loads. The parameter value
     * goes through the string resolver to get the image URL. A missing parameter, or any exception
     * during the lookup, falls back to iconDisabled.
     */
    private void applyIcon(SettingsService settingsService, String type) {
        if (settingsService != null && settingsService.getSettingData() != null) {
            if (call != null) {
                call.cancel();
                call = null;
            }

            eventIconImageView.setImageBitmap(null);
            // Drops any settingsLoaded subscription held under this view.
            settingsService.settingsLoaded().unsubscribe(this);

            try {
                SettingsParameterModel p = settingsService.getSettingData().getSettingsCustomPbPModel().getParam(type);

                if (p != null) {
                    String imageLink = stringResolverService.resolve(p.getValue());
                    call = Http.initImageViewFromUrl(eventIconImageView, imageLink);
                } else {
                    Logger.debug("missing icon for " + type);
                    iconDisabled();
                }
            } catch (Exception e) {
                iconDisabled();
            }
        }
    }

    /**
     * The body is cast to the PbpCom type. The left column and a zero left padding are restored
     * first, because iconDisabled may have changed them on an earlier call. The icon key is the
     * play type plus "_big": type "goal" looks up "goal_big".
     */
    public void setItem(final PlayByPlay item, final Boolean is360) {
        PlayByPlayBodyPbpCom pbp = (PlayByPlayBodyPbpCom) item.body;
        leftWrapper.setVisibility(VISIBLE);
        eventDescriptionTextView.setPadding(0, eventDescriptionTextView.getPaddingTop(), eventDescriptionTextView.getPaddingRight(), eventDescriptionTextView.getPaddingBottom());
        if (TextUtils.isEmpty(pbp.gameTime)) {
            eventTimeTextView.setText("");
            eventTimeTextView.setVisibility(View.GONE);
        } else {
            String localizedTime = pbp.gameTime;
            eventTimeTextView.setText(localizedTime);
            eventTimeTextView.setVisibility(View.VISIBLE);
        }
        eventDescriptionTextView.setText(pbp.text);

        String localizedKey = pbp.type + "_big";

        applyIcon(settingsService, localizedKey);

        // Sets the current multicam play, loads it and turns multicam mode on only in the load
        // callback. The analytics event depends on is360, and an empty play type is reported as
        // "generic".
        multicamButton.setOnClickListener(view -> {
                engine.get().multicamService.setMulticamPbpCurrent((PlayByPlayBodyPbpCom) item.body);

                engine.get().multicamService.load((PlayByPlayBodyPbpCom) item.body, multicamChapterWithVariants -> {
                    engine.get().multicamService.setMulticamMode(true);
                    return Unit.INSTANCE;
                });

                if (is360) {
                    analyticService.trackTimelineMulticam360Click((!pbp.type.isEmpty() ? pbp.type : "generic"));
                } else {
                    analyticService.trackTimelineMulticamClick((!pbp.type.isEmpty() ? pbp.type : "generic"));
                }
        });
    }
}
