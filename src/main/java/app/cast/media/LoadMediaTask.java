/*
 * Cast task that holds a JSON payload. Its execute calls load on the owner's channel with this
 * task's request id and that payload, and it passes false to the base constructor.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class LoadMediaTask extends CastTask {
    public final RemoteMediaClient owner;
    public final JSONObject mediaData;

    public LoadMediaTask(RemoteMediaClient remoteMediaClient, JSONObject mediaData) {
        super(remoteMediaClient, false);
        owner = remoteMediaClient;
        this.mediaData = mediaData;
    }

    @Override
    public final void execute() throws zzao {
        RemoteMediaClient.getChannel(owner).load(requestId(), mediaData);
    }
}
