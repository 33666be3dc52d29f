/*
 * Cast task whose execute sends stop over the owner's channel with this task's request id, and it
 * may throw zzao.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

public final class StopTask extends CastTask {
    public final RemoteMediaClient session;

    public StopTask(RemoteMediaClient remoteMediaClient) {
        super(remoteMediaClient, false);
        session = remoteMediaClient;
    }

    @Override
    public final void execute() throws zzao {
        RemoteMediaClient.getChannel(session).stop(requestId());
    }
}
