package app.http;

import observer.Observer;

public interface Interceptor {
   /**
    * Returns whether this interceptor applies to the request.
    */
   boolean canHandle(Request request);

   boolean handle(Request request, Observer<Response> observer);
}
