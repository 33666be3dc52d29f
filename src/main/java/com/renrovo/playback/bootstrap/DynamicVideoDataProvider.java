/*
 * Supplies VideoData pushed in through setVideoData instead of downloading it. Each item is
 * completed by LogicVideoData.buildVideoData and emitted on a replay subject, and subscribers are
 * notified on the thread-pool scheduler. created() must run after injection and before
 * setVideoData or subscribe, because the subject does not exist until then. The start, restart and
 * disposeSubscription calls do nothing.
 */
package com.renrovo.playback.bootstrap;

import android.content.Context;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.interfaces.IVideoDatasProvider;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;
import com.renrovo.settings.ISettingsProvider;

public class DynamicVideoDataProvider extends LogicVideoData implements IVideoDatasProvider {

  @IInjector.Inject
  private IProductLogger divaLogger;

  @IInjector.Inject
  private ITimeParser timeParser;

  @IInjector.Inject
  private ISettingsProvider settings;

  @IInjector.Inject
  private Context context;

  @IInjector.Inject
  private IMediaPlayerFactory factory;

  @IInjector.Inject
  private IPathComposer pathComposer;

  /**
   * Holds the last emitted VideoData for late subscribers; it is null before created() and after
   * dispose().
   */
  private ISubject<VideoData> subject;

  @IInjector.InjectCompleted
  @SuppressWarnings("unused")
  public void created() {
    // A buffer size of 1 keeps only the most recent VideoData.
    subject = new ReplaySubject<>(1);
  }

  @Override
  public void startDownloadVideoData() {}

  @Override
  public void setVideoData(VideoData videoData) {
    // buildVideoData changes the passed object in place and returns it, so the caller's instance
    // is modified too.
    videoData = buildVideoData(videoData, divaLogger, timeParser,factory);
    subject.onNext(videoData);
  }

  @Override
  public void disposeSubscription() {}

  @Override
  public void restartDownloadVideoData() {}

  @Override
  public void dispose() {
    // Drops the subject without completing it; a later setVideoData or subscribe would then hit a
    // null subject.
    subject = null;
  }

  @Override
  public IDisposable subscribe(IObserver<VideoData> observer) {
    // observeOn moves delivery off the thread that called setVideoData, so observers must not
    // assume they run on the caller's thread.
    return Observables
            .from(subject)
            .observeOn(ThreadPoolScheduler.instance)
            .subscribe(observer);
  }

}
