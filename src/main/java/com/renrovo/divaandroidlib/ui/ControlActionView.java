/*
 * Shows a pair of skip-back and skip-forward buttons that move playback by a number of seconds
 * taken from the loaded settings. When chapters exist, a forward seek is capped at the end of the
 * last chapter and a back seek at the start of the first. inflateLayout must run before
 * initialize, because initialize puts click listeners on the buttons found there. initialize also
 * subscribes to vocabulary loads and video data changes, and both recompute the seek time and the
 * visibility. The seconds value lives only as the text of the two labels, and the click handlers
 * parse it back from there. dispose unsubscribes and drops the service references.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.components.FontTextView;
import com.renrovo.divaandroidlib.events.Event;
import com.renrovo.divaandroidlib.models.ChapterModel;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.services.AnalyticService;
import com.renrovo.divaandroidlib.services.ChaptersService;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.VideoDataService;
import com.renrovo.divaandroidlib.services.VocabularyService;
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService;
import com.renrovo.divaandroidlib.utils.TimeSpan;

import kotlin.Pair;
import kotlin.Unit;

public class ControlActionView extends UIView {

  /**
   * Used when settings are loaded but have no behaviour block.
   */
  private static final int SEEK_TIME_DEFAULT = 10;

  /**
   * Set once in initialize from the configuration; while true, both onVideoDataPolling and
   * setSeekTime keep the seek containers hidden.
   */
  private Boolean           isHighlightMode = false;
  private VocabularyService vocabularyService;
  private FontTextView      seekPrevText;
  private FontTextView      seekNextText;
  private ImageButton       seekPrevButton;
  private ImageButton       seekNextButton;
  private ViewGroup         seekNextContainer;
  private ViewGroup         seekPrevContainer;
  private MediaPlayerService mediaPlayerService;
  private SettingsService   settingsService;
  private VideoDataService  videoDataService;
  private ChaptersService   chaptersService;
  private AnalyticService   analyticService;

  /**
   * Created in initialize and fired with the final target position in milliseconds after each
   * seek; disposed in dispose.
   */
  public Event<Long>        seeking;

  public ControlActionView(Context context) {
    this(context, null);
  }

  public ControlActionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ControlActionView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The step comes from the label text in seconds and is converted to milliseconds. Example:
   * current time 50000 ms and label "10" give 60000; if the last chapter starts at 30000 with
   * duration 25000, the target is capped to 55000. Only the upper end is capped here.
   */
  private void onSeekNextTouched(View v) {
    analyticService.trackControlbarSeekClick();

    long time = mediaPlayerService.getCurrentTime() + (1000 * Long.parseLong(seekNextText.getText().toString(), 10));
    if (chaptersService.getHasChapters()) {
      // The end of the last list entry (time code in plus duration) is used as the upper bound.
      ChapterModel lastChapter = chaptersService.getChapters().get(chaptersService.getChapters().size() - 1);
      long lastChapterTime = lastChapter.getRelativeTimeCodeIn() + lastChapter.getDuration();
      if (time > lastChapterTime) {
        time = lastChapterTime;
      }
    }

    mediaPlayerService.seekTo(time);

    // Listeners receive the capped target, not the raw sum.
    seeking.trigger(time);
  }

  /**
   * Mirror of the forward case. Example: current time 5000 ms and label "10" give -5000; with a
   * first chapter at 2000 the target is raised to 2000. Without chapters the value is passed to
   * seekTo unchanged.
   */
  private void onSeekPrevTouched(View v) {
    analyticService.trackControlbarSeekClick();

    long time = mediaPlayerService.getCurrentTime() - (1000 * Long.parseLong(seekPrevText.getText().toString(), 10));
    if (chaptersService.getHasChapters()) {
      long firstChapterTime = chaptersService.getChapters().get(0).getRelativeTimeCodeIn();
      if (time < firstChapterTime) {
        time = firstChapterTime;
      }
    }

    mediaPlayerService.seekTo(time);

    seeking.trigger(time);
  }

  /**
   * Video data change handler: only the new model, the second element, is read. A 24/7 stream or
   * highlight mode hides both buttons; otherwise the seek time is recomputed. Unit is returned for
   * the Kotlin event signature.
   */
  private Unit onVideoDataPolling(Pair<VideoDataModel, VideoDataModel> pair) {
    if (pair.getSecond().is24_7() || isHighlightMode) {
      seekPrevContainer.setVisibility(View.GONE);
      seekNextContainer.setVisibility(View.GONE);
    } else {
      updateSeekLogic();
    }
    return Unit.INSTANCE;
  }

  /**
   * Zero means no seek: the method returns before touching visibility or labels, so containers
   * hidden at inflate stay hidden. Missing video data counts as not 24/7.
   */
  private void setSeekTime(int seconds) {
    if (seconds == 0)
      return;

    VideoDataModel videoData = videoDataService.getVideoData();
    if ((videoData == null || !videoData.is24_7()) && !isHighlightMode) {
      seekNextContainer.setVisibility(View.VISIBLE);
      seekPrevContainer.setVisibility(View.VISIBLE);
    }

    // Both directions share the same value.
    seekNextText.setText(String.valueOf(seconds));
    seekPrevText.setText(String.valueOf(seconds));
  }

  /**
   * No settings give 0 (buttons stay hidden); settings without behaviour give the default of 10;
   * otherwise the seek-back interval in seconds is used, with an empty interval giving 0. Example:
   * a 15-second interval writes "15" to both labels.
   */
  private void updateSeekLogic() {
    if (settingsService.getSettingData() == null) {
      setSeekTime(0);
      return;
    }

    if (settingsService.getSettingData().getBehaviour() == null) {
      setSeekTime(SEEK_TIME_DEFAULT);
      return;
    }

    TimeSpan seekBackInterval = settingsService.getSettingData().getBehaviour().getSeekBackInterval();
    if (!seekBackInterval.isEmpty()) {
      setSeekTime(seekBackInterval.toSeconds());
    } else {
      setSeekTime(0);
    }
  }

  @Override
  public void dispose() {
    // Unsubscribing has to happen before the service fields are set to null below.
    videoDataService.getVideoDataChange().unsubscribe(this);
    vocabularyService.dataLoaded().unsubscribe(this);

    seekPrevButton.setOnClickListener(null);
    seekNextButton.setOnClickListener(null);
    mediaPlayerService = null;
    settingsService = null;
    vocabularyService = null;
    videoDataService = null;
    chaptersService = null;
    analyticService = null;

    seeking.dispose();

    super.dispose();
  }

  @Override
  public void inflateLayout(Context context) {
    inflate(getContext(), R.layout.diva_control_action_view, this);

    seekPrevText         = findViewById(R.id.seek_prev_text);
    seekNextText         = findViewById(R.id.seek_next_text);
    seekPrevContainer    = findViewById(R.id.seek_prev_container);
    seekNextContainer    = findViewById(R.id.seek_next_container);
    seekNextButton       = findViewById(R.id.seek_next_button);
    seekPrevButton       = findViewById(R.id.seek_prev_button);

    // Hidden until setSeekTime receives a non-zero value.
    seekPrevContainer.setVisibility(GONE);
    seekNextContainer.setVisibility(GONE);
  }

  @Override
  public void initialize(DivaEngine engine) {
    seeking = new Event<>();

    settingsService     = engine.getSettingsService();
    vocabularyService   = engine.getVocabularyService();
    mediaPlayerService  = engine.getMediaPlayerService();
    videoDataService    = engine.getVideoDataService();
    chaptersService     = engine.getChaptersService();
    analyticService     = engine.getAnalyticService();

    isHighlightMode     = engine.getConfiguration().getHighlightsMode() != HighlightsMode.NONE;

    // Vocabulary load reruns the full settings-based computation, while video data changes also
    // check the 24/7 and highlight conditions.
    vocabularyService.dataLoaded().subscribe(this, this::updateSeekLogic);
    videoDataService.getVideoDataChange().subscribe(this, this::onVideoDataPolling);
    seekPrevButton.setOnClickListener(this::onSeekPrevTouched);
    seekNextButton.setOnClickListener(this::onSeekNextTouched);
  }

}
