package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.ILoggable;

/**
 * A cache of objects by key.
 */
public interface ICache extends ILoggable {
    Object retrieve(String key);

    void invalidate();

    void store(String key, Object value);
}
