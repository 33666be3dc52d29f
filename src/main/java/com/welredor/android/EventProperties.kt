/*
 * Holds an immutable, validated map of event property values and the ways to build, combine, print
 * and flatten it. The Builder collects entries through typed with/withX calls that all funnel into
 * putValue, which checks the name against PROPERTY_NAME_FORMAT and the value type, then stores a
 * serializable form in which lists are copied and Dates become strings. build() snapshots the
 * builder's map and toBuilder() hands back a copy, so a built instance never shares a mutable map
 * with a builder. The companion's from() factories apply the same checks to loosely typed pairs,
 * merge() overlays instances and toFlattenedMap() turns nested instances into plain maps.
 */
package com.welredor.android

import androidx.annotation.CheckResult
import androidx.annotation.Keep
import com.welredor.android.common.moshi.DateAdapter
import java.util.Date
import org.threeten.bp.format.DateTimeFormatter

/**
 * A key-value structure that contains properties of an event
 */
@Keep
class EventProperties private constructor(private val map: Map<String, Any>) {

    @Keep
    class Builder {

        /**
         * Insertion-ordered when created by the no-arg constructor, so toString lists properties
         * in the order they were added.
         */
        private val map: MutableMap<String, Any>

        constructor() {
            map = LinkedHashMap()
        }

        /**
         * Used by toBuilder with a fresh copy; the builder mutates whatever map it is given.
         */
        constructor(map: MutableMap<String, Any>) {
            this.map = map
        }

        @CheckResult
        fun build(): EventProperties {
            // toMap copies, so further with() calls on this builder do not change the returned
            // instance.
            return EventProperties(map.toMap())
        }

