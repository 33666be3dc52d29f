/*
 * Callback that receives the response to an asynchronous request, plus any optional arguments.
 */
package com.evnono.clearvrcorewrapper;

public interface AsyncRequestResponseInterface {
    void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... optionalArguments);
}
