/*
 * Pairs each persisted value's fixed storage key with a typed adapter from a
 * RepositoryAdapterFactory. Each nested object is one key, and its repository method chooses the
 * Java Type that the adapter must read and write. Those Types are built with the list, map and
 * pair helpers in RepositoryKeyKt. The chosen adapter is then wrapped together with the key in
 * NamedRepositoryAdapterImpl. Callers never build adapters themselves; they call a key's
 * repository method, or createRepo for keys that have none.
 */
package com.welredor.android.common

import com.welredor.android.engine.model.QueryState
import com.welredor.android.state.PersistedState
import java.lang.reflect.Type
import java.util.Date

/**
 * SegmentId is only an alias for Int, so a List<SegmentId> is described to the factory as a list
 * of boxed java.lang.Integer.
 */
typealias SegmentId = Int

/**
 * The key string is handed to every adapter made from this object, so the same object always
 * yields adapters carrying the same key.
 */
internal sealed class RepositoryKey(val key: String) {
    /**
     * The compiler does not tie T to type. Each caller must pass a Type that mirrors T exactly, as
     * the repository methods below do by nesting the helper calls in the same shape as their
     * declared return type.
     */
    fun <T> createRepo(
        factory: RepositoryAdapterFactory,
        type: Type
    ): NamedRepositoryAdapter<T> = NamedRepositoryAdapterImpl(key, factory.adapter(type))

    /**
     * Overload for plain string values; it asks the factory for its string adapter instead of a
     * reflected Type.
     */
    fun createRepo(
        factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<String> = NamedRepositoryAdapterImpl(key, factory.stringAdapter())

    /**
     * Configuration and Version carry only a key and have no repository method, so their adapters
     * come from calling createRepo directly.
     */
    object Configuration : RepositoryKey("configuration")
    object Version : RepositoryKey("version")
    object DeviceId : RepositoryKey("deviceId") {
        fun repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<String> = createRepo(factory)
    }

    object SessionId : RepositoryKey("sessionId") {
        fun repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<String> = createRepo(factory)
    }

    object UserId : RepositoryKey("userId") {
        fun repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<String> = createRepo(factory)
    }

    object LookalikeData : RepositoryKey("lookalikeData") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<com.welredor.android.engine.model.LookalikeData> =
            createRepo(factory, com.welredor.android.engine.model.LookalikeData::class.java)
    }

    /**
     * The nested Type built here is Pair<Map<String, String>, Map<String, List<String>>>, matching
     * the return type one level at a time.
     */
    object ThirdPartyData : RepositoryKey("thirdPartyData") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>> = createRepo(
            factory,
            pairTypeOf(
                stringMapTypeOf(String::class.java),
                stringMapTypeOf(listTypeOf(String::class.java))
            )
        )
    }

    /**
     * The stored key is "script", not the object's name.
     */
    object EventSyncScript : RepositoryKey("script") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<String> = createRepo(factory)
    }

    /**
     * javaObjectType yields java.lang.Integer rather than primitive int, so the Type matches the
     * boxed Int in NamedRepositoryAdapter<Int>.
     */
    object EventSyncMigrationChance : RepositoryKey("stateSyncChance") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<Int> = createRepo(factory, Int::class.javaObjectType)
    }

    object StateSyncScript : RepositoryKey("stateSyncScript") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<String> = createRepo(factory)
    }

    object LastSentState : RepositoryKey("lastSentState") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<PersistedState> = createRepo(factory, PersistedState::class.java)
    }

    /**
     * Built Type: Pair<String, Map<String, QueryState.EventSyncQueryState>>. The map's key and
     * value classes must change together with the declared return type.
     */
    object QueryStates : RepositoryKey("queryStates") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<Pair<String, Map<String, QueryState.EventSyncQueryState>>> = createRepo(factory, pairTypeOf(String::class.java, mapTypeOf(String::class.java, QueryState.EventSyncQueryState::class.java)))
    }

    object ExternalQueryStates : RepositoryKey("externalQueryStates") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<Pair<String, String>> = createRepo(factory, pairTypeOf(String::class.java, String::class.java))
    }

    object MigratedLegacyQueryStates : RepositoryKey("migratedLegacyQueryStates") {
        fun repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<Pair<String, String>> = createRepo(
            factory,
            pairTypeOf(String::class.java, String::class.java)
        )
    }

    object InternalQueryStates : RepositoryKey("internalQueryStates") {
        /**
         * The right half uses the query engine's QueryStates class, named in full because this
         * file also declares an object QueryStates.
         */
        fun repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<Pair<String, com.welredor.queryengine.queries.QueryStates>> = createRepo(
            factory,
            pairTypeOf(String::class.java, com.welredor.queryengine.queries.QueryStates::class.java)
        )
    }

    /**
     * listTypeOf(SegmentId::class.javaObjectType) gives List<Integer>, the same Type
     * CachedReactions uses for its inner lists.
     */
    object CachedSegments : RepositoryKey("cachedSegments") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<List<SegmentId>> = createRepo(factory, listTypeOf(SegmentId::class.javaObjectType))
    }

    object CachedCohorts : RepositoryKey("cachedCohorts") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<List<String>> = createRepo(factory, listTypeOf(String::class.java))
    }

    object CachedActivations : RepositoryKey("cachedActivations") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<Map<String, List<String>>> = createRepo(factory, stringMapTypeOf(listTypeOf(String::class.java)))
    }

    object CachedReactions : RepositoryKey("cachedReactions") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<Map<String, List<Int>>> = createRepo(factory, stringMapTypeOf(listTypeOf(Int::class.javaObjectType)))
    }

    object UserIdToMetricChance : RepositoryKey("userIdToMetricChance") {
        fun repository(
            factory: RepositoryAdapterFactory
        ): NamedRepositoryAdapter<Pair<String, Int>> = createRepo(factory, pairTypeOf(String::class.java, Int::class.javaObjectType))
    }

    /**
     * The timestamp is stored as a String through the string adapter, not as a number or Date.
     */
    object LastActivityTimestamp : RepositoryKey("lastActivityTimestamp") {
        fun repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<String> = createRepo(factory)
    }

    object UserIdToLatestFetchedEventTime : RepositoryKey("userIdToLatestFetchedEventTime") {
        fun repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<Pair<String, Date>> = createRepo(
            factory,
            pairTypeOf(String::class.java, Date::class.java)
        )
    }

    /**
     * The stored key is "userIdToLastEventFetchMillis", which differs from the object name. The
     * Long half uses javaObjectType for the boxed java.lang.Long.
     */
    object UserIdToLastEventFetchInMillis : RepositoryKey("userIdToLastEventFetchMillis") {
        fun repository(factory: RepositoryAdapterFactory): NamedRepositoryAdapter<Pair<String, Long>> = createRepo(
            factory,
            pairTypeOf(String::class.java, Long::class.javaObjectType)
        )
    }
}
