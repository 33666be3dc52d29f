/*
 * Carries one asynchronous request through the wrapper and posts itself to an Android Handler, at
 * most once, as the reply to the caller. Callers fill in the outcome through the update overloads,
 * which either edit the held ClearVRMessage in place or swap it for another. They then call send,
 * which packs the request and the current message into a ClearVRAsyncRequestResponse and queues
 * this object as the message payload. The updateAndSend overloads chain those two steps. A shared
 * PoisonPill instance, recognised by getIsPoisonPill, marks a special action with request id 2 and
 * no payload.
 */
package com.evnono.clearvrcorewrapper;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRCoreErrorCodes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;

public class AsyncAction {

    final private Handler messageHandler;
    public AsyncRequestResponseInterface asyncRequestResponseInterface;
    public ClearVRAsyncRequest clearVRAsyncRequest;
    public ClearVRAsyncRequestResponse clearVRAsyncRequestResponse;
    public ClearVRMessage clearVRMessage = new ClearVRMessage();
    public Object payload;
    public Object[] optionalCallbackObjects;
    /**
     * getIsPoisonPill matches on id, type and payload identity, so any action built with id 2,
     * type Unknown and a null payload counts as the pill, not just this instance.
     */
    public static AsyncAction PoisonPill = new AsyncAction(
            new ClearVRAsyncRequest(2, ClearVRAsyncRequestTypes.Unknown),
            null,
            null,
            null);

    private boolean isSent = false;
    /**
     * Obtained once per action from the shared Message pool and reused by send, which together
     * with isSent lets each action be queued at most once.
     */
    private final Message handlerMessage = Message.obtain();

    public AsyncAction(
            @Nullable ClearVRAsyncRequest clearVRAsyncRequest,
            @Nullable Object payload,
            @Nullable Handler messageHandler,
            @Nullable AsyncRequestResponseInterface asyncRequestResponseInterface,
            @Nullable Object... optionalCallbackObjects) {

        if (clearVRAsyncRequest == null) {
            // A missing request becomes id 1 with type Unknown, so later code can read requestId
            // and requestType without a null check.
            this.clearVRAsyncRequest = new ClearVRAsyncRequest(1, ClearVRAsyncRequestTypes.Unknown);
        } else {
            this.clearVRAsyncRequest = clearVRAsyncRequest;
        }
        this.payload = payload;
        this.asyncRequestResponseInterface = asyncRequestResponseInterface;
        this.optionalCallbackObjects = optionalCallbackObjects;
        this.messageHandler = messageHandler;
    }

    public static boolean getIsPoisonPill(AsyncAction asyncAction) {
        return (
                asyncAction.clearVRAsyncRequest.requestId == PoisonPill.clearVRAsyncRequest.requestId
                        && asyncAction.clearVRAsyncRequest.requestType == PoisonPill.clearVRAsyncRequest.requestType
                        && asyncAction.payload == PoisonPill.payload
        );
    }

    public void send() {
        // The response is rebuilt on every call, so it reflects the message held at the latest
        // send even when nothing is queued.
        clearVRAsyncRequestResponse = new ClearVRAsyncRequestResponse(clearVRAsyncRequest, clearVRMessage);
        // Send the response back to the caller on the so-called callback handler
        if (!isSent) {
            handlerMessage.obj = this;
        }
        // Before queuing the presumably final action we need to make sure the action has not previously been queued / sent. This to remove the possibility that the engine queues the same action multiple times
        if (clearVRAsyncRequest != null) {
            // Requests with id 3 are never queued
            if (clearVRAsyncRequest.requestId != 3) {
                if (!isSent) {
                    messageHandler.sendMessage(handlerMessage);
                }
            }
        } else {
            if (!isSent) {
                messageHandler.sendMessage(handlerMessage);
            }
        }

        // Set even when nothing was queued, so an action whose request id is 3 is never posted,
        // and repeated calls after the first only refresh the response.
        isSent = true;
    }

    @NonNull
    @Override
    public String toString() {
        return String.format("Request: %s", clearVRAsyncRequest.toString());
    }

    public void update(ClearVRMessageTypes errorType, ClearVRMessageCodes clearVRMessageCodes, @Nullable final String errorMessage, boolean sendMultipleTimes) {
        clearVRMessage.update(errorType, clearVRMessageCodes, errorMessage, sendMultipleTimes);
    }

    public void update(ClearVRMessage clearVRMessage) {
        // Replaces the reference, so the two in-place overloads afterwards modify the supplied
        // object rather than the one created with this action.
        this.clearVRMessage = clearVRMessage;
    }

    public void update(ClearVRMessageTypes clearVRMessageType, ClearVRCoreErrorCodes clearVRCoreCodes, @Nullable String errorMessage, boolean sendMultipleTimes) {
        clearVRMessage.update(clearVRMessageType, clearVRCoreCodes, errorMessage, sendMultipleTimes);
    }

    /**
     * Defaults the message type to NotSpecified; for example updateAndSend(code, null, false)
     * records the code with no text and then queues the action.
     */
    public void updateAndSend(ClearVRMessageCodes clearVRMessageCode, @Nullable String errorMessage, boolean sendMultipleTimes) {
        updateAndSend(
                ClearVRMessageTypes.NotSpecified,
                clearVRMessageCode,
                errorMessage,
                sendMultipleTimes
        );
    }

    public void updateAndSend(ClearVRMessageTypes errorType, ClearVRMessageCodes clearVRMessageCodes, @Nullable final String errorMessage, boolean sendMultipleTimes) {
        update(errorType, clearVRMessageCodes, errorMessage, sendMultipleTimes);
        send();
    }

    public void updateAndSend(ClearVRMessage clearVRMessage) {
        update(clearVRMessage);
        send();
    }

    public void updateAndSend(ClearVRMessageTypes clearVRMessageType, ClearVRCoreErrorCodes clearVRCoreCodes, @Nullable String errorMessage, boolean sendMultipleTimes) {
        update(clearVRMessageType, clearVRCoreCodes, errorMessage, sendMultipleTimes);
        send();
    }
}
