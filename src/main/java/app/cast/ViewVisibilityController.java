package app.cast;

import android.view.View;
import app.cast.media.RemoteMediaClient;
import app.cast.ui.ControlBase;
import app.cast2.CastSession;

public final class ViewVisibilityController extends ControlBase {
    public final View view;

    public ViewVisibilityController(View view) {
        this.view = view;
    }

    @Override
    public final void onMediaStatusUpdated() {
        updateVisibility();
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
        this.view.setVisibility(0);
    }

    @Override
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        updateVisibility();
    }

    @Override
    public final void onSessionEnded() {
        this.view.setVisibility(8);
        super.onSessionEnded();
    }

    // Hidden only while a media session is active and no ad is playing.
    public final void updateVisibility() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession() || remoteMediaClient.isPlayingAd()) {
            this.view.setVisibility(0);
        } else {
            this.view.setVisibility(8);
        }
    }
}
