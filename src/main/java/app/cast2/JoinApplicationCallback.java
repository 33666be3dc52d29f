/*
 * A completion listener for the join-application task. When the task finishes, it passes the
 * owner's session, the label "joinApplication" and the task to CastSession.handleTaskResult.
 */
package app.cast2;

import app.tasks.CompleteListener;
import app.tasks.Task;

public final class JoinApplicationCallback implements CompleteListener {
    public final SessionManagerCallbacks owner;

    public JoinApplicationCallback(SessionManagerCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        CastSession.handleTaskResult(this.owner.session, "joinApplication", task);
    }
}
