/*
 * Copies each VideoData delivered by the injected IVideoDatasProvider into the injected analytics
 * tracker, one generic argument per field. start subscribes and keeps the returned handle, each
 * onNext hands the item to trackVideoData, and dispose releases the handle. videoDatas must be
 * injected before start runs, and tracker before the first item arrives.
 */
package com.renrovo.analytics;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.IVideoDatasProvider;

public class VideoDataStaticTracker implements IDisposable {
    /**
     * Handle returned by subscribe in start; it is null before start and after dispose.
     */
    private IDisposable videoDataSubscription;

    @IInjector.Inject
    private IAnalyticsEventTracker tracker;
    @IInjector.Inject
    private IVideoDatasProvider videoDatas;

    public void start() {
        // The anonymous Observer overrides only onNext, so other notifications fall back to
        // Observer's own methods.
        videoDataSubscription = videoDatas.subscribe(new Observer<VideoData>() {
            @Override
            public void onNext(VideoData videoData) {
                VideoDataStaticTracker.this.trackVideoData(videoData);
            }
        });
    }

    /**
     * Each field goes under a fixed key; assetState is sent as its decimal text and also decides
     * videoType further down.
     */
    private void trackVideoData(VideoData videoData) {
        tracker.setGenerigArgument("assetId", videoData.AssetID);
        tracker.setGenerigArgument("videoId", videoData.videoid);
        tracker.setGenerigArgument("thumbnailUrl", videoData.thumbnailurl);
        tracker.setGenerigArgument("description", videoData.description);
        tracker.setGenerigArgument("lang", videoData.lang);
        tracker.setGenerigArgument("publicationDate", videoData.publicationDate);
        tracker.setGenerigArgument("section", videoData.section);
        tracker.setGenerigArgument("tournament", videoData.tournament);
        tracker.setGenerigArgument("eventId", videoData.eventID);
        tracker.setGenerigArgument("preroll", videoData.preroll);
        tracker.setGenerigArgument("postroll", videoData.postroll);
        tracker.setGenerigArgument("area", videoData.area);
        tracker.setGenerigArgument("assetState", Integer.toString(videoData.assetState));
        tracker.setGenerigArgument("kind", videoData.kind);
        tracker.setGenerigArgument("category1", videoData.category1);
        tracker.setGenerigArgument("category2", videoData.category2);
        tracker.setGenerigArgument("category3", videoData.category3);
        tracker.setGenerigArgument("category4", videoData.category4);
        tracker.setGenerigArgument("category5", videoData.category5);
        tracker.setGenerigArgument("category6", videoData.category6);
        tracker.setGenerigArgument("category7", videoData.category7);
        tracker.setGenerigArgument("category8", videoData.category8);
        tracker.setGenerigArgument("category9", videoData.category9);
        tracker.setGenerigArgument("category10", videoData.category10);
        tracker.setGenerigArgument("videoTitle", videoData.title);
        // Only assetState 2 counts as live: 2 gives "live", and any other value, such as 0 or 1,
        // gives "on demand".
        tracker.setGenerigArgument("videoType", (videoData.assetState == 2) ? "live" : "on demand");
        tracker.setGenerigArgument("videoSource", videoData.videosource );
    }

    @Override
    public void dispose() {
        // The null check means dispose does nothing before start, and clearing the field keeps a
        // second call from disposing the same handle again.
        if (videoDataSubscription != null) {
            videoDataSubscription.dispose();
            videoDataSubscription = null;
        }
    }
}