        @CheckResult
        fun with(key: String, value: Boolean?): Builder {
            // A null value is skipped rather than stored, and an existing entry under the same key
            // is left as it was.
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun with(key: String, value: Int): Builder {
            putValue(key, value)
            return this
        }

        @CheckResult
        fun <T : Int> with(key: String, value: T?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun with(key: String, value: Long): Builder {
            putValue(key, value)
            return this
        }

        @CheckResult
        fun <T : Long?> with(key: String, value: T): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun with(key: String, value: Float?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun with(key: String, value: Double?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun with(key: String, value: String?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun with(key: String, value: Date?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun with(key: String, value: EventProperties?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun withBooleans(key: String, value: List<Boolean>?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun withDates(key: String, value: List<Date>?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun withDoubles(key: String, value: List<Double>?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun withEventProperties(key: String, value: List<EventProperties>?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun withFloats(key: String, value: List<Float>?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun withInts(key: String, value: List<Int>?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun withLongs(key: String, value: List<Long>?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        @CheckResult
        fun withStrings(key: String, value: List<String>?): Builder {
            if (value != null) putValue(key, value)
            return this
        }

        /**
         * Validation runs before the write, so an invalid name such as "my-key" throws
         * IllegalArgumentException and leaves the map unchanged; a repeated key overwrites the
         * earlier value.
         */
        private fun putValue(key: String, value: Any) {
            validatePropertyName(key)
            validatePropertyValue(value)
            map[key] = toSerializableValue(value)
        }
    }

    internal val isNotEmpty: Boolean
        get() = map.isNotEmpty()

    /**
     * Copies the map so edits through the returned builder cannot reach this instance.
     */
    internal fun toBuilder(): Builder {
        return Builder(map.toMutableMap())
    }

    /**
     * Nested EventProperties, including those inside lists, become plain maps all the way down via
     * flattenValue.
     */
    internal fun toFlattenedMap(): Map<String, Any?> {
        return map.mapValues { (_, value) -> flattenValue(value) }
    }

    /**
     * Numbers are written bare, nested EventProperties or maps recursively with an opening brace
     * (the closing brace is added by the caller), and anything else quoted through toString. Each
     * block is indented by prependIndent after it is embedded, so a nested entry ends up indented
     * twice, four spaces with indent 2.
     */
    private fun toStringWithPropertyIndent(indent: Int, isNested: Boolean): String {
        val sb = StringBuilder()
        if (isNested) sb.append("{")
        val pval = StringBuilder()
        for ((i, e) in map.entries.withIndex()) {
            val k = e.key
            val v = e.value
            pval.append("\n\"$k\": ")
            if (v is Number) pval.append(v.toString())
            else if (v is EventProperties) {
                pval.append(v.toStringWithPropertyIndent(indent, true))
                pval.append("\n}")
            } else if (v is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val ep = EventProperties(v as Map<String, Any>)
                pval.append(ep.toStringWithPropertyIndent(indent, true))
                pval.append("\n}")
            } else pval.append("\"$v\"")
            // Adds a comma after every entry except the last.
            if (i < map.size - 1) pval.append(",")
        }
        val pvalueIndented = pval.toString().prependIndent(" ".repeat(indent))
        sb.append(pvalueIndented)
        return sb.toString()
    }

    override fun toString(): String = "{${toStringWithPropertyIndent(2, false)}\n}"

    internal fun toMutableMap(): MutableMap<String, Any> = map.toMutableMap()

    /**
     * Two instances are equal when their maps hold equal keys and values, in any order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventProperties

        if (map != other.map) return false

        return true
    }

    override fun hashCode(): Int = map.hashCode()

    companion object {
        internal val LOCAL_TIME_DATE_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSSxxx")

        /**
         * Recurses into lists so an EventProperties inside a list is also turned into a map.
         */
        private fun flattenValue(value: Any?): Any? {
            return when (value) {
                is EventProperties -> value.toFlattenedMap()
                is List<*> -> value.map(Companion::flattenValue)
                else -> value
            }
        }

        private val PROPERTY_NAME_FORMAT = Regex("""[A-Za-z0-9_]+""")

        @CheckResult
        fun from(pair: Pair<String, Any?>): EventProperties {
            // A null value yields empty properties instead of an entry.
            val second = pair.second ?: return EventProperties(emptyMap())
            validatePair(pair)
            return EventProperties(mapOf(pair.first to toSerializableValue(second)))
        }

        @CheckResult
        fun from(vararg pairs: Pair<String, Any?>): EventProperties {
            // Null-valued pairs are dropped before validation; associate keeps the last value when
            // a key repeats.
            val map = pairs
                .filter { it.second != null }
                .map {
                    @Suppress("UNCHECKED_CAST")
                    it as Pair<String, Any>
                }
                .associate {
                    validatePair(it)
                    it.first to toSerializableValue(it.second)
                }

            return EventProperties(map)
        }

        /**
         * Nulls are ignored and later instances win on key clashes: merging {x=1} with {x=2, y=3}
         * gives {x=2, y=3}. With no non-null arguments the fold never runs and null is returned.
         */
        internal fun merge(vararg eventProperties: EventProperties?): EventProperties? {
            return eventProperties.filterNotNull().fold<EventProperties, EventProperties?>(null) { acc, ep -> EventProperties(acc?.map.orEmpty() + ep.map) }
        }

        /**
         * Lists are copied so later changes to the caller's list are not seen; only a top-level
         * Date is converted, via DateAdapter.
         */
        private fun toSerializableValue(value: Any): Any {
            return when (value) {
                is List<*> -> value.toList()
                is Date -> DateAdapter.toDateString(value)
                else -> value
            }
        }

        private fun validatePair(pair: Pair<String, Any?>) {
            val (name, value) = pair
            validatePropertyName(name)
            validatePropertyValue(value)
        }

        /**
         * Requires at least one character, all from [A-Za-z0-9_], so an empty name or one with a
         * dollar sign or space throws.
         */
        private fun validatePropertyName(name: String) {
            require(PROPERTY_NAME_FORMAT.matches(name)) {
                "Invalid property name \"$name\": must contain only the characters [A-Za-z0-9_]"
            }
        }

        /**
         * Null list elements are skipped and nested lists are checked recursively; any other type,
         * or a null passed directly, throws IllegalArgumentException.
         */
        private fun validatePropertyValue(value: Any?) {
            when (value) {
                is Boolean,
                is Int,
                is Long,
                is Float,
                is Double,
                is String,
                is EventProperties,
                is Date -> Unit // valid
                is List<*> -> value.forEach {
                    if (it != null) validatePropertyValue(it)
                }
                else -> throw IllegalArgumentException("Invalid property value type: ${value?.javaClass}")
            }
        }

        /**
         * These names begin with a dollar sign, which PROPERTY_NAME_FORMAT rejects, so none of
         * them can be set through the Builder or from().
         */
        @JvmStatic
        val ISP_INFO = "\$ip_isp_info"
        @JvmStatic
        val GEO_INFO = "\$ip_geo_info"
        @JvmStatic
        val IP_ADDRESS_HASH = "\$ip_address_hash"
        /**
         * Unlike its neighbours, this name passes PROPERTY_NAME_FORMAT and is a compile-time
         * constant.
         */
        const val CLIENT_INFO = "client"

        @JvmStatic
        val ALCHEMY_CONCEPTS = "\$alchemy_concepts"
        @JvmStatic
        val ALCHEMY_ENTITIES = "\$alchemy_entities"
        @JvmStatic
        val ALCHEMY_KEYWORDS = "\$alchemy_keywords"
        @JvmStatic
        val ALCHEMY_TAXONOMY = "\$alchemy_taxonomy"
        @JvmStatic
        val ALCHEMY_DOCUMENT_EMOTION = "\$alchemy_document_emotion"
        @JvmStatic
        val ALCHEMY_DOCUMENT_SENTIMENT = "\$alchemy_document_sentiment"
        @JvmStatic
        val ALCHEMY_TAXONOMY_LABELS = "\$alchemy_taxonomy_labels"
        @JvmStatic
        val ALCHEMY_ENTITY_NAMES = "\$alchemy_entity_names"
    }
}
