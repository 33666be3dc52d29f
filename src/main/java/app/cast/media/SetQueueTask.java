/*
 * Cast task that holds queue JSON. Its execute passes that JSON and this task's request id to
 * setQueueData on the owner's channel, which may throw zzao.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class SetQueueTask extends CastTask {
    public final RemoteMediaClient owner;
    public final JSONObject queueData;

    public SetQueueTask(RemoteMediaClient remoteMediaClient, JSONObject queueData) {
        super(remoteMediaClient, false);
        owner = remoteMediaClient;
        this.queueData = queueData;
    }

    @Override
    public final void execute() throws zzao {
        RemoteMediaClient.getChannel(owner).setQueueData(requestId(), queueData);
    }
}
