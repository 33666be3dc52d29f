// Stand-in for the audience-measurement library's buffer entry (vendor SDK, not served): an object
// kept in the PersistentRingBuffer with the time it was created.
package de.ixravan.util.android;

import java.io.Serializable;

public class BufferObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Object object;
    private final long createTime;

    public BufferObject(Object object) {
        this.object = object;
        this.createTime = System.currentTimeMillis();
    }

    public Object getObject() {
        return object;
    }

    public long getCreateTime() {
        return createTime;
    }
}
