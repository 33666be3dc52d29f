/*
 * Points to iframe content by URL and, when marked prefetchable, can load that content once
 * through ConnectionManager.
 */
package app.ads;

import app.event.Observer;
import app.event.Result;
import app.http.ConnectionManager;
import app.http.Request;
import app.http.Response;
import app.util.Log2;

import ads.session.LogTags;

public class IFrameResource extends Resource {

    public final String url;

    /**
     * Null until a successful prefetch stores the response body as text.
     */
    public String content = null;

    public IFrameResource(final String url, final boolean prefetchable) {
        super(prefetchable);
        this.url = url;
    }

    @Override
    public void prefetch(final Observer<Resource> observer) {
        final Resource resource = this;
        // When the resource is not prefetchable or is already loaded, nothing is fetched and the
        // observer is never called, so callers must not wait on it.
        if (prefetchable && content == null) {
            ConnectionManager.fetch(new Request(url), new Observer<Response>() {
                @Override
                public void onResult(final Result<Response> result) {
                    final Response response = result.getValue();
                    if (response.isFailed()) {
                        Log2.error(LogTags.getTag(), "Request failed, url: " + IFrameResource.this.url + ", status: " + response.getStatusCode() + ", error: " + response.getError());
                    } else {
                        content = response.getContent().toString();
                    }

                    // The observer is notified on failure too, with the same resource and content
                    // still null, so it must check the content itself.
                    observer.onResult(new Result<>(resource));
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
        // The data should be stored internally and returned, for now,
        // bytes are not retrieved internally
        return null;
    }
}
