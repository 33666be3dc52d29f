package com.renrovo.core.interfaces;

import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.playback.interfaces.IPushCollectionMerged;
import com.renrovo.playback.interfaces.IPushCollectionProducer;
import com.renrovo.playback.interfaces.IPushCollectionTransformer;

/**
 * The push engine's collections by subject: registered from a scope, or made from other subjects
 * by transformers, mergers and producers; downloading starts with startToDownload.
 */
public interface IPushEngineProxy extends IDisposable {
    void startToDownload();

    <T> IPushCollection<T> getCollection(String subject, Class<T> cls);

    <F, T> void registerTransformer(IPushCollectionTransformer<F, T> transformer, String fromSubject, String toSubject,
                                    Class<F> fromClass, Class<T> toClass);

    <F, T> void registerMerger(IPushCollectionMerged<F, T> merged, String fromSubject, String fromSubject1,
                               String toSubject, Class<F> fromClass, Class<T> toClass);

    void registerCollection(String subject, String scope, String toSubject);

    <T> void registerProducer(IPushCollectionProducer<T> producer, String subject, Class<T> toClass);
}
