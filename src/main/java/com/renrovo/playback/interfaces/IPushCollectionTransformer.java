package com.renrovo.playback.interfaces;

import com.renrovo.commons.pushengine.IPushCollection;

/**
 * Makes a collection of T from a collection of F (filter, map).
 */
public interface IPushCollectionTransformer<F, T> {
    IPushCollection<T> transform(IPushCollection<F> collection);
}
