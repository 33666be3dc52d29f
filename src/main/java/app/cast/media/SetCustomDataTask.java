/*
 * Cast task that sends only custom JSON through setCustomData on the owner's channel, with fixed
 * values in every other argument.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class SetCustomDataTask extends CastTask {
    public final RemoteMediaClient owner;
    public final JSONObject customData;

    public SetCustomDataTask(RemoteMediaClient remoteMediaClient, JSONObject customData) {
        super(remoteMediaClient, false);
        owner = remoteMediaClient;
        this.customData = customData;
    }

    @Override
    public final void execute() throws zzao {
        // This call differs from the one in SetCustomDataTask2 only in the fifth argument, which
        // is -1 here and 1 there.
        RemoteMediaClient.getChannel(owner).setCustomData(requestId(), 0, -1L, null, -1, null, null, customData);
    }
}
