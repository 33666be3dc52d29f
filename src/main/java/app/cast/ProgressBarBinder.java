package app.cast;

import android.widget.ProgressBar;

import controls.ControlBase;
import media.MediaClient;
import session.RemoteSession;

/** Keeps a progress bar in sync with the playback position of the media client. */
public final class ProgressBarBinder extends ControlBase implements MediaClient.ProgressListener {
    public final ProgressBar progressBar;
    public final long interval;

    /**
     * Creates a new progress bar binder.
     *
     * @param progressBar The progress bar to bind.
     * @param interval    The interval passed when registering for progress updates.
     */
    public ProgressBarBinder(ProgressBar progressBar, long interval) {
        this.progressBar = progressBar;
        this.interval = interval;
        progressBar.setMax(1);
        progressBar.setProgress(0);
    }

    @Override
    public final void onMediaStatusUpdated() {
        updateProgress();
    }

    @Override
    public final void onSessionConnected(RemoteSession castSession) {
        super.onSessionConnected(castSession);
        MediaClient remoteMediaClient = getClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.addProgressListener(this, interval);
        }
        updateProgress();
    }

    @Override
    public final void onSessionEnded() {
        MediaClient remoteMediaClient = getClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.removeProgressListener(this);
        }
        super.onSessionEnded();
        updateProgress();
    }

    public final void updateProgress() {
        MediaClient remoteMediaClient = getClient();
        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession() && !remoteMediaClient.isProgressSuspended()) {
            progressBar.setMax((int) remoteMediaClient.getDuration());
            progressBar.setProgress((int) remoteMediaClient.getPosition());
        } else {
            progressBar.setMax(1);
            progressBar.setProgress(0);
        }
    }

    @Override
    public final void onProgressUpdated(long progress, long duration) {
        updateProgress();
    }
}
