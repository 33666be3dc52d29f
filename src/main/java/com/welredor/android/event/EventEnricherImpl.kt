/*
 * Enriches event properties by swapping placeholder values for data fetched from a geo/ISP source
 * and a Watson source, then adds the client info under the "client" key. enrich builds the two
 * sources once per call, and enrichProperties walks the entries through enrichEntry. enrichEntry
 * resolves each value, recursing into nested properties and lists, and uses keyedSource to pull a
 * single field. deferSource makes each source lazy, bounded by a configured wait and cached, so
 * all entries of one event share at most one fetch per source.
 */
package com.welredor.android.event

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.welredor.android.EventProperties
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.event.api.model.GeoIspInformation
import com.welredor.android.event.api.model.WatsonInformation
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class EventEnricherImpl(
    private val geoInformationProvider: GeoInformationProvider,
    private val watsonInformationProvider: WatsonInformationProvider,
    private val configProvider: ConfigProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) : EventEnricher {
    @Suppress("UNCHECKED_CAST")
    override fun enrich(properties: EventProperties?, context: ClientInfo): Single<Map<String, Any>> {
        // With null properties no source is built and no fetch happens, so the result holds only
        // the client entry.
        val outgoingMap: Single<MutableMap<String, Any?>> = if (properties != null) {
            val geoIspSource: Maybe<GeoIspInformation> =
                deferSource(
                    "GeoIsp",
                    geoInformationProvider::geoInformation,
                    SdkConfiguration::geoIspEnrichmentWaitInSeconds
                )
            // Without a page URL the Watson source is empty, so every Watson placeholder key is
            // dropped from the output instead of being resolved.
            val watsonSource: Maybe<WatsonInformation> = context.url?.let { url ->
                deferSource(
                    "Watson",
                    { watsonInformationProvider.watsonInformation(url) },
                    SdkConfiguration::watsonEnrichmentWaitInSeconds
                )
            } ?: Maybe.empty()

            enrichProperties(properties, geoIspSource, watsonSource)
        } else {
            Single.just(mutableMapOf())
        }

        // The client entry is written last, so it replaces any property that is also named
        // "client".
        return outgoingMap
            .subscribeOn(Schedulers.io())
            .map {
                it["client"] = context
                it as Map<String, Any>
            }
    }

    /**
     * A key whose entry emits nothing, such as a placeholder whose source failed, timed out or had
     * no value, is left out of the collected map entirely.
     */
    private fun enrichProperties(
        properties: EventProperties,
        geoIspInformation: Maybe<GeoIspInformation>,
        watsonInformation: Maybe<WatsonInformation>
    ): Single<MutableMap<String, Any?>> = Observable.fromIterable(properties.toMutableMap().entries)
        .flatMapMaybe { enrichEntry(it, geoIspInformation, watsonInformation) }
        .collectInto(mutableMapOf<String, Any?>()) { map, pair -> map[pair.first] = pair.second }

    @Suppress("UNCHECKED_CAST")
    private fun enrichEntry(
        entry: Map.Entry<String, Any?>,
        geoIspInformation: Maybe<GeoIspInformation>,
        watsonInformation: Maybe<WatsonInformation>
    ): Maybe<Pair<String, Any?>> {
        // Placeholders are matched by equality with the EventProperties constants, so any other
        // value, including other strings, passes through unchanged.
        val (key, value) = entry
        return when {
            value == EventProperties.ISP_INFO -> geoIspInformation.keyedSource(key) { it.ispInfo }
            value == EventProperties.GEO_INFO -> geoIspInformation.keyedSource(key) { it.geoInfo }
            value == EventProperties.IP_ADDRESS_HASH -> geoIspInformation.keyedSource(key) { it.ip_hash }
            value == EventProperties.ALCHEMY_CONCEPTS -> watsonInformation.keyedSource(key) { it.concepts }
            value == EventProperties.ALCHEMY_ENTITIES -> watsonInformation.keyedSource(key) { it.entities }
            value == EventProperties.ALCHEMY_KEYWORDS -> watsonInformation.keyedSource(key) { it.keywords }
            value == EventProperties.ALCHEMY_TAXONOMY -> watsonInformation.keyedSource(key) { it.taxonomy }
            value == EventProperties.ALCHEMY_DOCUMENT_EMOTION -> watsonInformation.keyedSource(key) { it.emotion?.document?.emotion }
            value == EventProperties.ALCHEMY_DOCUMENT_SENTIMENT -> watsonInformation.keyedSource(key) { it.sentiment?.document }
            value == EventProperties.ALCHEMY_TAXONOMY_LABELS -> watsonInformation.keyedSource(key) { it.taxonomy?.mapNotNull { lc -> lc.label } }
            value == EventProperties.ALCHEMY_ENTITY_NAMES -> watsonInformation.keyedSource(key) { it.entities?.mapNotNull { tr -> tr.text } }
            // Nested properties are enriched recursively with the same cached sources, and the
            // resulting map replaces the nested object under the same key.
            value is EventProperties -> enrichProperties(value, geoIspInformation, watsonInformation)
                .map<Pair<String, Any?>> { map -> key to map }
                .toMaybe()
            // Inside lists only EventProperties items are enriched; other items are kept as they
            // are, and the list key is always emitted even when it is empty.
            value is List<*> -> Observable.fromIterable(value as List<Any>)
                .concatMapSingle<Any> { item ->
                    if (item is EventProperties) {
                        enrichProperties(item, geoIspInformation, watsonInformation)
                    } else {
                        Single.just(item)
                    }
                }
                .toList()
                .map<Pair<String, Any?>> { list -> key to list }
                .toMaybe()
            else -> Maybe.just(key to value)
        }
    }

    // Emits nothing when the mapped value is absent
    private fun <T> Maybe<T>.keyedSource(key: String, mapper: (T) -> Any?): Maybe<Pair<String, Any?>> = this
        .flatMap { source ->
            when (val option = mapper(source).toOption()) {
                is None -> Maybe.empty<Pair<String, Any?>>()
                is Some -> Maybe.just<Pair<String, Any?>>(key to option.value)
            }
        }

    /**
     * Both the config lookup and the fetch are deferred, so nothing runs until an entry
     * subscribes. The trailing cache then replays the first outcome to every later subscriber.
     */
    private fun <T : Any> deferSource(
        name: String,
        source: () -> Single<T>,
        timeout: (SdkConfiguration) -> Int
    ): Maybe<T> = Maybe.defer {
        // Only the first configuration value is read, so the wait is fixed when the source is
        // first subscribed.
        configProvider.configuration
            .firstOrError()
            .map(timeout)
            .flatMapMaybe { seconds ->
                // A negative wait disables the source
                if (seconds < 0) {
                    Maybe.empty<T>()
                } else {
                    // A zero wait is not treated as disabled; the request is started, and the
                    // timeout fires almost at once, which onErrorComplete turns into an empty
                    // result.
                    Single
                        .defer(source)
                        .compose(networkErrorHandler.logError { "Unable to enrich from source $name" })
                        .timeout(seconds.toLong(), TimeUnit.SECONDS)
                        .toMaybe()
                }
            }
    }
        .onErrorComplete()
        .cache() // Ensure source is not called more than once
}
