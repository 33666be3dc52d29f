/*
 * Lets a handler claim a request, then handle it, reporting responses to an observer.
 */
package app.http;

import app.event.Observer;

public interface Interceptor {
   boolean canHandle(Request request);

   boolean handle(Request request, Observer<Response> observer);
}
