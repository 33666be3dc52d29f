package com.renrovo.playback.interfaces;

import com.renrovo.commons.pushengine.IPushCollection;

/**
 * Makes a collection of its own (not read from the push engine).
 */
public interface IPushCollectionProducer<T> {
    IPushCollection<T> produce();
}
