/*
 * Fetches one tracking document again and again through a Poller and hands each parsed, changed
 * response to the observer given to load. Each response, failed or not, sets the next step from
 * its Retry-After header: with no header, polling ends; if the session is paused, polling waits
 * until resume; otherwise the next poll is scheduled that many seconds later. cancel ends polling
 * and shuts the poller down. The finished and paused flags are read and written only under the
 * object's lock, which the response path and the public calls share.
 */
package vast;

import java.util.Arrays;
import java.util.List;

import ads.playback.PlaybackState;
import ads.session.LogTags;
import ads.session.TrackingSession;
import app.event.Observer;
import app.event.Result;
import app.http.Response;
import app.poll.Poller;
import app.util.DurationFormatter;
import app.util.Log2;

/**
 * Loads the session's VAST/VMAP tracking document and passes each new parsed response on. While
 * the server asks for it (Retry-After header), the document is polled again; polling waits while
 * playback is paused and goes on with {@link #resume()}.
 */
public class VastLoader {

    private final String url;
    private final TrackingSession session;
    private final Poller poller;
    private Observer<Ad> observer;
    private byte[] lastDocument;
    private boolean finished;
    private boolean paused;

    public VastLoader(String url, TrackingSession session) {
        this.url = url;
        this.session = session;
        // Uses the session's configured connector when there is one, and otherwise the Poller's
        // own default.
        this.poller = session.getConfig().getConnector() == null ? new Poller(url) : new Poller(url, session.getConfig().getConnector());
    }

    /**
     * load must come before any response, because onResponse passes results to the observer set
     * here; the first poll runs at once.
     */
    public synchronized void load(Observer<Ad> observer) {
        this.observer = observer;
        poller.subscribe(new Observer<Response>() {
            @Override
            public void onResult(Result<Response> result) {
                onResponse(result.getValue());
            }
        });
        poller.pollNow();
    }

    private void onResponse(Response response) {
        if (response.isFailed()) {
            Log2.error(LogTags.getTag(), "Tracking document request failed: " + url + ", status: " + response.getStatusCode() + ", error: " + response.getError());
        } else {
            byte[] document = response.getContent();
            // A byte-for-byte equal document is skipped, so the observer hears only of changed
            // content; the first document always goes through.
            if (lastDocument != null && Arrays.equals(lastDocument, document)) {
                Log2.log(4, LogTags.getTag(), "Tracking document unchanged");
            } else {
                // This is stored before parsing, so a document that yields no ad is not parsed
                // again when it comes back unchanged.
                lastDocument = document;
                Ad ad = VastParser.parse(document, session, session.getTrackingTimeoutMs());
                if (ad == null) {
                    Log2.warn(LogTags.getTag(), "No adverts in tracking document: " + url);
                } else {
                    observer.onResult(new Result<>(ad));
                }
            }
        }
        List<String> retryAfter = response.getHeader("Retry-After");
        // Only the first header value is used; Retry-After: 5, for example, schedules the next
        // poll in 5000 ms.
        Integer seconds = retryAfter == null || retryAfter.isEmpty() ? null : DurationFormatter.parseInteger(retryAfter.get(0));
        synchronized (this) {
            // Once finished is set, whether by a missing header or by cancel, no later response
            // schedules another poll.
            if (seconds == null || finished) {
                finished = true;
            } else if (session.getPlaybackState() == PlaybackState.PAUSED) {
                // While paused, no poll is scheduled; resume then polls at once instead of waiting
                // out the delay.
                paused = true;
            } else {
                poller.schedulePoll(seconds * 1000);
            }
        }
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    /** Polls again at once if polling waited for a pause to end. */
    public synchronized void resume() {
        if (paused && !finished) {
            paused = false;
            poller.pollNow();
        }
    }

    public synchronized void cancel() {
        finished = true;
        poller.shutdown();
    }
}
