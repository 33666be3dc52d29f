/*
 * A completion listener for the launch-application task. When the task finishes, it passes the
 * owner's session, the label "launchApplication" and the task to CastSession.handleTaskResult.
 */
package app.cast2;

import app.tasks.CompleteListener;
import app.tasks.Task;

public final class LaunchApplicationCallback implements CompleteListener {
    public final SessionManagerCallbacks owner;

    public LaunchApplicationCallback(SessionManagerCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        CastSession.handleTaskResult(this.owner.session, "launchApplication", task);
    }
}
