/*
 * Cast task that holds seek JSON. Its execute calls seek on the owner's channel with this task's
 * request id and that JSON.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class SeekTask extends CastTask {
    public final RemoteMediaClient owner;
    public final JSONObject seekData;

    public SeekTask(RemoteMediaClient remoteMediaClient, JSONObject seekData) {
        super(remoteMediaClient, false);
        owner = remoteMediaClient;
        this.seekData = seekData;
    }

    @Override
    public final void execute() throws zzao {
        RemoteMediaClient.getChannel(owner).seek(requestId(), seekData);
    }
}
