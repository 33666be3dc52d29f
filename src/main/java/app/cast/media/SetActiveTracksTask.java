/*
 * Cast task that holds track ids. Its execute sends them with this task's request id to
 * setActiveTracks on the owner's channel, and it passes true to the base constructor.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

public final class SetActiveTracksTask extends CastTask {
    public final RemoteMediaClient owner;
    public final int[] trackIds;

    public SetActiveTracksTask(RemoteMediaClient remoteMediaClient, boolean flag, int[] trackIds) {
        super(remoteMediaClient, true);
        owner = remoteMediaClient;
        this.trackIds = trackIds;
    }

    @Override
    public final void execute() throws zzao {
        RemoteMediaClient.getChannel(owner).setActiveTracks(requestId(), trackIds);
    }
}
