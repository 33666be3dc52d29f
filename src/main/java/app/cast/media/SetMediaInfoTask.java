/*
 * Cast task that holds a MediaInfo. Its execute hands that object and this task's request id to
 * setMediaInfo on the owner's channel.
 */
package app.cast.media;

import model.MediaInfo;

public final class SetMediaInfoTask extends CastTask {
    public final RemoteMediaClient owner;
    public final MediaInfo mediaInfo;

    public SetMediaInfoTask(RemoteMediaClient remoteMediaClient, MediaInfo mediaInfo) {
        super(remoteMediaClient, false);
        owner = remoteMediaClient;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public final void execute() {
        RemoteMediaClient.getChannel(owner).setMediaInfo(requestId(), mediaInfo);
    }
}
