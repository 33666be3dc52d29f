package app.cast;

import android.widget.TextView;
import controls.CastPosition;
import controls.ControlBase;
import app.cast2.CastSession;
import framework.CastStrings;
import app.cast.media.RemoteMediaClient;

public final class CastPositionTextUpdater extends ControlBase implements RemoteMediaClient.ProgressListener {
    public final CastPosition castPosition;
    public final TextView textView;

    public CastPositionTextUpdater(TextView textView, CastPosition castPosition) {
        this.textView = textView;
        this.castPosition = castPosition;
        textView.setText(textView.getContext().getString(CastStrings.NO_POSITION));
    }

    @Override
    public final void onSessionConnected(CastSession session) {
        super.onSessionConnected(session);
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.addProgressListener(this, 1000L);
        }
        updateText();
    }

    @Override
    public final void onSessionEnded() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.removeProgressListener(this);
        }
        super.onSessionEnded();
        updateText();
    }

    @Override
    public final void onStatusUpdated() {
        updateText();
    }

    @Override
    public final void onProgressUpdated(long progressMs, long durationMs) {
        updateText();
    }

    public final void updateText() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
            TextView textView = this.textView;
            textView.setText(textView.getContext().getString(CastStrings.NO_POSITION));
        } else if (remoteMediaClient.isLiveStream() && this.castPosition.getMediaInfo() == null) {
            this.textView.setVisibility(8);
        } else {
            this.textView.setVisibility(0);
            this.textView.setText(this.castPosition.formatTime(this.castPosition.getElapsed() + this.castPosition.getCurrentMediaPositionInternal()));
        }
    }
}
