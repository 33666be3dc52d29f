/*
 * Pairs a request type with a numeric id for asynchronous calls. Ids are drawn at random and
 * recorded in a static list so none repeats until resetRequestsIds clears the list. The static
 * list and generator are shared by all callers without synchronization.
 */
package com.evnono.clearvrcorewrapper;

import android.util.Log;

import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;

import java.util.ArrayList;
import java.util.Random;

public class ClearVRAsyncRequest {

    private static ArrayList<Integer> uniqueRequestIdsInUse = new ArrayList<>(100);
    private static Random uniqueRequestIdsGenerator = new java.util.Random();
    public final int requestId;
    public final ClearVRAsyncRequestTypes requestType;

    static public int getRequestId() {
        // Picks a random id of at least 1000 that is not yet in use.
        int requestId  = uniqueRequestIdsGenerator.nextInt(Integer.MAX_VALUE - 1000);
        do {
            requestId += 1000;
        } while (uniqueRequestIdsInUse.contains(requestId) && (requestId = uniqueRequestIdsGenerator.nextInt(Integer.MAX_VALUE - 1000)) != -1);
        uniqueRequestIdsInUse.add(requestId);
        return requestId;
    }

    /**
     * After clearing, any id can be handed out again, including ids of requests still pending.
     */
    static public void resetRequestsIds() {
        uniqueRequestIdsInUse.clear();
    }

    public ClearVRAsyncRequest(int requestId, ClearVRAsyncRequestTypes requestType) {
        this.requestId = requestId;
        this.requestType = requestType;
    }

    public ClearVRAsyncRequest(ClearVRAsyncRequestTypes requestType) {
        this.requestId = getRequestId();
        this.requestType = requestType;
    }

    public void log(final String TAG) {
        // Logs at error level even though it reports a normal scheduling event.
        Log.e(TAG, String.format("[ClearVR] Request scheduled. Id: %d, type: %d", this.requestId, this.requestType.getValue()));
    }

    @Override
    public String toString() {
        return String.format("Request ID: %d, request type: %s", this.requestId, this.requestType);
    }
}
