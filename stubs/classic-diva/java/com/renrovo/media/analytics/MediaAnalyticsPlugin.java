// Stand-in for the media-analytics plugin (the player-side Akamai Media Analytics library, a
// vendor SDK that is not served). It keeps what it is told: the configuration location, the
// viewer, the custom data, the sessions started and the player it follows with the player's last
// status. Nothing is sent.
package com.renrovo.media.analytics;

import android.content.Context;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.playback.PlayerInfo;
import com.renrovo.playback.interfaces.IMediaPlayer;

import java.util.HashMap;
import java.util.Map;

public class MediaAnalyticsPlugin {
    private final Context context;
    private final String xmlLocation;
    private final String viewerId;
    private final ILifeCycleManager lifeCycleManager;
    private final IProductLogger logger;
    private final Map<String, String> data = new HashMap<>();
    private int sessions;
    private IMediaPlayer mediaPlayer;
    private IDisposable subscription;
    private PlayerInfo lastStatus;

    public MediaAnalyticsPlugin(Context context, String xmlLocation, String viewerId,
            ILifeCycleManager lifeCycleManager, IProductLogger logger) {
        this.context = context;
        this.xmlLocation = xmlLocation;
        this.viewerId = viewerId;
        this.lifeCycleManager = lifeCycleManager;
        this.logger = logger;
    }

    public void setData(String name, String value) {
        data.put(name, value);
    }

    public void initSession() {
        sessions++;
    }

    public void setMediaPlayer(IMediaPlayer player) {
        mediaPlayer = player;
        subscription = player.getStatusSubject().subscribe(new Observer<PlayerInfo>() {
            @Override
            public void onNext(PlayerInfo info) {
                lastStatus = info;
            }
        });
    }

    public void clearSubscription() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }
}
