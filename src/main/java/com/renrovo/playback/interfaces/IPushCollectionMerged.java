package com.renrovo.playback.interfaces;

import com.renrovo.commons.pushengine.IPushCollection;

/**
 * Makes one collection of T from two collections of F.
 */
public interface IPushCollectionMerged<F, T> {
    IPushCollection<T> merge(IPushCollection<F> first, IPushCollection<F> second);
}
