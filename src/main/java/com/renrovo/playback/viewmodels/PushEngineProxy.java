/*
 * Serves named push collections to the player. Subjects are registered as remote collections,
 * producers, transformers or mergers, and getCollection resolves a subject through these
 * registrations, recursing into source subjects for transformers and mergers. Remote and produced
 * collections are cached per subject and class as PushCollectionProxy instances, which start empty
 * and switch to a real collection once one arrives. A remote collection is built only after the
 * first valid asset id from the injected video data and the first SmartPullConfig from the polling
 * started by startToDownload, so startToDownload must run before that asset id arrives. A
 * lifecycle listener keeps a flag that the sentinel poller reads to know whether the player is
 * active.
 */
package com.renrovo.playback.viewmodels;

import android.content.Context;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.common.PollDataProvider;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.pushengine.CollectionEvent;
import com.renrovo.commons.pushengine.FragmentParser;
import com.renrovo.commons.pushengine.FragmentRetriever;
import com.renrovo.commons.pushengine.FullParser;
import com.renrovo.commons.pushengine.FullRetriever;
import com.renrovo.commons.pushengine.IPathProvider;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.pushengine.PathProvider;
import com.renrovo.commons.pushengine.Sentinel;
import com.renrovo.commons.pushengine.SentinelParser;
import com.renrovo.commons.pushengine.SmartPullCollection;
import com.renrovo.commons.pushengine.SmartPullConfig;
import com.renrovo.commons.pushengine.SmartPullConfigParser;
import com.renrovo.commons.reactive.Disposable;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.commons.reactive.Tuple;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IPushCollectionParser;
import com.renrovo.core.interfaces.IPushEngineProxy;
import com.renrovo.failure.DivaFailure;
import com.renrovo.failure.Failure;
import com.renrovo.failure.interfaces.IFailureManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IPushCollectionMerged;
import com.renrovo.playback.interfaces.IPushCollectionProducer;
import com.renrovo.playback.interfaces.IPushCollectionTransformer;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.PushEngineSettings;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PushEngineProxy implements IPushEngineProxy {

    /**
     * Unwraps a downloaded config. It is applied only after hasValue has dropped failed attempts,
     * so value() is not reached on a failure.
     */
    private static Func<Exceptional<SmartPullConfig>, SmartPullConfig> valueOf = new Func<Exceptional<SmartPullConfig>, SmartPullConfig>() {
        @Override
        public final SmartPullConfig invoke(Exceptional<SmartPullConfig> item) {
            return item.value();
        }
    };

    private static Predicate<Tuple.Pair<VideoData, Boolean>> untilDataApproved = new Predicate<Tuple.Pair<VideoData, Boolean>>() {
        @Override
        public final Boolean invoke(Tuple.Pair<VideoData, Boolean> item) {
            return item == null
                    || item.getFirstValue() == null
                    || item.getFirstValue().equals(VideoData.Empty)
                    || item.equals(VideoData.Invalid)
                    || !item.getSecondValue();
        }
    };

    private static Predicate<Tuple.Pair<VideoData, Boolean>> isDataApproved = new Predicate<Tuple.Pair<VideoData, Boolean>>() {
        @Override
        public final Boolean invoke(Tuple.Pair<VideoData, Boolean> item) {
            return item != null
                    && item.getFirstValue() != null
                    && !item.getFirstValue().equals(VideoData.Empty)
                    && !item.equals(VideoData.Invalid);
        }
    };

    /**
     * Filters video data before asset ids are taken. Null, Empty and Invalid entries are dropped,
     * so assetIdFromVideoData never gets a null input.
     */
    private static Predicate<VideoData> isVideoDataValid = new Predicate<VideoData>() {
        @Override
        public final Boolean invoke(VideoData item) {
            return item != null && !item.equals(VideoData.Empty) && !item.equals(VideoData.Invalid);
        }
    };

    /**
     * Keeps only successful download results in the config stream.
     */
    private static Predicate<Exceptional<SmartPullConfig>> hasValue = new Predicate<Exceptional<SmartPullConfig>>() {
        @Override
        public final Boolean invoke(Exceptional<SmartPullConfig> item) {
            return item.hasValue();
        }
    };

    /**
     * created(), marked InjectCompleted, reads settings, videoDatas and mediator, so these must be
     * set by the injector before it runs.
     */
    @IInjector.Inject
    private ISettingsProvider settings;
    @IInjector.Inject
    private Context context;
    @IInjector.Inject
    private IObservable<VideoData> videoDatas;
    @IInjector.Inject
    private IDataApprover dataApprover;
    @IInjector.Inject
    private IFailureManager failureManager;
    @IInjector.Inject
    private IProductLogger divaLogger;
    @IInjector.Inject
    private IPathComposer pathComposer;
    @IInjector.Inject
    private ILifeCycleManager mediator;

    /**
     * Every parser the injector supplies. A remote collection uses the first one whose content
     * class is exactly the requested class.
     */
    @IInjector.Inject(listInjection = true)
    List<IPushCollectionParser> parsers;


    /**
     * Read once in created(). It supplies the config url and the default sentinel poll interval.
     */
    private PushEngineSettings pushEngineSettings;

    /**
     * Written by the lifecycle listener and read through the sentinel poller. It is volatile so
     * that a read on any thread sees the latest write.
     */
    private volatile boolean divaIsActive;
    /**
     * Makes the cleanup in dispose() run only once.
     */
    private boolean disposed;

    /**
     * Maps a lookup name to its remote subject and scope; filled by registerCollection.
     */
    private Map<String, CollectionEntry> collections;
    /**
     * Maps a target subject to a transformer or producer entry. registerTransformer and
     * registerProducer share this map, so a later registration for the same subject replaces an
     * earlier one of either kind.
     */
    private Map<String, TransformerEntry<?, ?>> transformers;
    /**
     * Maps a target subject to a merger entry. getCollection checks this map only after
     * transformers.
     */
    private Map<String, TransformerEntry<?, ?>> mergers;

    /**
     * Proxies for produced subjects, keyed by subject and class, so repeated lookups share one
     * proxy.
     */
    private Map<CollectionKey<?>, IPushCollection<?>> producedCollections;
    /**
     * Proxies for remote collections, keyed by remote subject and class.
     */
    private Map<CollectionKey<?>, PushCollectionProxy<?>> baseProxies;

    /**
     * Stays null until startToDownload runs with a non-empty config url. While it is null, remote
     * proxies never receive a real collection.
     */
    private IObservable<SmartPullConfig> smartPullConfigs;
    private IObservable<String> assetIds;

    private static Func<Tuple.Pair<VideoData, Boolean>, String> assetIdFromData = new Func<Tuple.Pair<VideoData, Boolean>, String>() {
        @Override
        public final String invoke(Tuple.Pair<VideoData, Boolean> input) {
            return input.getFirstValue().AssetID;
        }
    };
    /**
     * Reads the asset id. It is applied only after isVideoDataValid, so its input is never null.
     */
    private static Func<VideoData, String> assetIdFromVideoData = new Func<VideoData, String>() {
        @Override
        public final String invoke(VideoData input) {
            return input.AssetID;
        }
    };

    /**
     * Maps lifecycle states to the active flag: Buried and Background clear it, Foreground sets
     * it, and any other state leaves it unchanged. The method then creates the registries and the
     * asset id stream.
     */
    @IInjector.InjectCompleted
    protected void created() {
        divaIsActive = true;
        mediator.addListener(new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatuChanged(ILifeCycleManager.State previousState, ILifeCycleManager.State newState) {
                switch (newState) {
                    case Buried:
                        divaIsActive = false;
                        break;
                    case Background:
                        divaIsActive = false;
                        break;
                    case Foreground:
                        divaIsActive = true;
                        break;
                }
            }
        });
        producedCollections = new HashMap<>();
        baseProxies = new HashMap<>();
        transformers = new HashMap<>();
        mergers = new HashMap<>();
        collections = new HashMap<>();
        pushEngineSettings = settings.pull(PushEngineSettings.class);
        // replay(1).refCount() shares one subscription to the video data and replays the latest
        // asset id. A proxy created after the first video data can therefore still start.
        assetIds = Observables.from(videoDatas).where(isVideoDataValid).select(assetIdFromVideoData).replay(1).refCount();
    }

    /**
     * Remote collections start only if this runs before the first valid asset id arrives.
     * getLazyOriginalCollection checks smartPullConfigs at that moment and does not wait for it.
     */
    @Override
    public void startToDownload() {
        //only if the pull settings has been set realize the config object
        if (!pushEngineSettings.configUrl.equals("")) {
            // Each 3000 ms tick runs one download attempt. takeUntil, with a fresh
            // retryUntilHasValue(3), ends polling once a config is obtained or on the third
            // attempt. hasValue drops failed attempts and valueOf unwraps the rest. The composed
            // config url is passed on for resolving the config root.
            smartPullConfigs = Observables
                    .every(3000L, TimeUnit.MILLISECONDS, ThreadPoolScheduler.instance)
                    .select(downloadConfig(pathComposer.compose(pushEngineSettings.configUrl)))
                    .takeUntil(retryUntilHasValue(3))
                    .where(hasValue)
                    .select(valueOf)
                    .replay(1).refCount();
        }
    }

    /**
     * Resolves a subject in a fixed order: the approver check, then transformers and producers,
     * then mergers, then remote collections. If none match, the result is an empty collection. An
     * unknown subject therefore yields a PushCollectionEmpty rather than null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> IPushCollection<T> getCollection(String subject, Class<T> cls) {
		IPushCollection<T> collection;

		// A class the approver rejects gets an empty collection even when its subject is
		// registered.
		if (!dataApprover.checkCollectionAndData(cls)) {
			collection = new PushCollectionEmpty<T>();
		}else if (transformers.containsKey(subject)) {
			TransformerEntry<?, ?> entry = transformers.get(subject);
            // A transformer entry recurses into getCollection for its source subject and class, so
            // registrations must not form a cycle. transform is called on every lookup, while
            // producer results are cached by key.
            if (entry.isTransformer) {
                collection = ((IPushCollectionTransformer<?, T>) entry.transformerOrProducerOrMerger).transform(
                        (IPushCollection) getCollection(entry.fromSubject, entry.fromClass)
                );
            } else {
                // A producer entry has isTransformer false. Its proxy is cached under this subject
                // and class.
                collection = this.getProducedPushCollectionProxy(
                        subject,
                        cls,
                        (IPushCollectionProducer<T>) entry.transformerOrProducerOrMerger
                );
            }
		} else if (mergers.containsKey(subject)) {
            TransformerEntry<?, ?> entry = mergers.get(subject);
            // Both sources are looked up with the same fromClass.
            if (entry.isMerger) {
                collection = ((IPushCollectionMerged<?, T>) entry.transformerOrProducerOrMerger).merge(
                        (IPushCollection) getCollection(entry.fromSubject, entry.fromClass),
                        (IPushCollection) getCollection(entry.fromSubject1, entry.fromClass));
            } else {
                collection = this.getProducedPushCollectionProxy(
                        subject,
                        cls,
                        (IPushCollectionProducer<T>) entry.transformerOrProducerOrMerger
                );
            }
		} else if (collections.containsKey(subject)) {
			CollectionEntry entry = collections.get(subject);
			// The entry's subject is the registered toSubject, so the lookup name can differ from
			// the remote subject. After registerCollection("a", "s", "b"), getCollection("a", X)
			// loads subject "b" in scope "s" and caches it under key ("b", X).
			collection = this.getFromPushCollectionProxy(entry.subject, cls, entry.scope);
		} else {
			collection = new PushCollectionEmpty<T>();
		}
		return collection;
	}

    @Override
    public <F, T> void registerTransformer(IPushCollectionTransformer<F, T> transformer, String fromSubject, String toSubject, Class<F> fromClass, Class<T> toClass) {
        // Keyed by target subject. A later registration for the same toSubject replaces this one.
        transformers.put(toSubject, new TransformerEntry<F, T>(transformer, fromSubject, toSubject, fromClass, toClass));
    }

    @Override
    public <F, T> void registerMerger(IPushCollectionMerged<F, T> merged, String fromSubject, String fromSubject1, String toSubject, Class<F> fromClass, Class<T> toClass) {
        // fromSubject and fromSubject1 are the two sources, and getCollection reads both with
        // fromClass.
        mergers.put(toSubject, new TransformerEntry<F, T>(merged, fromSubject, fromSubject1, toSubject, fromClass, toClass));
    }

    @Override
    public void registerCollection(String subject, String scope, String toSubject) {
        // Stores toSubject as the remote subject, under the lookup name subject.
        collections.put(subject, new CollectionEntry(toSubject, scope));
    }

    @Override
    public <T> void registerProducer(IPushCollectionProducer<T> producer, String subject, Class<T> toClass) {
        // Shares the transformers map. The entry has isTransformer false, which steers
        // getCollection to the producer branch.
        transformers.put(subject, new TransformerEntry<Object, T>(producer, subject, toClass));
    }


    /**
     * Disposes every cached proxy and clears the caches. The flag makes repeated calls no-ops.
     */
    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // This also drops producer registrations, because they share this map.
            transformers.clear();
            // Disposing a proxy also disposes its current backing collection and its lazy
            // subscription.
            for (PushCollectionProxy pushCollectionProxy : baseProxies.values()) {
                pushCollectionProxy.dispose();
            }
            baseProxies.clear();
            for (IPushCollection collection : producedCollections.values()) {
                collection.dispose();
            }
            producedCollections.clear();
        }
    }


	/**
	 * Creates the proxy on the first request for a key and reuses it afterwards. The unchecked
	 * cast holds because the key includes the class.
	 */
	@SuppressWarnings("unchecked")
	private <T> PushCollectionProxy<T> getFromPushCollectionProxy(String subject, Class<T> cls, String scopeName) {
		CollectionKey<T> key = new CollectionKey<T>(subject, cls);
		if (!baseProxies.containsKey(key)) {
			baseProxies.put(
					key,
					new PushCollectionProxy<T>(
							getLazyOriginalCollection(subject, cls, scopeName)
					)
			);
		}
		return (PushCollectionProxy<T>) baseProxies.get(key);
	}

    /**
     * Caches the same way as getFromPushCollectionProxy, but in producedCollections. For a key
     * that already exists, the producer passed on a later call is ignored.
     */
    @SuppressWarnings("unchecked")
    private <T> PushCollectionProxy<T> getProducedPushCollectionProxy(String subject, Class<T> cls, IPushCollectionProducer<T> producer) {
        CollectionKey<T> key = new CollectionKey<T>(subject, cls);
        if (!producedCollections.containsKey(key)) {
            producedCollections.put(
                    key,
                    new PushCollectionProxy<T>(
                            getLazyProducedCollection(subject, cls, producer)
                    )
            );
        }
        return (PushCollectionProxy<T>) producedCollections.get(key);
    }

    // Builds the collection once the first asset id and the first config are available
    private <T> IObservable<IPushCollection<T>> getLazyOriginalCollection(final String fromSubject, final Class<T> fromClass, final String scopeName) {
        return new IObservable<IPushCollection<T>>() {

            // Shared by all subscriptions to this observable. Within this class, its only
            // subscriber is the PushCollectionProxy built around it.
            private boolean disposed;

            @Override
            public IDisposable subscribe(final IObserver<IPushCollection<T>> observer) {

                // take(1) uses only the first asset id, so later asset ids do not rebuild a remote
                // collection.
                Observables.from(assetIds).take(1).subscribe(new Observer<String>() {

                    @Override
                    public void onNext(String assetId) {
                        if (!disposed) {
                            // With no config stream yet, nothing is emitted and the proxy stays
                            // empty.
                            if (smartPullConfigs != null) {
                                // take(1) uses a single config. The scope name goes through the
                                // path composer before the collection is built.
                                Observables.from(smartPullConfigs).take(1).subscribe(new Observer<SmartPullConfig>() {
                                    @Override
                                    public void onNext(SmartPullConfig config) {
                                        if (!disposed) observer.onNext(getCollection(pathComposer.compose(scopeName), config, fromSubject, fromClass));
                                    }
                                });
                            }
                        }
                    }
                });

                // Disposing only sets the flag, which stops any pending callback from emitting.
                return new IDisposable() {
                    @Override
                    public void dispose() {
                        disposed = true;
                    }
                };
            }

            // Builds a SmartPullCollection from a sentinel poller and from full and fragment
            // retrievers. All of them share one text provider and one path provider built from the
            // config's root, scopes and split pattern.
            private IPushCollection<T> getCollection(String scope, SmartPullConfig config, String subject, Class<T> cls) {
                divaLogger.deliverLog(LoggingLevel.VERBOSE, "Retrieving collection: '" + subject + "' with scope: '" + scope + "'", "info", "push engine client");

                // Config paths and timeouts are looked up by the lowercased subject. The original
                // subject still goes to the retrievers and the logs.
                String subjectKey = subject.toLowerCase();

                HttpTextProvider textProvider = new HttpTextProvider();
                IPathProvider pathProvider =
                        new PathProvider(config.root, config.scopes, config.scopeSplitPattern);
                // When no parser matches, the exception is thrown inside the config callback.
                IPushCollectionParser collectionParser = Iterables.monoFrom(parsers)
                        .where(isParserFor(cls))
                        .firstOrDefault();

                if (collectionParser == null) {
                    throw new RuntimeException("no parser found for type: " + cls);
                }

                // The full and fragment parsers wrap the same collection parser.
                FullParser<T> fullParser = new FullParser<T>(collectionParser);
                FragmentParser<T> fragmentParser = new FragmentParser<T>(collectionParser);
                SentinelParser sentinelParser = new SentinelParser();

                // A subject with no path entry, or a null one, uses the empty string as its path.
                FullRetriever fullRetriever = new FullRetriever(
                        scope,
                        subject,
                        config.paths.containsKey(subjectKey) && config.paths.get(subjectKey) != null ? config.paths.get(subjectKey) : "",
                        pathProvider,
                        textProvider,
                        fullParser,
                        divaLogger
                );

                FragmentRetriever fragmentRetriever = new FragmentRetriever(
                        scope,
                        subject,
                        config.paths.containsKey(subjectKey) && config.paths.get(subjectKey) != null ? config.paths.get(subjectKey) : "",
                        pathProvider,
                        textProvider,
                        fragmentParser,
                        divaLogger
                );

                divaLogger.deliverLog(LoggingLevel.DEBUG, "SENTINEL PATH: " + pathProvider.getSentinelPath(config.paths.containsKey(subjectKey) && config.paths.get(subjectKey) != null ? config.paths.get(subjectKey) : "", scope, subject), "info", "pushengine");

                // Polls the sentinel path at the subject's configured timeout, or at
                // pushEngineSettings.pollMilliseconds when none is set.
                PollDataProvider<Sentinel> pollProvider = new PollDataProvider<Sentinel>(
                        pathProvider.getSentinelPath(
                                config.paths.containsKey(subjectKey) && config.paths.get(subjectKey) != null ? config.paths.get(subjectKey) : "",
                                scope,
                                subject
                        ),
                        config.timeouts.containsKey(subjectKey) && config.timeouts.get(subjectKey) != null ? config.timeouts.get(subjectKey).longValue() : pushEngineSettings.pollMilliseconds,
                        TimeUnit.MILLISECONDS,
                        textProvider,
                        sentinelParser,
                        divaLogger
                ) {
                    // The sentinel's active state decides whether the poller treats the collection
                    // as running.
                    @Override
                    public boolean isRunning(Sentinel item) {
                        return item.isActive();
                    }

                    // Exposes the lifecycle flag maintained by the listener in created().
                    @Override
                    public boolean divaIsActive() {
                        return PushEngineProxy.this.divaIsActive;
                    }
                };

                divaLogger.deliverLog(
                        LoggingLevel.DEBUG,
                        "Creating pull collection for " + scope + " " + subject + " of type " + cls.getSimpleName(),
                        "info",
                        "pushengine");

                return new SmartPullCollection<T>(
                        pollProvider,
                        fullRetriever,
                        fragmentRetriever,
                        divaLogger
                );
            }
        };
    }

    /**
     * Each asset id maps to a fresh producer.produce() result, and the proxy switches to it. This
     * includes the replayed asset id. Remote collections, by contrast, use only the first asset
     * id.
     */
    private <T> IObservable<IPushCollection<T>> getLazyProducedCollection(final String subject, final Class<T> cls, final IPushCollectionProducer<T> producer) {
        return Observables.from(assetIds).select(producedCollection(subject, cls, producer));
    }

    /**
     * The asset id, subject and cls are ignored; only the producer is called.
     */
    private <T> Func<String, IPushCollection<T>> producedCollection(final String subject, final Class<T> cls, final IPushCollectionProducer<T> producer) {
        return new Func<String, IPushCollection<T>>() {

            @Override
            public IPushCollection<T> invoke(String assetId) {
                return producer.produce();
            }
        };
    }

    /**
     * Compares classes by identity, so a parser declared for a superclass or a subclass does not
     * match.
     */
    private Predicate<IPushCollectionParser> isParserFor(final Class<?> type) {
        return new Predicate<IPushCollectionParser>() {
			@Override
			public Boolean invoke(IPushCollectionParser parser) {
                return parser != null && parser.getContentClass() == type;
            }
        };
    }

    /**
     * Holds the remote subject and scope for a registered lookup name. Equality and hash use both
     * fields and accept nulls.
     */
    static class CollectionEntry {
        private final String subject;
        private final String scope;

        public CollectionEntry(String toSubject, String scope) {
            this.subject = toSubject;
            this.scope = scope;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CollectionEntry)) return false;

            CollectionEntry that = (CollectionEntry) other;

            if (scope != null ? !scope.equals(that.scope) : that.scope != null) return false;
            if (subject != null ? !subject.equals(that.subject) : that.subject != null)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two hashes with the multiplier 31; a null field contributes 0.
            int result = subject != null ? subject.hashCode() : 0;
            result = 31 * result + (scope != null ? scope.hashCode() : 0);
            return result;
        }
    }

    /**
     * One registration record for three kinds: a transformer (isTransformer), a merger (isMerger)
     * or a producer (both flags false).
     */
    static class TransformerEntry<F, T> {
        public final String fromSubject;
        /**
         * The second source, used only by mergers; it is the empty string for the other kinds.
         */
        public final String fromSubject1;
        public final String toSubject;
        /**
         * Held as Object and cast in getCollection according to the two flags.
         */
        public final Object transformerOrProducerOrMerger;
        public final Class<F> fromClass;
        public final Class<T> toClass;
        public final boolean isTransformer;
        public final boolean isMerger;
        private final int hashcode;

        public TransformerEntry(Object transformerOrProducerOrMerger, boolean isTransformer, boolean isMerger, String fromSubject, String fromSubject1, String toSubject, Class<F> fromClass, Class<T> toClass) {
            this.fromSubject = fromSubject;
            this.fromSubject1 = fromSubject1;
            this.toSubject = toSubject;
            this.transformerOrProducerOrMerger = transformerOrProducerOrMerger;
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.isTransformer = isTransformer;
            this.isMerger = isMerger;
            this.hashcode = ((this.isTransformer ?
                    "T|" :
                    "P|" + (this.fromSubject != null ? this.fromSubject : "") + "|" + (this.toSubject != null ? this.toSubject : "") + "|" + (this.transformerOrProducerOrMerger != null ? this.transformerOrProducerOrMerger.getClass().getName() : "") + "|" + (this.fromClass != null ? this.fromClass.getName() : "") + "|" + (this.toClass != null ? this.toClass.getName() : "")
            )).hashCode();
        }

        public TransformerEntry(IPushCollectionTransformer<F, T> transformer, String fromSubject, String toSubject, Class<F> fromClass, Class<T> toClass) {
            this(transformer, true, false, fromSubject, "", toSubject, fromClass, toClass);
        }

        public TransformerEntry(IPushCollectionMerged<F, T> merged, String fromSubject, String fromSubject1, String toSubject, Class<F> fromClass, Class<T> toClass) {
            this(merged, false, true, fromSubject, fromSubject1, toSubject, fromClass, toClass);
        }

        /**
         * A producer has no source: fromSubject and fromSubject1 are empty and fromClass is null.
         */
        public TransformerEntry(IPushCollectionProducer<T> producer, String toSubject, Class<T> toClass) {
            this(producer, false, false, "", "", toSubject, null, toClass);
        }

        /**
         * Entries compare only by the hash stored in the constructor.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof TransformerEntry) {
                return ((TransformerEntry) o).hashcode == hashcode;
            } else {
                return super.equals(o);
            }
        }

        @Override
        public int hashCode() {
            return hashcode;
        }
    }

    /**
     * Identity is the subject and the class; cls must not be null.
     */
    static class CollectionKey<T> {

        public final String subject;
        public final Class<T> cls;
        private final int hashcode;

        public CollectionKey(String subject, Class<T> cls) {
            this.subject = subject;
            this.cls = cls;
            // Joins subject and class name with '|', so ("a", String.class) hashes the text
            // "a|java.lang.String".
            this.hashcode = (this.subject + "|" + this.cls.getName()).hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CollectionKey<?>) {
                CollectionKey<?> that = (CollectionKey<?>) o;
                // The hash comparison rejects most mismatches quickly. Subject and class are then
                // compared in full, so a hash collision alone does not make two keys equal.
                return that.hashcode == hashcode
                        && (subject != null ? subject.equals(that.subject) : that.subject == null)
                        && cls.equals(that.cls);
            } else {
                return super.equals(o);
            }
        }

        @Override
        public int hashCode() {
            return hashcode;
        }
    }

    /**
     * Gives callers a stable collection whose backing collection may arrive later or be replaced.
     * Until one arrives, it iterates as empty and emits nothing. Events from the current backing
     * collection are forwarded through eventProxy.
     */
    static class PushCollectionProxy<T> implements IPushCollection<T> {

        private IPushCollection<T> baseCollection;
        private IDisposable lazySubscription;
        private boolean disposed;
        /**
         * Survives backing-collection swaps, so subscribers keep one subscription across
         * replacements.
         */
        private ISubject<CollectionEvent<T>> eventProxy = new Subject<CollectionEvent<T>>();
        /**
         * The subscription that forwards the current backing collection's events into eventProxy;
         * it is replaced on each swap.
         */
        private IDisposable eventProxySubscription;

        public PushCollectionProxy(IObservable<IPushCollection<T>> collection) {
            // If the source emits during subscribe, updateCollection runs inside this constructor.
            lazySubscription = collection.subscribe(new Observer<IPushCollection<T>>() {
                @Override
                public void onNext(IPushCollection<T> item) {
                    updateCollection(item);
                }
            });
        }

        @Override
        public Iterator<T> iterator() {
            return baseCollection == null ? new Iterables.NullIterator<T>() : baseCollection.iterator();
        }

        /**
         * A new subscriber first receives a reset and one add per current item, then the live
         * events from eventProxy. Before a backing collection exists, it receives only live
         * events.
         */
        @Override
        public IDisposable subscribe(IObserver<CollectionEvent<T>> observer) {
            if (baseCollection != null) {
                observer.onNext(CollectionEvent.<T>reset());
                for (T item : baseCollection) observer.onNext(CollectionEvent.add(item));
            }
            return eventProxy.subscribe(observer);
        }

        /**
         * Runs once: disposes the backing collection, stops listening for new ones, and disposes
         * eventProxy.
         */
        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                if (baseCollection != null) {
                    baseCollection.dispose();
                }
                if (lazySubscription != null) {
                    lazySubscription.dispose();
                }
                eventProxy.dispose();
            }
        }

        /**
         * Swap order: dispose the old collection and its forwarding, announce a reset and one add
         * per item of the new collection, then forward its live events. The new collection must
         * not be null, because it is subscribed to.
         */
        private void updateCollection(IPushCollection<T> baseCollection) {
            if (this.baseCollection != null) {
                this.baseCollection.dispose();
                this.baseCollection = null;
            }
            if (eventProxySubscription != null) {
                eventProxySubscription.dispose();
                eventProxySubscription = null;
            }
            this.baseCollection = baseCollection;
            notifyReset();
            notifyAddAll(this.baseCollection);
            eventProxySubscription = this.baseCollection.subscribe(eventProxy);
        }

        private void notifyReset() {
            eventProxy.onNext(CollectionEvent.<T>reset());
        }

        private void notifyAddAll(Iterable<T> baseCollection) {
            if (this.baseCollection != null) {
                for (T item : this.baseCollection) {
                    eventProxy.onNext(CollectionEvent.add(item));
                }
            }
        }
    }

    /**
     * Stands in for unapproved classes and unknown subjects. dispose does nothing, subscribe emits
     * nothing, and iteration is empty.
     */
    static class PushCollectionEmpty<T> implements IPushCollection<T> {
        /**
         * Private, but the enclosing class can still construct it.
         */
        private PushCollectionEmpty() {
        }

        @Override
        public void dispose() {
        }

        @Override
        public IDisposable subscribe(IObserver<CollectionEvent<T>> observer) {
            return new Disposable();
        }

        @Override
        public Iterator<T> iterator() {
            return new Iterator<T>() {
                @Override
                public boolean hasNext() {
                    return false;
                }

                @Override
                public T next() {
                    // A normal loop never calls this, because hasNext always returns false.
                    return null;
                }

                @Override
                public void remove() {
                }
            };
        }
    }


    private String composeRoot(String pathRoot, String assetId) {
        // Takes everything up to and including the last slash. With no slash, lastIndexOf gives -1
        // and basePath is empty.
        String basePath = assetId.substring(0, assetId.lastIndexOf("/") + 1);

        divaLogger.deliverLog(LoggingLevel.VERBOSE, "basePath for pushEngine: '" + basePath + "'", "warning", "pushengine");

        // Looks for the first slash after the scheme separator. If none is found, indexOf gives -1
        // and host is empty.
        String host = assetId.substring(0, assetId.indexOf("/", assetId.indexOf("://") + 3) + 1);

        divaLogger.deliverLog(LoggingLevel.VERBOSE, "host for pushEngine: '" + host + "'", "warning", "pushengine");
        divaLogger.deliverLog(LoggingLevel.VERBOSE, "root for pushEngine: '" + pathRoot + "'", "warning", "pushengine");

        String basePathRoot = pathRoot.trim();

        if (basePathRoot == null || basePathRoot.equals("")) {
            basePathRoot = basePath;
        } else if (!basePathRoot.contains("://")) {
            // A leading slash makes the root relative to the host; otherwise it is relative to the
            // url's directory.
            if (basePathRoot.startsWith("/")) {
                basePathRoot = basePathRoot.substring(1);
                basePathRoot = host + basePathRoot;
            } else {
                basePathRoot = basePath + basePathRoot;
            }
        }

        try {
            // Only scheme, host, port and path are kept; runs of two or more slashes or backslashes
            // in the path become a single '/'. Query and fragment are not carried over. If
            // parsing fails, the joined string is used unchanged.
            URI u = new URI(pathComposer.compose(basePathRoot));
            // A port of -1 means the URI has none, so no ":port" part is added. A path such as
            // /a//b becomes /a/b.
            basePathRoot = u.getScheme() + "://" + u.getHost() + (u.getPort() != -1 ? ":" + u.getPort() : "") +
                    u.getPath().replaceAll("[\\\\/]{2,}", "/");
        } catch (URISyntaxException e) {
            divaLogger.deliverLog(LoggingLevel.VERBOSE, "error: " + e.toString(), "warning", "pushengine");
            e.printStackTrace();
        }
        // The result goes through the path composer again after normalising.
        divaLogger.deliverLog(LoggingLevel.VERBOSE, "result for pushEngine: '" + pathComposer.compose(basePathRoot) + "'", "warning", "pushengine");
        return pathComposer.compose(basePathRoot);
    }

    /**
     * Returns the download step run on each tick. Its provider and parser are created once and
     * reused on every tick.
     */
    private Func<Long, Exceptional<SmartPullConfig>> downloadConfig(final String url) {
        return new Func<Long, Exceptional<SmartPullConfig>>() {

            private IContentProvider<String> provider = new HttpTextProvider();
            private SmartPullConfigParser parser = new SmartPullConfigParser();

            @Override
            public Exceptional<SmartPullConfig> invoke(Long tick) {
                // Fetches the composed config url from settings on every tick. The url argument is
                // used only to resolve the root.
                Exceptional<String> response =
                        provider.getContent(pathComposer.compose(pushEngineSettings.configUrl));
                // A failed request reports an Important failure and returns the request's own
                // exception.
                if (!response.hasValue()) {
                    failureManager.sendFailure(new DivaFailure.PushEngineRequestFailed(Failure.Severity.Important, "Failed downloading SmartPullConfig"));
                    return Exceptional.wrong(response.exception());
                } else {
                    SmartPullConfig config = parser.parse(response.value());
                    if (config != null) {
                        // The root is resolved before the Invalid check, so resolution also runs
                        // on an Invalid result.
                        config.root = composeRoot(config.root, url);
                    }
                    // A null or Invalid parse result reports a format failure instead of a config.
                    if (config == null || config == SmartPullConfig.Invalid) {
                        failureManager.sendFailure(new DivaFailure.PushEngineInvalidFormat(Failure.Severity.Important, "Failed parsing SmartPullConfig"));
                        return Exceptional.wrong(new Exception("failed parsing SmartPullConfig"));
                    } else {
                        return Exceptional.right(config);
                    }
                }
            }
        };
    }

    // Keeps polling while no config was obtained, at most retryTimes times
    private static Predicate<Exceptional<SmartPullConfig>> retryUntilHasValue(final int retryTimes) {
        // The count lives in the predicate instance, so one instance must serve exactly one
        // polling stream. With retryTimes 3, a result with no value returns false on calls 1 and 2
        // and true from call 3 on; a result with a value always returns true.
        return new Predicate<Exceptional<SmartPullConfig>>() {
            private int count = 0;

            @Override
            public final Boolean invoke(Exceptional<SmartPullConfig> input) {
                count ++;
                return input.hasValue() || count >= retryTimes;
            }
        };
    }
}
