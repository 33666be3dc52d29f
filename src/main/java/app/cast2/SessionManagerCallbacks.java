/*
 * Receives session manager requests for one CastSession and turns join, launch and stop into
 * ApiCall executions on that session's cast client. Each request first checks that the session has
 * a cast client and that the client is connected; if not, the request returns without doing
 * anything. Join and launch attach completion listeners that report the task result through
 * CastSession.handleTaskResult, while stop attaches none. Status notifications go straight to
 * CastSession.handleStatus.
 */
package app.cast2;

import app.api.ApiCall;
import app.api.RemoteOperation;
import app.castapi.CastClient;
import app.castapi.CastClientImpl;
import app.castapi.CastMediaOptions;
import app.castapi.JoinApplicationCall;
import app.castinternal.CastServiceClient;
import app.tasks.TaskSource;

public final class SessionManagerCallbacks extends SessionCallbacksStub {
    public final CastSession session;

    public SessionManagerCallbacks(CastSession session, ConstructorToken token) {
        super();
        this.session = session;
    }

    @Override
    public final void joinApplication(String applicationId, String sessionId) {
        CastSession castSession;
        // getCastClient is called again each time it is needed instead of once into a local. The
        // null check, the isConnected check and the later cast each fetch the client anew.
        if (CastSession.getCastClient(castSession = this.session) != null && CastSession.getCastClient(castSession).isConnected()) {
            CastClientImpl client = (CastClientImpl) CastSession.getCastClient(this.session);
            ApiCall.Builder builder = ApiCall.builder();
            // JoinApplicationCall carries the application id, the session id and a null final
            // argument. The call is tagged with method key 8407, and the returned task reports to
            // JoinApplicationCallback.
            client.execute(builder.run(new JoinApplicationCall(client, applicationId, sessionId, null)).setMethodKey(8407).build()).addCompleteListener(new JoinApplicationCallback(this));
        }

    }

    @Override
    public final void stopApplication(String sessionId) {
        CastSession castSession;
        if (CastSession.getCastClient(castSession = this.session) != null && CastSession.getCastClient(castSession).isConnected()) {
            CastClient client = CastSession.getCastClient(this.session);
            ApiCall.Builder builder = ApiCall.builder();
            CastClientImpl clientImpl = (CastClientImpl) client;
            // The lambda captures sessionId and calls clientImpl.stopApplication with the service
            // client and task source supplied when the call runs. The call is tagged with method
            // key 8409, and its task has no completion listener.
            clientImpl.execute(builder.run((RemoteOperation<CastServiceClient, TaskSource>) (serviceClient, taskSource) -> clientImpl.stopApplication(sessionId, serviceClient, taskSource)).setMethodKey(8409).build());
        }

    }

    @Override
    public final void launchApplication(String applicationId, CastMediaOptions options) {
        CastSession castSession;
        if (CastSession.getCastClient(castSession = this.session) != null && CastSession.getCastClient(castSession).isConnected()) {
            CastClientImpl client = (CastClientImpl) CastSession.getCastClient(this.session);
            ApiCall.Builder builder = ApiCall.builder();
            // The lambda captures applicationId and options and runs client.launchApplication when
            // the call executes. The call is tagged with method key 8406, and its task reports to
            // LaunchApplicationCallback.
            client.execute(builder.run((RemoteOperation<CastServiceClient, TaskSource>) (serviceClient, taskSource) -> client.launchApplication(applicationId, options, serviceClient, taskSource)).setMethodKey(8406).build()).addCompleteListener(new LaunchApplicationCallback(this));
        }

    }

    @Override
    public final void notifyStatus(int status) {
        // The status is forwarded unchanged, whether or not a cast client is connected.
        CastSession.handleStatus(this.session, status);
    }
}
