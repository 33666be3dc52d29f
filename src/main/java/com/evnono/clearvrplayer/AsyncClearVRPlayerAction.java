package com.evnono.clearvrplayer;

import android.os.Handler;
import android.os.Message;

import com.evnono.clearvrcorewrapper.ClearVRAsyncRequest;
import com.evnono.clearvrcorewrapper.ClearVRMessage;

/**
 * Keeps track of ClearVR player actions: ClearVRAsyncRequest from the player as well as ClearVREvent from the core are packaged in here before enqueuing them into a worker message queue. This is a package-private class.
 */
class AsyncClearVRPlayerAction {
    public final ClearVRAsyncRequest clearVRAsyncRequest;
    public ClearVREvent clearVREvent;
    public final ClearVRPlayerResponseInterface clearVRPlayerResponseInterface;
    /**
     * One Message is obtained per action and reused, so isSent is what keeps it from being posted
     * a second time.
     */
    private final Message handlerMessage = Message.obtain();
    private final Handler messageHandler;
    private boolean isSent = false;
    private Object[] optionalArguments;

    public AsyncClearVRPlayerAction(ClearVRAsyncRequest clearVRAsyncRequest, Handler messageHandler, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... optionalArguments) {
        this.clearVRAsyncRequest = clearVRAsyncRequest;
        this.messageHandler = messageHandler;
        this.clearVRPlayerResponseInterface = clearVRPlayerResponseInterface;
        this.optionalArguments = optionalArguments;
    }

    /**
     * Posts this action to the message handler once. Requests with id 3 are never posted.
     */
    private void send() {
        // Arguments already carried by the event take priority; this action's own arguments are
        // used only when the event has none.
        if (this.clearVREvent.optionalArguments == null) {
            this.clearVREvent.optionalArguments = optionalArguments;
        }
        handlerMessage.obj = this;
        if (clearVRAsyncRequest != null) {
            if (clearVRAsyncRequest.requestId != 3 && !this.isSent) {
                messageHandler.sendMessage(handlerMessage);
            }
        } else {
            if (!this.isSent) {
                messageHandler.sendMessage(handlerMessage);
            }
        }
        // Set even when nothing was posted (request id 3), so later updates on this action never
        // post either.
        this.isSent = true;
    }

    @Override
    public String toString() {
        return String.format("ClearVRAsyncRequest: %s, ClearVREvent: %s", this.clearVRAsyncRequest, this.clearVREvent);
    }

    /**
     * Replaces any earlier event; once the action has been sent, only the stored event changes.
     */
    public void updateAndSend(ClearVREventTypes eventType, ClearVRMessage message) {
        this.clearVREvent = new ClearVREvent(eventType, message, this.optionalArguments);
        send();
    }

    public void updateAndSendGenericOKMessage() {
        this.clearVREvent = new ClearVREvent(ClearVREventTypes.GenericMessage, ClearVRMessage.getGenericOKMessage(), this.optionalArguments);
        send();
    }

    public void updateAndSend(ClearVREvent clearVREvent) {
        this.clearVREvent = clearVREvent;
        send();
    }
}
