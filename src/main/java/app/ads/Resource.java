package app.ads;

import app.event.Observer;

/**
 * A creative resource (static, HTML or iframe) that may be fetched ahead of display.
 */
public abstract class Resource {

    public enum ResourceType {
        STATIC, HTML, IFRAME
    }

    protected final boolean prefetchable;

    public Resource(boolean prefetchable) {
        this.prefetchable = prefetchable;
    }

    public abstract void prefetch(Observer<Resource> observer);

    public abstract String getUrl();

    public abstract byte[] getBytes();
}
