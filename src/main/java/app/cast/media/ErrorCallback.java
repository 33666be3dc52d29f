/*
 * Failure listener that reports a failed request to the client's channel as an error for the
 * request id captured at construction.
 */
package app.cast.media;

import com.google.android.gms.common.api.ApiException;

import tasks.OnFailureListener;

public final class ErrorCallback implements OnFailureListener {
    public final ErrorReporter owner;
    public final long requestId;

    public ErrorCallback(ErrorReporter errorReporter, long requestId) {
        owner = errorReporter;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(Exception exception) {
        // The reported int comes from b() when the exception is an ApiException and is 13 for any
        // other exception.
        int i = exception instanceof ApiException ? ((ApiException) exception).b() : 13;
        RemoteMediaClient.getChannel(owner.client).onError(requestId, i);
    }
}
