// Stand-in for the audience-measurement library's pending request (vendor SDK, not served): the
// measurement of one stream (its uid) as the URL that sends it.
package de.ixravan.mobile;

import java.io.Serializable;

public class BufferredStreamRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String uid;
    public final String url;

    public BufferredStreamRequest(String uid, String url) {
        this.uid = uid;
        this.url = url;
    }
}
