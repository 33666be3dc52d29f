/*
 * Forwards analytics events to the comScore streaming library. The constructor configures the
 * global comScore object when customerC2 is non-empty, creates one StreamSense instance and fills
 * the event-name map. track() looks each event name up in that map and turns it into StreamSense
 * playlist, clip and notify calls. clipNumber and the current playlist are state shared across
 * calls: adStart and videoStart bump the clip counter, video_open sets the playlist and
 * video_close clears it. startSession() starts comScore and sets two labels on the StreamSense
 * instance.
 */
package com.renrovo.diva.comscore;

import android.content.Context;

import com.comscore.analytics.comScore;
import com.comscore.streaming.StreamSense;
import com.comscore.streaming.StreamSenseEventType;
import com.comscore.utils.TransmissionMode;
import com.renrovo.analytics.AnalyticsEvent;
import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventReceiver;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.path.IPathComposer;

import java.util.HashMap;

public class ComscoreReceiver implements IAnalyticsEventReceiver {
	public enum EventType {videoOpen, adStart, adClick, adStop, videoStart, videoPlay, videoPause, videoSeek, videoEnd, windowClose}

    private Context context;
    private String appName;
    /**
     * Running counter shared by ad and video clips for the receiver's whole lifetime; nothing in
     * this class resets it, including windowClose.
     */
    private int clipNumber;
    /**
     * Maps incoming event names to EventType; names absent from it are ignored by track().
     */
    private HashMap<String,EventType> events;
    /**
     * Starts false on every new instance, so inside the constructor only the customerC2 test
     * decides whether comScore is configured.
     */
    private boolean comscoreInitialized = false;
    private StreamSense streamSense;
    private String playlistName = "";
    private String versionName = "";
    private IProductLogger logger;

    public ComscoreReceiver(
            Context context,
            String customerC2, String appNameSetting,
            String publisherSecret, String liveTransmissionMode, String offlineTransmissionMode, boolean keepAliveEnabled,
            String pixelURL,
            String playlistName,
            String versionName,
            IProductLogger logger,
            IPathComposer pathComposer
    ) {
        this.context = context;

        // Composed once here and reused by comScore.setAppName and by initializePageView in
        // startSession.
        final String appNamePath = pathComposer.compose(appNameSetting);
        this.appName = appNamePath;

        // This map is filled in place by createEventsDictionary at the end of the constructor,
        // which returns the same instance.
        events = new HashMap<>();
        this.clipNumber=0;

        this.playlistName = playlistName;
        this.versionName = versionName;

        this.logger = logger;

        logger.deliverLog(LoggingLevel.DEBUG, "appName: " + appName + " customerC2: " + pathComposer.compose(customerC2) + " pixelURL: " + pathComposer.compose(pixelURL), "info", "tracking");

        // The raw, uncomposed customerC2 is tested, so a null value throws here rather than being
        // skipped.
        if(!comscoreInitialized && !customerC2.equals("")) {
            logger.deliverLog(LoggingLevel.DEBUG, "init Comscore - " + pathComposer.compose(customerC2), "info", "tracking");
            comScore.setAppContext(this.context.getApplicationContext());
            comScore.setCustomerC2(pathComposer.compose(customerC2));
            comScore.setPublisherSecret(pathComposer.compose(publisherSecret));
            comScore.setAppName(appName);

            // valueOf needs the exact name of a TransmissionMode constant; any other string throws
            // IllegalArgumentException and aborts construction of the receiver.
            comScore.allowLiveTransmission(TransmissionMode.valueOf(liveTransmissionMode));
            comScore.allowOfflineTransmission(TransmissionMode.valueOf(offlineTransmissionMode));

            comScore.setKeepAliveEnabled(keepAliveEnabled);
            comScore.setPixelURL(pathComposer.compose(pixelURL));

            this.comscoreInitialized = true;
        }

        // Created even when comScore was not configured, so track() can always call it.
        streamSense = new StreamSense();
        streamSense.setPlaylist(null);

        this.events = createEventsDictionary();
    }

