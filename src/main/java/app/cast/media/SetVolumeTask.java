/*
 * Cast task that holds a long array. Its execute passes the stored array, with this task's request
 * id, to setVolumes on the owner's channel.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

public final class SetVolumeTask extends CastTask {
    public final RemoteMediaClient owner;
    public final long[] volumes;

    public SetVolumeTask(RemoteMediaClient remoteMediaClient, long[] volumes) {
        super(remoteMediaClient, false);
        owner = remoteMediaClient;
        this.volumes = volumes;
    }

    @Override
    public final void execute() throws zzao {
        RemoteMediaClient.getChannel(owner).setVolumes(requestId(), volumes);
    }
}
