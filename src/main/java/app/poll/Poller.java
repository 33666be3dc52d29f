/*
 * Fetches a URL on a single background thread, either at once or after a delay, and hands each
 * Response to subscribed observers through a Notifier. When no Interceptor was given, requests go
 * through ConnectionManager.fetch; otherwise they go through the Interceptor's handle method. At
 * most one delayed poll is pending at a time: pollFuture records it and is cleared when that poll
 * starts. Shutdown must be the last call, since it nulls the scheduler that pollNow and
 * schedulePoll rely on.
 */
package app.poll;

import java.net.HttpURLConnection;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.event.Notifier;
import app.event.Observable;
import app.event.Observer;
import app.event.Result;
import app.http.ConnectionManager;
import app.http.Interceptor;
import app.http.Request;
import app.http.Response;
import app.util.Log2;
import ads.session.LogTags;

public class Poller implements Observable<Response> {
  private final String url;
  private final Notifier<Response> listeners = new Notifier<Response>();
  private final Interceptor connection;
  private Future<?> connectFuture;
  private Future<?> pollFuture;
  /**
   * A single-thread executor runs polls one at a time, in the order they were submitted.
   */
  private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

  public Poller(final String url) {
    this.url = url;
    this.connection = null;
  }

  /**
   * Instantiate a poller that makes its requests through the given Interceptor
   * @param url URL to poll
   * @param connection Interceptor object
   */
  public Poller(final String url, final Interceptor connection) {
    this.url = url;
    this.connection = connection;
  }

  @Override public void subscribe(final Observer<Response> observer) {
    listeners.subscribe(observer);
  }

  @Override public void unsubscribe(final Observer<Response> observer) {
    listeners.unsubscribe(observer);
  }

  /**
   * Cancels all pending connections and polls
   */
  public synchronized void cancelPending() {
    if (connectFuture != null) {
      // Passing false only stops tasks that have not started yet; a poll already running finishes
      // and still publishes its result.
      connectFuture.cancel(false);
      connectFuture = null;
    }
    if (pollFuture != null) {
      pollFuture.cancel(false);
      pollFuture = null;
    }
  }

  /**
   * Schedules a poll to run immediately
   */
  public synchronized void pollNow() {
    // The returned Future is not kept, so cancelPending cannot stop this poll and it does not
    // block schedulePoll.
    scheduler.execute(new PollTask(false));
  }

  /**
   * Schedule a poll to run after desired millis
   * @param ms Millis to delay
   */
  public synchronized void schedulePoll(final int ms) {
    // Later requests are dropped rather than rescheduled: schedulePoll(5000) followed by
    // schedulePoll(100) still polls after 5000 ms.
    if (pollFuture != null) {
      Log2.debug(LogTags.getTag(), "Poll already scheduled, request ignored");
      return;
    }
    pollFuture = scheduler.schedule(new PollTask(true), ms, TimeUnit.MILLISECONDS);
  }

  /**
   * Removes all subscribed observers
   */
  public void stopPolling() {
    // Scheduled polls still run after this call, but their results reach no observers.
    listeners.clear();
  }

  public synchronized void shutdown() {
    stopPolling();
    cancelPending();
    // Cancelling first stops queued polls that have not started; shutdown still lets an already
    // running poll complete.
    scheduler.shutdown();
    scheduler = null;
    Log2.log(256, LogTags.getTag(), "Poller shutdown");
  }

  private class PollTask implements Runnable {
    private final boolean delayed;

    PollTask(final boolean delayed) {
      this.delayed = delayed;
    }

    @Override public void run() {
      try {
        Log2.log(4, LogTags.getTag(), "Poll commencing for URL: " + url);
        // Cleared when a delayed poll starts, so schedulePoll can queue the next poll from inside an
        // observer's callback.
        if (delayed) {
          synchronized (Poller.this) {
            pollFuture = null;
          }
        }
        if (connection == null) {
          Request request = new Request(url, LogTags.USER_AGENT, 3);
          ConnectionManager.fetch(request, new Observer<Response>() {
            @Override public void onResult(final Result<Response> result) {
              // Non-200 responses are only logged and are still published, so observers must check
              // the status code themselves.
              if (result.get().getStatusCode() != HttpURLConnection.HTTP_OK) {
                Log2.debug(LogTags.getTag(), "Failed to read location [" + url + "]");
              }
              listeners.publish(result.get());
            }
          });
        } else {
          long startTime = System.currentTimeMillis();
          Log2.log(2048, LogTags.getTag(), "START Protected Connection request for " + url);
          Request request = new Request(url, LogTags.USER_AGENT, 3);
          boolean success = connection.handle(request, new Observer<Response>() {
            @Override public void onResult(Result<Response> result) {
              if (result.get().getStatusCode() != HttpURLConnection.HTTP_OK) {
                Log2.debug(LogTags.getTag(), "Failed to read location [" + url + "]");
              }
              listeners.publish(result.get());
            }
          });
          // A false return only adds a warning; the END line below is logged either way.
          if (!success) {
            long duration = System.currentTimeMillis() - startTime;
            Log2.warn(LogTags.getTag(), "Protected Connection request FAILED for " + url + "(" + duration + "millis)");
          }
          long duration = System.currentTimeMillis() - startTime;
          Log2.log(2048, LogTags.getTag(), "END Protected Connection request for " + url + "(" + duration + "millis)");
        }
      } catch (Throwable ex) {
        // Catching Throwable here keeps failures out of the executor, where a failing task would
        // leave no visible trace; this log line is their only record.
        Log2.error(LogTags.getTag(), "Poll failed", ex);
      }
    }
  }
}
