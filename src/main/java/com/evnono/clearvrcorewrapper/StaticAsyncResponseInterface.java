/*
 * Callback that receives only the message of an asynchronous response.
 */
package com.evnono.clearvrcorewrapper;

public interface StaticAsyncResponseInterface {
    void cbResponse(ClearVRMessage clearVRMessage);
}
