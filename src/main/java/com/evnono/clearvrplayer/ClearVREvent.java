/*
 * Pairs an event type with a ClearVRMessage and an optional argument array, all held in public
 * mutable fields. The static factories build events for a given type that carry the generic
 * fatal-error, OK or warning message, and a second constructor takes the message out of a
 * ClearVRAsyncRequestResponse. getIsSuccess and toString both read the message field.
 */
package com.evnono.clearvrplayer;

import com.evnono.clearvrcorewrapper.ClearVRAsyncRequestResponse;
import com.evnono.clearvrcorewrapper.ClearVRMessage;

/**
 * ClearVR events are sent from the core to ClearVRPlayer in response to asynchronous requests from the player to the core (e.g. state changed messages or error codes).
 */
public class ClearVREvent {
    public ClearVREventTypes clearVREventType;
    public ClearVRMessage clearVRMessage;
    public Object[] optionalArguments;

    public static ClearVREvent getGenericFatalErrorEvent(ClearVREventTypes clearVREventType, Object... optionalArguments) {
        return new ClearVREvent(clearVREventType, ClearVRMessage.getGenericFatalErrorMessage(), optionalArguments);
    }

    public static ClearVREvent getGenericOKEvent(ClearVREventTypes clearVREventType, Object... optionalArguments) {
        return new ClearVREvent(clearVREventType, ClearVRMessage.getGenericOKMessage(), optionalArguments);
    }

    public static ClearVREvent getGenericWarningEvent(ClearVREventTypes clearVREventType, Object... optionalArguments) {
        return new ClearVREvent(clearVREventType, ClearVRMessage.getGenericWarningMessage(), optionalArguments);
    }

    /**
     * Same as the overload above, except that the warning message carries the caller's text.
     */
    public static ClearVREvent getGenericWarningEvent(ClearVREventTypes clearVREventType, String message, Object... optionalArguments) {
        return new ClearVREvent(clearVREventType, ClearVRMessage.getGenericWarningMessage(message), optionalArguments);
    }

    public String getClearVREventAsPrettyString() {
        return toString();
    }

    public ClearVREventTypes getClearVREventType() {
        return this.clearVREventType;
    }

    public ClearVRMessage getClearVRMessage() {
        return clearVRMessage;
    }

    /**
     * Returns true when the clearVRMessage is set and marked as success. Extracted for convenience.
     *
     * @return Returns true when the clearVRMessage is set and marked as success.
     */
    public boolean getIsSuccess() {
        // This is the null-tolerant way to read the outcome, because an event with no message
        // counts as not successful.
        return this.clearVRMessage != null && this.clearVRMessage.isSuccess;
    }

    public Object[] getOptionalArguments() {
        return optionalArguments;
    }

    @Override
    public String toString() {
        // Needs a non-null clearVRMessage, because its pretty string is formatted into the result,
        // unlike getIsSuccess.
        return String.format("ClearVREventType: %s, message: %s", this.clearVREventType, this.clearVRMessage.getClearVRMessageAsPrettyString());
    }

    /**
     * Stores the varargs array as given, so a call with no trailing arguments leaves an empty
     * array here rather than null.
     */
    public ClearVREvent(ClearVREventTypes clearVREventType, ClearVRMessage clearVRMessage, Object... optionalArguments) {
        this.clearVREventType = clearVREventType;
        this.clearVRMessage = clearVRMessage;
        this.optionalArguments = optionalArguments;
    }

    /**
     * Keeps only the clearVRMessage field of the response, and nothing else from the response is
     * retained.
     */
    public ClearVREvent(ClearVREventTypes clearVREventType, ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... optionalArguments) {
        this.clearVREventType = clearVREventType;
        this.clearVRMessage = clearVRAsyncRequestResponse.clearVRMessage;
        this.optionalArguments = optionalArguments;
    }
}
