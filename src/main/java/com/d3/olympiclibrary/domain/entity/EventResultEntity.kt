/*
 * Serializable summary of one event result: its rsc, gender, label, SEO name and optional url.
 * Gender.find turns a one-letter code into a constant and defaults to MIXED. The companion holds
 * the string keys used to pass these fields along.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class EventResultEntity(
    val rsc: String,
    val gender: Gender,
    val event_label: String,
    val seoname: String,
    val url: String?
) : Serializable {

    enum class Gender(val value: String) {
        MEN("m"),
        WOMEN("w"),
        MIXED("x"),
        OPEN("o");

        companion object {
            /**
             * Matches case-insensitively, so "M" gives MEN, while null or an unknown letter gives
             * MIXED rather than failing.
             */
            fun find(value: String?) = (
                if (values()
                        .map { value }
                        .contains(value)
                ) {
                    values()
                        .firstOrNull { it.value.equals(value, true) }
                } else {
                    null
                }) ?: MIXED
        }
    }

    companion object {
        /**
         * The key string for the rsc is "EXTRA_EVENT_ID", so code that reads it must use this
         * constant, not a string built from its name.
         */
        const val EXTRA_EVENT_RSC = "EXTRA_EVENT_ID"
        const val EXTRA_EVENT_NAME = "EXTRA_EVENT_NAME"
        const val EXTRA_EVENT_URL = "EXTRA_EVENT_URL"
        const val EXTRA_IS_LIVE_BLOG = "EXTRA_IS_LIVE_BLOG"
    }

    override fun toString(): String {
        return "EventResultEntity(rsc=$rsc, gender=$gender, event_label=$event_label, seoname=$seoname, url=$url)"
    }
}
