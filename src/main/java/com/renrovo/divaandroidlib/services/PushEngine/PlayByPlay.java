/*
 * Holds one parsed item: its id, timestamp, item type, a reference string and an optional typed
 * body. Equality and hashing both combine all five fields, with the body compared through its own
 * hashCode. The hash is cached after it is first computed.
 */
package com.renrovo.divaandroidlib.services.PushEngine;

import java.util.Date;
import java.util.Objects;

/**
 * Map pbp response item, of any type
 */
public class PlayByPlay {
    public final String id;
    public final Date timecode;
    public final PlayByPlayItemType type;
    public final String refbody;
    public final PlayByPlayBody body;   // will be null if invalid

    public PlayByPlay(String id, Date timecode, PlayByPlayItemType type, String refbody, PlayByPlayBody body) {
        this.id = id;
        this.timecode = timecode;
        this.type = type;
        this.refbody = refbody;
        this.body = body;
    }

    @Override
    public boolean equals(Object other) {
        if(other == null || getClass() != other.getClass()) return false;
        PlayByPlay o = (PlayByPlay) other;
        // Bodies supply only hashCode, so a body parsed again from the same item is compared by it.
        return Objects.equals(id, o.id) && Objects.equals(timecode, o.timecode) && type == o.type
                && Objects.equals(refbody, o.refbody) && Objects.hashCode(body) == Objects.hashCode(o.body);
    }

    /**
     * True only when the body is a PlayByPlayBodyChp whose title still has text after trimming; a
     * null body or any other body type gives false.
     */
    public Boolean hasValidCHPBody() {
        if (body instanceof PlayByPlayBodyChp) {
            PlayByPlayBodyChp chp = (PlayByPlayBodyChp)body;
            return !chp.title.trim().isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Filled on the first hashCode call and returned after that, so the hash is computed at most
     * once per instance.
     */
    public Integer memoizedHashCode = null;
    @Override
    public int hashCode() {
        if (memoizedHashCode != null) {
            return memoizedHashCode;
        } else {
            memoizedHashCode = Objects.hash(id, timecode, type, refbody, body);
            return memoizedHashCode;
        }
    }
}
