/*
 * Cast task whose execute asks the owner's channel to connect under this task's request id, and it
 * passes true to the base constructor.
 */
package app.cast.media;

import com.google.android.gms.cast.internal.zzao;

public final class ConnectTask extends CastTask {
    public final RemoteMediaClient session;

    public ConnectTask(RemoteMediaClient remoteMediaClient, boolean flag) {
        super(remoteMediaClient, true);
        session = remoteMediaClient;
    }

    @Override
    public final void execute() throws zzao {
        RemoteMediaClient.getChannel(session).connect(requestId());
    }
}
