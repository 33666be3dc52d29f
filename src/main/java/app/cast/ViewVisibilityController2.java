package app.cast;

import android.view.View;

import app.cast.media.MediaClient;
import app.cast.ui.ControlBase;
import app.cast2.CastDeviceSession;

public final class ViewVisibilityController2 extends ControlBase {
    public final View view;
    public final int visibility;

    public ViewVisibilityController2(View view2, int visibility2) {
        this.view = view2;
        this.visibility = visibility2;
    }

    @Override
    public final void onSessionConnected(CastDeviceSession session) {
        super.onSessionConnected(session);
        updateVisibility();
    }

    @Override
    public final void onSessionEnded() {
        this.view.setVisibility(this.visibility);
        super.onSessionEnded();
    }

    @Override
    public final void onMediaStatusUpdated() {
        updateVisibility();
    }

    public final void updateVisibility() {
        MediaClient mediaClient = getMediaClient();
        if (mediaClient == null || !mediaClient.hasMediaSession()) {
            this.view.setVisibility(this.visibility);
        } else {
            this.view.setVisibility(0);
        }
    }
}
