/*
 * Polls one URL on a single-thread scheduled executor and hands every HTTP response to the
 * registered listeners through an EventSourceImpl delegate. poll runs a PollTask right away.
 * pollDelayed keeps at most one pending one-shot task in mIrregularFuture. pollRepeated keeps at
 * most one fixed-rate schedule in mRegularFuture. Each task does a GET, either plain through
 * HttpConnection or through the SecureConnection given to the constructor, and notifies listeners
 * whatever the status. shutdown drops listeners, cancels both handles and stops the executor;
 * because mExecutor is then null, any later poll call throws NullPointerException.
 */
package com.velnodex.util.poller;

import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSource;
import com.velnodex.util.event.EventSourceImpl;
import com.velnodex.util.net.HttpConnection;
import com.velnodex.util.net.HttpRequest;
import com.velnodex.util.net.HttpResponse;
import com.velnodex.util.net.SecureConnection;

import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Utility class to provide regular polling of a URL and simple management of
 * URL polling schedule.
 */
public class UrlPoller implements EventSource<HttpResponse> {
    /**
     * Read by every PollTask through the outer instance; fixed for the poller's lifetime.
     */
    private final String mPollUrl;

    /**
     * The listener methods below forward to this registry, and PollTask callbacks publish each
     * payload through it.
     */
    private final EventSourceImpl<HttpResponse> mEventSourceDelegate = new EventSourceImpl<HttpResponse>();

    /**
     * One worker thread, so polls from all three entry points run one after another and never
     * overlap.
     */
    private ScheduledExecutorService mExecutor = Executors
            .newSingleThreadScheduledExecutor();
    /**
     * A non-null value blocks further pollDelayed calls; it is cleared by cancel or by the
     * one-shot task when it starts.
     */
    private Future<?> mIrregularFuture;
    /**
     * A non-null value blocks further pollRepeated calls until cancelPollRepeat or cancelAllPolls
     * clears it.
     */
    private Future<?> mRegularFuture;
    private final SecureConnection mSecureConnection;

    /**
     * Simple polling class that handles a single URL.
     * 
     * @param pollUrl
     *            Url to poll.
     */
    public UrlPoller(String pollUrl) {
        mPollUrl = pollUrl;
        // A null connection makes PollTask take the plain HttpConnection path.
        mSecureConnection = null;
    }

    /**
     * Simple polling class that handles a single URL over a secure connection.
     * 
     * @param pollUrl
     *            Url to poll.
     * @param secureConnection
     *            connection used for the secure requests
     */
    public UrlPoller(String pollUrl, SecureConnection secureConnection) {
        mPollUrl = pollUrl;
        mSecureConnection = secureConnection;
    }

    @Override
    public void addAllListeners(Collection<EventListener<HttpResponse>> listeners) {
        mEventSourceDelegate.addAllListeners(listeners);
    }

    @Override
    public void addListener(EventListener<HttpResponse> listener) {
        mEventSourceDelegate.addListener(listener);
    }

    @Override
    public boolean hasListeners() {
        return mEventSourceDelegate.hasListeners();
    }
    
    /**
     * Cancels all scheduled polls.
     */
    public synchronized void cancelAllPolls() {
        if (mRegularFuture != null) {
            // cancel(false) does not interrupt a poll already running; it only stops runs that
            // have not started.
            mRegularFuture.cancel(false);
            mRegularFuture = null;
        }

        if (mIrregularFuture != null) {
            mIrregularFuture.cancel(false);
            mIrregularFuture = null;
        }
    }

    /**
     * Cancels the repeated poll on this instance.
     */
    public synchronized void cancelPollRepeat() {
        if (mRegularFuture == null) {
            YoLog.w(Constant.getLogTag(), "No repeated poll, request ignored");
            return;
        }

        mRegularFuture.cancel(false);
        mRegularFuture = null;
    }

    /**
     * Returns the registered poll URL.
     * 
     * @return String representation of poll URL
     */
    public String getPollUrl() {
        return mPollUrl;
    }

    /**
     * Initiates the poll on this instance.
     */
    public synchronized void poll() {
        // The returned handle is not kept, so neither cancel method can stop this poll, and
        // repeated calls queue one task each.
        mExecutor.execute(new PollTask());
    }

