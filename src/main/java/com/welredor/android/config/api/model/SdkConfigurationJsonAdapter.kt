/*
 * Converts SdkConfiguration to and from a JSON object whose snake_case keys map one-to-one onto
 * its 34 properties. Each value is handed to a Moshi adapter built once from the Moshi instance
 * passed in. Reading walks the object key by key and records which properties appeared in two bit
 * masks. If every property was present, it calls the primary constructor. Otherwise it calls
 * Kotlin's default-arguments constructor through reflection, so the class's own defaults fill the
 * gaps, and that constructor is looked up on first need and cached in a volatile field. Writing
 * emits every property in the same key order that the reader matches on.
 */
package com.welredor.android.config.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state, so one instance can serve repeated reads and writes; after construction
 * only constructorRef changes, and only from null to a constructor.
 */
public class SdkConfigurationJsonAdapter(

    moshi: Moshi

) : JsonAdapter<SdkConfiguration>() {

    /**
     * Caches the default-arguments constructor, filled on the first read that lacks some optional
     * key. It is volatile so a value stored by one thread is seen by others, and a race between
     * threads at most repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SdkConfiguration>? = null

    /**
     * A name's position in this list is what selectName returns, so it must match that name's
     * branch in fromJson, its bit in mask0 or mask1, and its slot in constructorArgs; inserting a
     * name in the middle shifts all three. For example "jitter_time_seconds" is index 32, the
     * first past the 32 bits of mask0, so it clears bit 0 of mask1 instead.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("organization_id", "disable_os",

            "disable_app", "disable_sdk", "js_retrieval_frequency_seconds", "sync_events_wait_seconds",

            "events_cache_size_limit", "error_quota_limit", "events_batch_size_limit",

            "error_quota_period_seconds", "event_debounce_seconds", "session_length_seconds",

            "metric_debounce_seconds", "metric_batch_size_limit", "metric_cache_size_limit",

            "tpd_usage_cache_size_limit", "tpd_reporting_exclusions", "tpd_aliases",

            "user_metric_sampling_rate", "watson_enrichment_wait_seconds", "geoisp_enrichment_wait_seconds",

            "event_sync_migration_chance", "state_sync_debounce_seconds",

            "state_sync_fetch_unseen_wait_seconds", "engagement_enabled", "immediate_start",

            "trim_memory_levels", "reactions", "ff_limit_events_on_startup",

            "engagement_event_seconds", "ctv_engagement_enabled", "ctv_engagement_event_seconds",

            "jitter_time_seconds", "classification_models_1_9_2_plus")

    /**
     * Each adapter below is requested once per Java type and shared by every property of that
     * type. The trailing name is just the first property that uses it, so the "disableOs" adapter
     * also reads disable_app, and the "eventsCacheSizeLimit" adapter serves every Int property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "organisationId")

    private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
            "disableOs")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "disableSdk")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "javaScriptRetrievalInSeconds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "eventsCacheSizeLimit")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "engagementEnabled")

    /**
     * Uses the boxed Integer class because list elements are objects on the JVM, whereas
     * intAdapter reads single primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "trimMemoryLevels")

    private val mapOfStringReactionAdapter: JsonAdapter<Map<String, Reaction>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Reaction::class.java), emptySet(), "reactions")

    /**
     * ClassificationModels comes from the same Moshi instance, so its JSON shape is decided by
     * whatever adapter that instance supplies for the nested type.
     */
    private val classificationModelsAdapter: JsonAdapter<SdkConfiguration.ClassificationModels> =
            moshi.adapter(SdkConfiguration.ClassificationModels::class.java, emptySet(),
            "classificationModels")

    /**
     * The capacity 38 equals the length of the text built (21 + 16 + 1 characters), so the builder
     * never has to grow.
     */
    public override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("SdkConfiguration").append(')')
        }
    }

    /**
     * Reads one JSON object into SdkConfiguration. Any key that is present must carry a non-null
     * value, or the read fails with the key's JSON path. Unknown keys are skipped, and a repeated
     * key overwrites the earlier value. Only organization_id is required; if it never appears,
     * missingProperty is thrown once the whole object has been consumed.
     */
    public override fun fromJson(reader: JsonReader): SdkConfiguration {
        // Reference-typed properties start as null, meaning not seen yet. organisationId must be
        // non-null by the end; the others reach the constructor as null only when their mask bit
        // tells it to use a default.
        var organisationId: String? = null
        var disableOs: Map<String, List<String>>? = null
        var disableApp: Map<String, List<String>>? = null
        var disableSdk: List<String>? = null
        // Primitive-typed properties start at 0, 0L or false rather than null because the defaults
        // branch puts them into constructorArgs unchanged. A reflective call cannot pass null to a
        // primitive constructor parameter.
        var javaScriptRetrievalInSeconds: Long? = 0L
        var syncEventsWaitInSeconds: Long? = 0L
        var eventsCacheSizeLimit: Int? = 0
        var errorQuotaLimit: Int? = 0
        var eventsBatchSizeLimit: Int? = 0
        var errorQuotaPeriodInSeconds: Int? = 0
        var eventDebounceInSeconds: Int? = 0
        var sessionLengthInSeconds: Int? = 0
        var metricDebounceInSeconds: Int? = 0
        var metricBatchSizeLimit: Int? = 0
        var metricCacheSizeLimit: Int? = 0
        var tpdUsageCacheSizeLimit: Int? = 0
        var tpdReportingExclusions: List<String>? = null
        var tpdAliases: List<String>? = null
        var userMetricSamplingRate: Int? = 0
        var watsonEnrichmentWaitInSeconds: Int? = 0
        var geoIspEnrichmentWaitInSeconds: Int? = 0
        var eventSyncMigrationChance: Int? = 0
        var stateSyncDebounceInSeconds: Int? = 0
        var stateSyncFetchUnseenWaitInSeconds: Int? = 0
        var engagementEnabled: Boolean? = false
        var immediateStart: Boolean? = false
        var trimMemoryLevels: List<Int>? = null
        var reactions: Map<String, Reaction>? = null
        var featureFlagLimitEventsOnStartup: Boolean? = false
        var engagementEventSeconds: Long? = 0L
        var ctvEngagementEnabled: Boolean? = false
        var ctvEngagementEventSeconds: Long? = 0L
        var jitterTimeInSeconds: Int? = 0
        var classificationModels: SdkConfiguration.ClassificationModels? = null
        // Each mask starts with all 32 bits set, where a set bit means the property is absent and
        // should take its default. Property index n clears bit n of mask0 for n from 1 to 31.
        // Indices 32 and 33 clear bits 0 and 1 of mask1.
        var mask0 = -1
        var mask1 = -1
        // Fails through the reader if the current token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against options and returns its index, or -1 when
            // the key is not in the list.
            when (reader.selectName(options)) {
                // organization_id clears no mask bit because it is checked for presence after the
                // loop, so bit 0 of mask0 always stays set.
                0 -> {
                    organisationId = stringAdapter.fromJson(reader)
                    if (organisationId == null) {
                        throw Util.unexpectedNull("organisationId", "organization_id", reader)
                    }
                }

                // Map and list properties are rejected on an explicit JSON null instead of falling
                // back to their default; only a missing key leads to the default.
                1 -> {
                    disableOs = mapOfStringListOfStringAdapter.fromJson(reader)
                    if (disableOs == null) {
                        throw Util.unexpectedNull("disableOs", "disable_os", reader)
                    }
                    // 2.inv() has every bit set except bit 1, so the and clears just that bit. For
                    // example, -1 (0xFFFFFFFF) becomes -3 (0xFFFFFFFD). Clearing it again for a
                    // duplicate key changes nothing.
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    disableApp = mapOfStringListOfStringAdapter.fromJson(reader)
                    if (disableApp == null) {
                        throw Util.unexpectedNull("disableApp", "disable_app", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    disableSdk = listOfStringAdapter.fromJson(reader)
                    if (disableSdk == null) {
                        throw Util.unexpectedNull("disableSdk", "disable_sdk", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    javaScriptRetrievalInSeconds = longAdapter.fromJson(reader)
                    if (javaScriptRetrievalInSeconds == null) {
                        throw Util.unexpectedNull("javaScriptRetrievalInSeconds",
                                "js_retrieval_frequency_seconds", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    syncEventsWaitInSeconds = longAdapter.fromJson(reader)
                    if (syncEventsWaitInSeconds == null) {
                        throw Util.unexpectedNull("syncEventsWaitInSeconds",
                                "sync_events_wait_seconds", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    eventsCacheSizeLimit = intAdapter.fromJson(reader)
                    if (eventsCacheSizeLimit == null) {
                        throw Util.unexpectedNull("eventsCacheSizeLimit", "events_cache_size_limit",
                                reader)
                    }
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    errorQuotaLimit = intAdapter.fromJson(reader)
                    if (errorQuotaLimit == null) {
                        throw Util.unexpectedNull("errorQuotaLimit", "error_quota_limit", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    eventsBatchSizeLimit = intAdapter.fromJson(reader)
                    if (eventsBatchSizeLimit == null) {
                        throw Util.unexpectedNull("eventsBatchSizeLimit", "events_batch_size_limit",
                                reader)
                    }
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    errorQuotaPeriodInSeconds = intAdapter.fromJson(reader)
                    if (errorQuotaPeriodInSeconds == null) {
                        throw Util.unexpectedNull("errorQuotaPeriodInSeconds",
                                "error_quota_period_seconds", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    eventDebounceInSeconds = intAdapter.fromJson(reader)
                    if (eventDebounceInSeconds == null) {
                        throw Util.unexpectedNull("eventDebounceInSeconds", "event_debounce_seconds",
                                reader)
                    }
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    sessionLengthInSeconds = intAdapter.fromJson(reader)
                    if (sessionLengthInSeconds == null) {
                        throw Util.unexpectedNull("sessionLengthInSeconds", "session_length_seconds",
                                reader)
                    }
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    metricDebounceInSeconds = intAdapter.fromJson(reader)
                    if (metricDebounceInSeconds == null) {
                        throw Util.unexpectedNull("metricDebounceInSeconds",
                                "metric_debounce_seconds", reader)
                    }
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    metricBatchSizeLimit = intAdapter.fromJson(reader)
                    if (metricBatchSizeLimit == null) {
                        throw Util.unexpectedNull("metricBatchSizeLimit", "metric_batch_size_limit",
                                reader)
                    }
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    metricCacheSizeLimit = intAdapter.fromJson(reader)
                    if (metricCacheSizeLimit == null) {
                        throw Util.unexpectedNull("metricCacheSizeLimit",
                                "metric_cache_size_limit", reader)
                    }
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    tpdUsageCacheSizeLimit = intAdapter.fromJson(reader)
                    if (tpdUsageCacheSizeLimit == null) {
                        throw Util.unexpectedNull("tpdUsageCacheSizeLimit",
                                "tpd_usage_cache_size_limit", reader)
                    }
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    tpdReportingExclusions = listOfStringAdapter.fromJson(reader)
                    if (tpdReportingExclusions == null) {
                        throw Util.unexpectedNull("tpdReportingExclusions",
                                "tpd_reporting_exclusions", reader)
                    }
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    tpdAliases = listOfStringAdapter.fromJson(reader)
                    if (tpdAliases == null) {
                        throw Util.unexpectedNull("tpdAliases", "tpd_aliases", reader)
                    }
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    userMetricSamplingRate = intAdapter.fromJson(reader)
                    if (userMetricSamplingRate == null) {
                        throw Util.unexpectedNull("userMetricSamplingRate",
                                "user_metric_sampling_rate", reader)
                    }
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    watsonEnrichmentWaitInSeconds = intAdapter.fromJson(reader)
                    if (watsonEnrichmentWaitInSeconds == null) {
                        throw Util.unexpectedNull("watsonEnrichmentWaitInSeconds",
                                "watson_enrichment_wait_seconds", reader)
                    }
                    mask0 = mask0 and 524288.inv()
                }

                20 -> {
                    geoIspEnrichmentWaitInSeconds = intAdapter.fromJson(reader)
                    if (geoIspEnrichmentWaitInSeconds == null) {
                        throw Util.unexpectedNull("geoIspEnrichmentWaitInSeconds",
                                "geoisp_enrichment_wait_seconds", reader)
                    }
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    eventSyncMigrationChance = intAdapter.fromJson(reader)
                    if (eventSyncMigrationChance == null) {
                        throw Util.unexpectedNull("eventSyncMigrationChance",
                                "event_sync_migration_chance", reader)
                    }
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    stateSyncDebounceInSeconds = intAdapter.fromJson(reader)
                    if (stateSyncDebounceInSeconds == null) {
                        throw Util.unexpectedNull("stateSyncDebounceInSeconds",
                                "state_sync_debounce_seconds", reader)
                    }
                    mask0 = mask0 and 4194304.inv()
                }

                23 -> {
                    stateSyncFetchUnseenWaitInSeconds = intAdapter.fromJson(reader)
                    if (stateSyncFetchUnseenWaitInSeconds == null) {
                        throw Util.unexpectedNull("stateSyncFetchUnseenWaitInSeconds",
                                "state_sync_fetch_unseen_wait_seconds", reader)
                    }
                    mask0 = mask0 and 8388608.inv()
                }

                24 -> {
                    engagementEnabled = booleanAdapter.fromJson(reader)
                    if (engagementEnabled == null) {
                        throw Util.unexpectedNull("engagementEnabled", "engagement_enabled", reader)
                    }
                    mask0 = mask0 and 16777216.inv()
                }

                25 -> {
                    immediateStart = booleanAdapter.fromJson(reader)
                    if (immediateStart == null) {
                        throw Util.unexpectedNull("immediateStart", "immediate_start", reader)
                    }
                    mask0 = mask0 and 33554432.inv()
                }

                26 -> {
                    trimMemoryLevels = listOfIntAdapter.fromJson(reader)
                    if (trimMemoryLevels == null) {
                        throw Util.unexpectedNull("trimMemoryLevels", "trim_memory_levels", reader)
                    }
                    mask0 = mask0 and 67108864.inv()
                }

                27 -> {
                    reactions = mapOfStringReactionAdapter.fromJson(reader)
                    if (reactions == null) {
                        throw Util.unexpectedNull("reactions", "reactions", reader)
                    }
                    mask0 = mask0 and 134217728.inv()
                }

                28 -> {
                    featureFlagLimitEventsOnStartup = booleanAdapter.fromJson(reader)
                    if (featureFlagLimitEventsOnStartup == null) {
                        throw Util.unexpectedNull("featureFlagLimitEventsOnStartup",
                                "ff_limit_events_on_startup", reader)
                    }
                    mask0 = mask0 and 268435456.inv()
                }

                29 -> {
                    engagementEventSeconds = longAdapter.fromJson(reader)
                    if (engagementEventSeconds == null) {
                        throw Util.unexpectedNull("engagementEventSeconds",
                                "engagement_event_seconds", reader)
                    }
                    mask0 = mask0 and 536870912.inv()
                }

                30 -> {
                    ctvEngagementEnabled = booleanAdapter.fromJson(reader)
                    if (ctvEngagementEnabled == null) {
                        throw Util.unexpectedNull("ctvEngagementEnabled", "ctv_engagement_enabled",
                                reader)
                    }
                    mask0 = mask0 and 1073741824.inv()
                }

                31 -> {
                    ctvEngagementEventSeconds = longAdapter.fromJson(reader)
                    if (ctvEngagementEventSeconds == null) {
                        throw Util.unexpectedNull("ctvEngagementEventSeconds",
                                "ctv_engagement_event_seconds", reader)
                    }
                    // Bit 31 is the sign bit, so its inverse is written as 2147483647
                    // (Int.MAX_VALUE). Clearing it turns a negative mask0 non-negative, which is
                    // what lets mask0 reach exactly 1.
                    mask0 = mask0 and 2147483647
                }

                32 -> {
                    jitterTimeInSeconds = intAdapter.fromJson(reader)
                    if (jitterTimeInSeconds == null) {
                        throw Util.unexpectedNull("jitterTimeInSeconds", "jitter_time_seconds", reader)
                    }
                    // Index 32 moves on to mask1 because mask0 has no bits left; bit 0 of mask1
                    // tracks jitter_time_seconds and bit 1 tracks classification models.
                    mask1 = mask1 and 1.inv()
                }

                33 -> {
                    classificationModels = classificationModelsAdapter.fromJson(reader)
                    if (classificationModels == null) {
                        throw Util.unexpectedNull("classificationModels",
                                "classification_models_1_9_2_plus", reader)
                    }
                    mask1 = mask1 and 2.inv()
                }

                -1 -> {
                    // An unrecognised key consumes both its name and its value, so the loop stays
                    // aligned on the next key; nested objects or arrays are skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Reaching it means every key was visited, so the masks now
        // describe the full object.
        reader.endObject()
        // mask0 == 1 leaves only the never-cleared bit 0, and mask1 == -4 (binary ending
        // ...11111100) has bits 0 and 1 cleared, so this branch runs only when all 33 optional
        // keys appeared. For example, a payload missing only reactions keeps bit 27 set, making
        // mask0 1 + 134217728 = 134217729, and the reflective branch runs instead.
        if (mask0 == 1 && mask1 == -4) {
            // Every !! holds because reaching this branch means each property's key was read and
            // passed its null check. organisationId still gets an explicit check because it has no
            // mask bit.
            return SdkConfiguration(
                    organisationId = organisationId ?: throw Util.missingProperty("organisationId",
                            "organization_id", reader),
                    disableOs = disableOs!!,
                    disableApp = disableApp!!,
                    disableSdk = disableSdk!!,
                    javaScriptRetrievalInSeconds = javaScriptRetrievalInSeconds!!,
                    syncEventsWaitInSeconds = syncEventsWaitInSeconds!!,
                    eventsCacheSizeLimit = eventsCacheSizeLimit!!,
                    errorQuotaLimit = errorQuotaLimit!!,
                    eventsBatchSizeLimit = eventsBatchSizeLimit!!,
                    errorQuotaPeriodInSeconds = errorQuotaPeriodInSeconds!!,
                    eventDebounceInSeconds = eventDebounceInSeconds!!,
                    sessionLengthInSeconds = sessionLengthInSeconds!!,
                    metricDebounceInSeconds = metricDebounceInSeconds!!,
                    metricBatchSizeLimit = metricBatchSizeLimit!!,
                    metricCacheSizeLimit = metricCacheSizeLimit!!,
                    tpdUsageCacheSizeLimit = tpdUsageCacheSizeLimit!!,
                    tpdReportingExclusions = tpdReportingExclusions!!,
                    tpdAliases = tpdAliases!!,
                    userMetricSamplingRate = userMetricSamplingRate!!,
                    watsonEnrichmentWaitInSeconds = watsonEnrichmentWaitInSeconds!!,
                    geoIspEnrichmentWaitInSeconds = geoIspEnrichmentWaitInSeconds!!,
                    eventSyncMigrationChance = eventSyncMigrationChance!!,
                    stateSyncDebounceInSeconds = stateSyncDebounceInSeconds!!,
                    stateSyncFetchUnseenWaitInSeconds = stateSyncFetchUnseenWaitInSeconds!!,
                    engagementEnabled = engagementEnabled!!,
                    immediateStart = immediateStart!!,
                    trimMemoryLevels = trimMemoryLevels!!,
                    reactions = reactions!!,
                    featureFlagLimitEventsOnStartup = featureFlagLimitEventsOnStartup!!,
                    engagementEventSeconds = engagementEventSeconds!!,
                    ctvEngagementEnabled = ctvEngagementEnabled!!,
                    ctvEngagementEventSeconds = ctvEngagementEventSeconds!!,
                    jitterTimeInSeconds = jitterTimeInSeconds!!,
                    classificationModels = classificationModels!!
            )
        } else {
            // Slots 0 to 33 follow the options order, slots 34 and 35 hold the two masks, and slot
            // 36 is the marker parameter that Kotlin's default-arguments constructor takes last.
            @Suppress("UNCHECKED_CAST") // Invalid placeholders are ok to pass to the constructor
            val constructorArgs = arrayOfNulls<Any>(37)
            // The required key is checked before any reflection, so a missing organization_id
            // fails with the same error on both branches.
            constructorArgs[0] = organisationId ?: throw Util.missingProperty("organisationId",
                    "organization_id", reader)
            constructorArgs[1] = disableOs
            constructorArgs[2] = disableApp
            constructorArgs[3] = disableSdk
            constructorArgs[4] = javaScriptRetrievalInSeconds
            constructorArgs[5] = syncEventsWaitInSeconds
            constructorArgs[6] = eventsCacheSizeLimit
            constructorArgs[7] = errorQuotaLimit
            constructorArgs[8] = eventsBatchSizeLimit
            constructorArgs[9] = errorQuotaPeriodInSeconds
            constructorArgs[10] = eventDebounceInSeconds
            constructorArgs[11] = sessionLengthInSeconds
            constructorArgs[12] = metricDebounceInSeconds
            constructorArgs[13] = metricBatchSizeLimit
            constructorArgs[14] = metricCacheSizeLimit
            constructorArgs[15] = tpdUsageCacheSizeLimit
            constructorArgs[16] = tpdReportingExclusions
            constructorArgs[17] = tpdAliases
            constructorArgs[18] = userMetricSamplingRate
            constructorArgs[19] = watsonEnrichmentWaitInSeconds
            constructorArgs[20] = geoIspEnrichmentWaitInSeconds
            constructorArgs[21] = eventSyncMigrationChance
            constructorArgs[22] = stateSyncDebounceInSeconds
            constructorArgs[23] = stateSyncFetchUnseenWaitInSeconds
            constructorArgs[24] = engagementEnabled
            constructorArgs[25] = immediateStart
            constructorArgs[26] = trimMemoryLevels
            constructorArgs[27] = reactions
            constructorArgs[28] = featureFlagLimitEventsOnStartup
            constructorArgs[29] = engagementEventSeconds
            constructorArgs[30] = ctvEngagementEnabled
            constructorArgs[31] = ctvEngagementEventSeconds
            constructorArgs[32] = jitterTimeInSeconds
            constructorArgs[33] = classificationModels
            // The constructor reads these masks bit by bit; wherever a bit is still set it ignores
            // the placeholder in that slot and computes the class's declared default instead.
            constructorArgs[34] = mask0
            constructorArgs[35] = mask1
            // The marker slot stays null; that parameter only gives this constructor a distinct
            // signature and carries no value.
            constructorArgs[36] = null
            // The parameter types must match the properties' declared types and order exactly:
            // primitive classes for Int, Long and Boolean, then two Int masks and the marker
            // class. Otherwise getDeclaredConstructor throws NoSuchMethodException. The found
            // constructor is stored through also, so later reads skip the lookup.
            val localConstructor: Constructor<SdkConfiguration> =
                    this.constructorRef ?: (SdkConfiguration::class.java.getDeclaredConstructor(String::class.java, Map::class.java, Map::class.java, List::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, Map::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, SdkConfiguration.ClassificationModels::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            })
            // Spreads the 37-element array into the reflective call; any exception thrown while
            // SdkConfiguration initialises arrives wrapped by reflection rather than directly.
            return localConstructor.newInstance(* constructorArgs)
        }
    }

    /**
     * Writes every property and omits none, in the same order as options. Reading this output back
     * therefore finds all keys present and takes fromJson's direct-constructor branch.
     */
    public override fun toJson(writer: JsonWriter, value_: SdkConfiguration?) {
        // A null top-level value is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nested values go through the shared adapters, so maps, lists, Reaction values and
        // ClassificationModels are written by whatever adapters Moshi supplied for those types.
        writer.beginObject()
        writer.name("organization_id")
        stringAdapter.toJson(writer, value_.organisationId)
        writer.name("disable_os")
        mapOfStringListOfStringAdapter.toJson(writer, value_.disableOs)
        writer.name("disable_app")
        mapOfStringListOfStringAdapter.toJson(writer, value_.disableApp)
        writer.name("disable_sdk")
        listOfStringAdapter.toJson(writer, value_.disableSdk)
        writer.name("js_retrieval_frequency_seconds")
        longAdapter.toJson(writer, value_.javaScriptRetrievalInSeconds)
        writer.name("sync_events_wait_seconds")
        longAdapter.toJson(writer, value_.syncEventsWaitInSeconds)
        writer.name("events_cache_size_limit")
        intAdapter.toJson(writer, value_.eventsCacheSizeLimit)
        writer.name("error_quota_limit")
        intAdapter.toJson(writer, value_.errorQuotaLimit)
        writer.name("events_batch_size_limit")
        intAdapter.toJson(writer, value_.eventsBatchSizeLimit)
        writer.name("error_quota_period_seconds")
        intAdapter.toJson(writer, value_.errorQuotaPeriodInSeconds)
        writer.name("event_debounce_seconds")
        intAdapter.toJson(writer, value_.eventDebounceInSeconds)
        writer.name("session_length_seconds")
        intAdapter.toJson(writer, value_.sessionLengthInSeconds)
        writer.name("metric_debounce_seconds")
        intAdapter.toJson(writer, value_.metricDebounceInSeconds)
        writer.name("metric_batch_size_limit")
        intAdapter.toJson(writer, value_.metricBatchSizeLimit)
        writer.name("metric_cache_size_limit")
        intAdapter.toJson(writer, value_.metricCacheSizeLimit)
        writer.name("tpd_usage_cache_size_limit")
        intAdapter.toJson(writer, value_.tpdUsageCacheSizeLimit)
        writer.name("tpd_reporting_exclusions")
        listOfStringAdapter.toJson(writer, value_.tpdReportingExclusions)
        writer.name("tpd_aliases")
        listOfStringAdapter.toJson(writer, value_.tpdAliases)
        writer.name("user_metric_sampling_rate")
        intAdapter.toJson(writer, value_.userMetricSamplingRate)
        writer.name("watson_enrichment_wait_seconds")
        intAdapter.toJson(writer, value_.watsonEnrichmentWaitInSeconds)
        writer.name("geoisp_enrichment_wait_seconds")
        intAdapter.toJson(writer, value_.geoIspEnrichmentWaitInSeconds)
        writer.name("event_sync_migration_chance")
        intAdapter.toJson(writer, value_.eventSyncMigrationChance)
        writer.name("state_sync_debounce_seconds")
        intAdapter.toJson(writer, value_.stateSyncDebounceInSeconds)
        writer.name("state_sync_fetch_unseen_wait_seconds")
        intAdapter.toJson(writer, value_.stateSyncFetchUnseenWaitInSeconds)
        writer.name("engagement_enabled")
        booleanAdapter.toJson(writer, value_.engagementEnabled)
        writer.name("immediate_start")
        booleanAdapter.toJson(writer, value_.immediateStart)
        writer.name("trim_memory_levels")
        listOfIntAdapter.toJson(writer, value_.trimMemoryLevels)
        writer.name("reactions")
        mapOfStringReactionAdapter.toJson(writer, value_.reactions)
        writer.name("ff_limit_events_on_startup")
        booleanAdapter.toJson(writer, value_.featureFlagLimitEventsOnStartup)
        writer.name("engagement_event_seconds")
        longAdapter.toJson(writer, value_.engagementEventSeconds)
        writer.name("ctv_engagement_enabled")
        booleanAdapter.toJson(writer, value_.ctvEngagementEnabled)
        writer.name("ctv_engagement_event_seconds")
        longAdapter.toJson(writer, value_.ctvEngagementEventSeconds)
        writer.name("jitter_time_seconds")
        intAdapter.toJson(writer, value_.jitterTimeInSeconds)
        writer.name("classification_models_1_9_2_plus")
        // Key names written here must stay identical to those in options; a property written under
        // a different name would be skipped as unknown on the next read and then take its default.
        classificationModelsAdapter.toJson(writer, value_.classificationModels)
        writer.endObject()
    }
}
