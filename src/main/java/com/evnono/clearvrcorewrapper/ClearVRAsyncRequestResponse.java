/*
 * Holds an asynchronous request's type, its id and the message it completed with, all in final
 * fields. It can be built from the three parts, or from a request whose type and id it copies.
 */
package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;

/**
 * The answer to a {@link ClearVRAsyncRequest}: the request's type and id with the message the
 * request completed with.
 */
public class ClearVRAsyncRequestResponse {
    public final ClearVRAsyncRequestTypes requestType;
    public final int requestId;
    public final ClearVRMessage clearVRMessage;

    public ClearVRAsyncRequestResponse(ClearVRAsyncRequestTypes requestType, int requestId, ClearVRMessage clearVRMessage) {
        this.requestType = requestType;
        this.requestId = requestId;
        this.clearVRMessage = clearVRMessage;
    }

    public ClearVRAsyncRequestResponse(ClearVRAsyncRequest clearVRAsyncRequest, ClearVRMessage clearVRMessage) {
        this(clearVRAsyncRequest.requestType, clearVRAsyncRequest.requestId, clearVRMessage);
    }

    @Override
    public String toString() {
        // For example, id 7 gives "Request ID: 7, request type: …, message: …", where the type and
        // message are shown through their own toString.
        return String.format("Request ID: %d, request type: %s, message: %s", this.requestId, this.requestType, this.clearVRMessage);
    }
}