    /**
     * Oneshot poll a single instance.
     * 
     * @param delayMillis
     *            delay in milliseconds.
     */
    public synchronized void pollDelayed(int delayMillis) {
        if (mIrregularFuture != null) {
            YoLog.w(Constant.getLogTag(), "Poll already scheduled, request ignored");
            return;
        }
        
        PollTask task = new PollTask();
        // The flag makes the task clear mIrregularFuture as it starts, so another delayed poll can
        // be scheduled while this one is still in flight.
        task.mOneShot = true;
        mIrregularFuture = mExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Repeated polls on a single instance.
     * 
     * @param initialDelayMillis
     *            delay to initial poll.
     * @param periodMillis
     *            repeat period.
     */
    public synchronized void pollRepeated(int initialDelayMillis,
            int periodMillis) {
        if (mRegularFuture != null) {
            YoLog.w(Constant.getLogTag(), "Already polling repeatedly, request ignored");
            return;
        }

        // Runs at a fixed rate: with 1000 and 5000 it polls at about 1 s, 6 s, 11 s and so on; on
        // the single thread a slow poll delays the next run rather than overlapping it.
        mRegularFuture = mExecutor.scheduleAtFixedRate(new PollTask(),
                initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void removeAllListeners() {
        mEventSourceDelegate.removeAllListeners();
    }

    @Override
    public void removeListener(EventListener<HttpResponse> listener) {
        mEventSourceDelegate.removeListener(listener);
    }

    /**
     * This instance cannot be used after this method is called.
     */
    public synchronized void shutdown() {
        // Listeners go first, so a response from a poll still in flight reaches no one.
        removeAllListeners();
        cancelAllPolls();
        mExecutor.shutdown();
        mExecutor = null;
        YoLog.d(256, Constant.getLogTag(), "Poller shutdown");
    }

    /**
     * Non-static so each task reads the poller's URL, connection, handles and listener delegate.
     */
    class PollTask implements Runnable {
        /**
         * Set only by pollDelayed; tasks from poll and pollRepeated leave it false.
         */
        private boolean mOneShot;

        private PollTask() {}

        @Override
        public void run() {
            // Catching Throwable matters for pollRepeated: a scheduled executor suppresses all
            // later runs of a periodic task once a run throws.
            try {
                YoLog.d(4, Constant.getLogTag(), "Poll commencing for URL: "
                        + mPollUrl);
                // Cleared only by the one-shot poll itself, so a pending one-shot keeps its handle.
                if (mOneShot) {
                    // Locked on the poller because the scheduling methods read and write this
                    // field from other threads under the same monitor.
                    synchronized (UrlPoller.this) {
                        mIrregularFuture = null;
                    }
                }
                if (mSecureConnection == null) {
                    HttpRequest httpRequest = new HttpRequest(mPollUrl,
                        "Velnodex-Android-SDK");
                HttpConnection.get(httpRequest, new EventListener<HttpResponse>() {
                    @Override
                    public void handle(Event<HttpResponse> event) {
                        // A non-200 status is only logged; the response still goes to listeners,
                        // so they must check the status themselves.
                        if (event.getPayload().getStatus() != HttpURLConnection.HTTP_OK) {
                            YoLog.w(Constant.getLogTag(),
                                    "Failed to read location [" + mPollUrl + "]");
                        }
                        mEventSourceDelegate.notify(event.getPayload());
                    }
                });
                } else {
                    long start = System.currentTimeMillis();
                    YoLog.d(2048, Constant.getLogTag(), "START Protected Connection request for " + mPollUrl);
                    HttpRequest httpRequest = new HttpRequest(mPollUrl, "Velnodex-Android-SDK");
                    // A false return from secureGet is logged with the elapsed time; there is no
                    // retry.
                    if (!mSecureConnection.secureGet(httpRequest, new EventListener<HttpResponse>() {
                        @Override
                        public void handle(Event<HttpResponse> event) {
                            if (event.getPayload().getStatus() != HttpURLConnection.HTTP_OK) {
                                YoLog.w(Constant.getLogTag(), "Failed to read location [" + mPollUrl + "]");
                            }
                            mEventSourceDelegate.notify(event.getPayload());
                        }
                    })) {
                        long elapsed = System.currentTimeMillis() - start;
                        YoLog.e(Constant.getLogTag(), "Protected Connection request FAILED for " + mPollUrl
                                + "(" + elapsed + "millis)");
                    }
                    // Logged for both outcomes, with the time measured from the start of this
                    // branch.
                    YoLog.d(2048, Constant.getLogTag(), "END Protected Connection request for " + mPollUrl
                            + "(" + (System.currentTimeMillis() - start) + "millis)");
                }
            } catch (Throwable e) {
                YoLog.e(Constant.getLogTag(), "Poll failed", e);
            }
        }
    }
}
