/*
 * Cast task whose execute sends resume over the owner's channel with this task's request id.
 */
package app.cast.media;

public final class ResumeTask extends CastTask {
    public final RemoteMediaClient session;

    public ResumeTask(RemoteMediaClient remoteMediaClient) {
        super(remoteMediaClient, false);
        session = remoteMediaClient;
    }

    @Override
    public final void execute() {
        RemoteMediaClient.getChannel(session).resume(requestId());
    }
}
