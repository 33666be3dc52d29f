/*
 * Platform names used in client info; fromString needs an exact, case-sensitive match and
 * otherwise returns UNKNOWN.
 */
package com.welredor.android.context

@PublishedApi
internal enum class Platform(val nameString: String) {
    ANDROID("android"),
    ANDROID_TV("androidtv"),
    FIRE_TV("firetv"),
    FIRE("fire"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(name: String): Platform = entries.find { it.nameString == name } ?: UNKNOWN
    }
}
