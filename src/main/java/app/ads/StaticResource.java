/*
 * Holds an image resource whose bytes are downloaded once through ConnectionManager. prefetch
 * sends the request and, when the response arrives, notifies the observer whether or not the
 * download succeeded. getBytes returns null until a fetch has succeeded.
 */
package app.ads;

import ads.session.LogTags;
import app.event.Observer;
import app.event.Result;
import app.http.ConnectionManager;
import app.http.Request;
import app.http.Response;
import app.util.Log2;

/**
 * A static (image) creative resource whose bytes are fetched when prefetching is enabled.
 */
public class StaticResource extends Resource {

    public final String mimeType;

    public final String url;

    /**
     * Written from the fetch callback, and null until a response succeeds.
     */
    public byte[] bytes = null;

    public StaticResource(String mimeType, String url, boolean prefetchable) {
        super(prefetchable);
        this.mimeType = mimeType;
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void prefetch(final Observer<Resource> observer) {
        // Nothing is requested when prefetching is off or the bytes are already present, and in
        // those cases the observer gets no callback.
        if (prefetchable && bytes == null) {
            ConnectionManager.fetch(new Request(url), new Observer<Response>() {
                @Override
                public void onResult(Result<Response> result) {
                    Response response = result.getValue();
                    // On failure, bytes stays null and the status and error are logged, but the
                    // observer is still notified, so it must check getBytes for null.
                    if (response.isFailed()) {
                        Log2.error(LogTags.getTag(), "Request failed, url: " + url + ", status: " + response.getStatusCode() + ", error: " + response.getError());
                    } else {
                        bytes = response.getContent();
                    }
                    observer.onResult(new Result<Resource>(StaticResource.this));
                }
            });
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