    @Override
    public void track(AnalyticsPayload payload) {
    	if (payload.category.equals(AnalyticsPayload.CATEGORY_EVENT)) {
    		AnalyticsEvent event = payload.getAnalyticsEvent();
    		if (events.containsKey(event.getType())) {
	    		EventType convivaEvent = events.get(event.getType());
	
	            switch (convivaEvent){
	                case videoOpen:
	                    HashMap<String, String> labelsVideoOpen = new HashMap<>();
	                    // Joins the configured playlist name and the video id, e.g. "Main" and
	                    // "42" give "Main: 42".
	                    labelsVideoOpen.put("ns_st_pl", this.playlistName + ": " + event.getEventArgumentsEntry("videoId"));
	                    this.streamSense.setPlaylist(labelsVideoOpen);
	                    break;
	
	                case adStart:
	                    // Incremented before use, so the first clip reported is "1" and an ad
	                    // followed by a video gives 1 then 2.
	                    this.clipNumber++;

	                    HashMap<String, String> labelsAdStart = new HashMap<>();
	                    labelsAdStart.put("ns_st_cn", Integer.toString(clipNumber));
	                    labelsAdStart.put("ns_st_ci", event.getEventArgumentsEntry("ad_id"));
                        // The duration argument is parsed and scaled by 1000, e.g. "30" becomes
                        // "30000"; a missing or unparsable value becomes "0".
                        labelsAdStart.put("ns_st_cl", Long.toString(convertToLongFromString(event.getEventArgumentsEntry("duration"))*1000));
	                    labelsAdStart.put("ns_st_ep", event.getEventArgumentsEntry("videoTitle"));
	                    labelsAdStart.put("ns_st_pn", "1");
	                    labelsAdStart.put("ns_st_tp", "1");
	                    labelsAdStart.put("ns_st_ty", event.getEventArgumentsEntry("ad_type"));
	                    labelsAdStart.put("ns_st_ad", "1");
	                    // The clip must be set before the AD_PLAY notify below, so the event is
	                    // reported against this ad clip.
	                    this.streamSense.setClip(labelsAdStart);

	                    HashMap<String, String> eventStartAd = new HashMap<>();
	                    eventStartAd.put("ns_st_ev", "start ad");
                        // Position is the "time" argument scaled by 1000, e.g. "12" gives 12000;
                        // missing or bad input gives 0.
                        this.streamSense.notify(StreamSenseEventType.AD_PLAY, eventStartAd, convertToLongFromString(event.getEventArgumentsEntry("time"))*1000);

	                    break;
	
	                case adClick:
	                    HashMap<String, String> eventClickAd = new HashMap<>();
	                    eventClickAd.put("ns_st_ui", "clicking ad");
                        this.streamSense.notify(StreamSenseEventType.AD_CLICK, eventClickAd, convertToLongFromString(event.getEventArgumentsEntry("time"))*1000);
	                    break;
	
	                case adStop:
	                    HashMap<String, String> eventStopAd = new HashMap<>();
	                    eventStopAd.put("ns_st_ev", "stop ad");
                        this.streamSense.notify(StreamSenseEventType.AD_END, eventStopAd, convertToLongFromString(event.getEventArgumentsEntry("time"))*1000);
	                    break;
	
	                case videoStart:
	                    this.clipNumber++;

	                    HashMap<String, String> labelsVideoStart = new HashMap<>();
	                    labelsVideoStart.put("ns_st_cn", Integer.toString(clipNumber));
	                    labelsVideoStart.put("ns_st_ci", event.getEventArgumentsEntry("videoId"));
                        labelsVideoStart.put("ns_st_cl", Long.toString(convertToLongFromString(event.getEventArgumentsEntry("duration"))*1000));
	                    labelsVideoStart.put("ns_st_ep", event.getEventArgumentsEntry("videoTitle"));
	                    labelsVideoStart.put("ns_st_pn", "1");
	                    labelsVideoStart.put("ns_st_tp", "1");
	                    labelsVideoStart.put("ns_st_ty", event.getEventArgumentsEntry("videoType"));
	                    // Only sets the clip; playback is reported later by the videoPlay case.
	                    this.streamSense.setClip(labelsVideoStart);

	                    break;
	
	                case videoPlay:
                        this.streamSense.notify(StreamSenseEventType.PLAY, convertToLongFromString(event.getEventArgumentsEntry("time"))*1000);
	                    break;
	
	                case videoPause:
                        this.streamSense.notify(StreamSenseEventType.PAUSE, convertToLongFromString(event.getEventArgumentsEntry("time"))*1000);
	                    break;
	
	                case videoSeek:
	                    HashMap<String,String> videoSeek = new HashMap<>();
	                    videoSeek.put("ns_st_ui","seeking");
                        // A seek is sent as a PLAY notification that carries an extra label, not
                        // as its own event type.
                        this.streamSense.notify(StreamSenseEventType.PLAY, videoSeek, convertToLongFromString(event.getEventArgumentsEntry("time"))*1000);
	                    break;
	
	                case videoEnd:
	                    HashMap<String,String> hashEventEnd = new HashMap<>();
	                    hashEventEnd.put("ns_st_pe", "1");
                        this.streamSense.notify(StreamSenseEventType.END, hashEventEnd, convertToLongFromString(event.getEventArgumentsEntry("time"))*1000);
	                    break;
	
	                case windowClose:
	                    // Clears the playlist set by videoOpen; clipNumber keeps counting.
	                    this.streamSense.setPlaylist(null);
	                    break;
	            }
    		}
    	}
    }

    @Override
    public void startSession() {
        // Called even when the constructor skipped configuration because customerC2 was empty.
        comScore.start();
        this.initializePageView(this.appName);
    }

    @Override
    public void stopSession() {
    }

    /**
     * Sets two StreamSense labels: the given id, which is appName, and versionName.
     */
    private void initializePageView(String id){
        this.streamSense.setLabel("ns_st_mp", id );
        this.streamSense.setLabel("ns_st_mv", this.versionName );
    }

    private HashMap<String, EventType> createEventsDictionary(){
        events.put("video_open", EventType.videoOpen);
        events.put("ad_start", EventType.adStart);
        events.put("ad_single_click", EventType.adClick);
        events.put("ad_stop", EventType.adStop);
        events.put("video_start", EventType.videoStart);
        events.put("video_play", EventType.videoPlay);
        events.put("video_pause", EventType.videoPause);
        events.put("video_seek", EventType.videoSeek);
        events.put("video_end", EventType.videoEnd);
        events.put("video_close", EventType.windowClose);

        return events;
    }


    @Override
    public void isFinished() {
        logger.deliverLog(LoggingLevel.DEBUG, "finish load comscore", "info", "tracking");
    }

    /**
     * Parses with Long.decode, which accepts signs and hex or octal prefixes: "0x10" gives 16,
     * "010" gives 8, "12.5" throws and gives 0. Null or empty input also gives 0.
     */
    private long convertToLongFromString(String value) {
        long r = 0;

        if ((value != null) && (!value.equals("")))
            try {
                r = Long.decode(value);
            } catch (NumberFormatException err) {
            }

        return r;
    }
}
