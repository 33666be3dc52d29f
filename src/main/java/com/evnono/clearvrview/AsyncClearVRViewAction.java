package com.evnono.clearvrview;

import android.os.Handler;
import android.os.Message;

import com.evnono.clearvrcorewrapper.ClearVRAsyncRequest;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrplayer.ClearVREvent;
import com.evnono.clearvrplayer.ClearVREventTypes;

/**
 * An action that is queued on a messageHandler. Once it is dequeued, the resulting ClearVREvent is
 * delivered to the associated ClearVRViewResponseInterface (or an external listener if none was supplied).
 */
public class AsyncClearVRViewAction {

    /**
     * Obtained once in the constructor, so one action can put at most one message on the handler.
     */
    private final Message handlerMessage;                           // the message to be sent via the messageHandler
    private final Handler messageHandler;                   // the Handler instance to be used to send the message
    public final ClearVRAsyncRequest clearVRAsyncRequest;
    public final ClearVRViewResponseInterface clearVRViewResponseInterface;
    public ClearVREvent clearVREvent;                       // holds the object that will be passed to an external listener
    private Object[] optionalArguments;               // holds the optional arguments (can be null)
    private boolean isSent = false;

    /**
     * Fully usable constructor
     * @param clearVRAsyncRequest extra meta data about the request that was send, can be null
     * @param messageHandler the message handler
     * @param clearVRViewResponseInterface the response interface to send the callback to
     * @param optionalArguments optional arguments to process
     */
    public AsyncClearVRViewAction(
            ClearVRAsyncRequest clearVRAsyncRequest,
            Handler messageHandler,
            ClearVRViewResponseInterface clearVRViewResponseInterface,
            Object... optionalArguments) {
        handlerMessage = Message.obtain();
        this.clearVRAsyncRequest = clearVRAsyncRequest;
        this.messageHandler = messageHandler;
        this.clearVRViewResponseInterface = clearVRViewResponseInterface;
        this.optionalArguments = optionalArguments;
    }

    /**
     * Dispatches this action at most once; isSent is set even when nothing was sent, so later
     * updateAndSend calls only replace clearVREvent.
     */
    private void send()  {
        // The receiving handler reads clearVREvent back through msg.obj.
        handlerMessage.obj = this;
        if(clearVRAsyncRequest != null) {
            // Requests with id 3 are never dispatched through the handler
            if(clearVRAsyncRequest.requestId != 3 && !isSent)
                messageHandler.sendMessage(handlerMessage);
        } else {
            // Without a request there is no id filter; only the first call sends.
            if (!isSent)
                messageHandler.sendMessage(handlerMessage);
        }
        isSent = true;
    }

    /**
     * Builds the event from this action's stored optionalArguments, then sends it once.
     */
    public void updateAndSend(ClearVREventTypes events, ClearVRMessage defaultMessage) {
        clearVREvent = new ClearVREvent(events, defaultMessage, this.optionalArguments);
        send();
    }

    public void updateAndSendGenericOKMessage() {
        clearVREvent = new ClearVREvent(
                ClearVREventTypes.GenericMessage,
                ClearVRMessage.getGenericOKMessage(),
                this.optionalArguments);
        send();
    }

    /**
     * Sends the given event as it is, without adding the stored optionalArguments.
     */
    public void updateAndSend(ClearVREvent clearVREvent) {
        this.clearVREvent = clearVREvent;
        send();
    }

}
