package vast;

/**
 * A parsed ad response (VAST or VMAP) with the document it came from.
 */
public abstract class Ad {

    private final byte[] source;
    private final int timeoutMs;

    protected Ad(byte[] source, int timeoutMs) {
        this.source = source;
        this.timeoutMs = timeoutMs;
    }

    public abstract boolean isVast();

    public byte[] getSource() {
        return source;
    }

    public String getXml() {
        return source == null ? "" : new String(source);
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }
}
