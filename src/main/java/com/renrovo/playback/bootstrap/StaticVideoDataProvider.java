/*
 * Serves one VideoData value to subscribers: setVideoData pushes into a ReplaySubject holding one
 * item, so each subscriber, whenever it arrives, first receives the latest value; the download and
 * subscription methods do nothing.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.core.interfaces.IVideoDatasProvider;

public class StaticVideoDataProvider extends LogicVideoData implements IVideoDatasProvider {
    private ISubject<VideoData> subject;

    public StaticVideoDataProvider() {
        subject = new ReplaySubject<VideoData>(1);
    }

    @IInjector.InjectCompleted
    public void created() {
    }

    @Override
    public IDisposable subscribe(IObserver<VideoData> subscriber) {
        return subject.subscribe(subscriber);
    }

    @Override
    public void dispose() {
                // After dispose the subject is null, so subscribe and setVideoData may only be
                // called before it.
                subject = null;
    }

    /**
     * Accepts every item that does not equal VideoData.Invalid.
     */
    private Predicate<VideoData> isVideoDataValid() {
        return new Predicate<VideoData>() {
            @Override
            public Boolean invoke(VideoData item) {
                return !item.equals(VideoData.Invalid);
            }
        };
    }
    @Override
    public void setVideoData(VideoData vd) {
        subject.onNext(vd);
    }

    @Override
    public void startDownloadVideoData() {
    }

    @Override
    public void disposeSubscription() {
    }

    @Override
    public void restartDownloadVideoData() {
    }
}
