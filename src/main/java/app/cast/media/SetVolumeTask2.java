/*
 * Cast task that holds a VolumeData. Its execute sends that object with this task's request id to
 * setStreamVolume on the owner's channel, and it passes false to the base constructor.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import model.VolumeData;

public final class SetVolumeTask2 extends CastTask {
    public final RemoteMediaClient owner;
    public final VolumeData volume;

    public SetVolumeTask2(RemoteMediaClient remoteMediaClient, VolumeData volumeData) {
        super(remoteMediaClient, false);
        owner = remoteMediaClient;
        volume = volumeData;
    }

    @Override
    public final void execute() throws zzao {
        RemoteMediaClient.getChannel(owner).setStreamVolume(requestId(), volume);
    }
}
