/*
 * Cast task that passes custom JSON to setCustomData on the owner's channel under this task's
 * request id, with fixed values in the other arguments.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class SetCustomDataTask2 extends CastTask {
    public final RemoteMediaClient owner;
    public final JSONObject customData;

    public SetCustomDataTask2(RemoteMediaClient remoteMediaClient, JSONObject customData) {
        super(remoteMediaClient, false);
        owner = remoteMediaClient;
        this.customData = customData;
    }

    @Override
    public final void execute() throws zzao {
        // The fifth argument is 1 here, against -1 in SetCustomDataTask.
        RemoteMediaClient.getChannel(owner).setCustomData(requestId(), 0, -1L, null, 1, null, null, customData);
    }
}
