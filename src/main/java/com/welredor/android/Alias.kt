/*
 * Holds a tag, identity, optional priority and optional expiry for the current user. The private
 * constructor means instances come only from create. create refuses reserved tags before building
 * the object. Null priority and expiry stand for lowest priority and no expiry.
 */
package com.welredor.android

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.util.Date

/**
 * Holds data for an alias that should be associated to the current user.
 *
 * @param tag this is the title to associate to the value
 * @param priority this is the value of the priority
 * @param identity the identity to associate to the value
 * @param expiry the expiry date of the alias
 */
@Keep
@StabilityInferred(parameters = 0)
class Alias private constructor(
    internal val tag: String,
    internal val identity: String,
    internal val priority: Int?,
    internal val expiry: Date?
) {
    companion object {

        /**
         * Marks the alias as having the lowest priority.
         */
        @JvmField
        val LOWEST_PRIORITY: Int? = null

        /**
         * The alias should never expire
         */
        @JvmField
        val NEVER_EXPIRE: Date? = null

        /**
         * Tags are matched exactly and case-sensitively, so "aaid" is rejected but "AAID" or "
         * aaid" is accepted.
         */
        private val RESERVED_TAGS = listOf(
            "appnexus",
            "amp",
            "gigya",
            "sailthru",
            "idfa",
            "aaid"
        )

        /**
         * Constructs a new alias
         * @param tag this is the title to associate to the value, cannot be one of [RESERVED_TAGS]
         * @param identity the identity to associate to the value
         * @param priority this is the value of the priority. You can use [LOWEST_PRIORITY] to signify
         * this should be the lowest priority.
         * @param expiry the expiry date of the alias
         */
        @JvmStatic
        @JvmOverloads
        fun create(tag: String, identity: String, priority: Int? = LOWEST_PRIORITY, expiry: Date? = NEVER_EXPIRE): Alias {
            // The check runs before construction, so no Alias ever exists with a reserved tag;
            // create("idfa", "x") throws IllegalArgumentException.
            if (RESERVED_TAGS.contains(tag)) {
                throw IllegalArgumentException("Tag is reserved: \"$tag\"")
            }
            // When omitted, priority and expiry stay null, the same values LOWEST_PRIORITY and
            // NEVER_EXPIRE hold.
            return Alias(tag, identity, priority, expiry)
        }
    }
}
