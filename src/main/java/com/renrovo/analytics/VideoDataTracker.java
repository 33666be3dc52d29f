/*
 * Feeds every VideoData from an injected IObservable<VideoData> into the injected analytics
 * tracker as generic arguments, one per field. start subscribes, each onNext passes the item to
 * trackVideoData, and dispose ends the subscription. The injected fields must be set before start
 * and before the first item. Besides the common fields, it also reports the item's 360 mode and
 * 360 flag.
 */
package com.renrovo.analytics;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observer;

public class VideoDataTracker implements IDisposable {
    /**
     * Holds the subscription from start; it stays null until start runs and is reset by dispose.
     */
    private IDisposable videoDataSubscription;

    @IInjector.Inject
    private IAnalyticsEventTracker tracker;
    @IInjector.Inject
    private IObservable<VideoData> videoDatas;

    public void start() {
        videoDataSubscription = videoDatas.subscribe(new Observer<VideoData>() {
            @Override
            public void onNext(VideoData videoData) {
                VideoDataTracker.this.trackVideoData(videoData);
            }
        });
    }

    /**
     * Keys are written in a fixed order, so a failure partway through leaves only the earlier keys
     * set for that item.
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
        // mode360 is lowercased before it is sent, so "Stereo" becomes "stereo"; a null mode360
        // throws NullPointerException here, and the keys after this line are not set for that
        // item.
        tracker.setGenerigArgument("360_type", videoData.mode360.toLowerCase());
        // The boolean is sent as the literal text "true" or "false".
        tracker.setGenerigArgument("is360", videoData.is360 ? "true" : "false" );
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
        // assetState 2 maps to "live"; every other value maps to "on demand".
        tracker.setGenerigArgument("videoType", (videoData.assetState == 2) ? "live" : "on demand");
        tracker.setGenerigArgument("videoSource", videoData.videosource );
    }

    @Override
    public void dispose() {
        // Does nothing when start never ran or dispose already ran, because the handle is null
        // then.
        if (videoDataSubscription != null) {
            videoDataSubscription.dispose();
            videoDataSubscription = null;
        }
    }
}
