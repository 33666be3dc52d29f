/*
 * Holds inline HTML creative content with a flag for whether it is encoded. It is never
 * prefetchable, has no URL or bytes, and its prefetch never notifies the observer.
 */
package app.ads;

import app.event.Observer;

public class HtmlResource extends Resource {

    public final String html;

    public final boolean encoded;

    public HtmlResource(final String html, final boolean encoded) {
        super(false);
        this.html = html;
        this.encoded = encoded;
    }

    public boolean isEncoded() {
        return encoded;
    }

    @Override
    public void prefetch(Observer<Resource> observer) {
    }

    @Override
    public byte[] getBytes() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }
}
