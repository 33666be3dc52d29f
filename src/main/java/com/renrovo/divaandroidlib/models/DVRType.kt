/*
 * Lists the DVR modes, each tied to its lowercase string form.
 */
package com.renrovo.divaandroidlib.models

enum class DVRType(val value: String) {

    full("full"),
    none("none"),
    limited("limited");

    companion object {

        fun fromString(string: String): DVRType {
            // Input is lowercased before valueOf, so "FULL" gives full; any unknown name also
            // falls back to full.
            return let { try { valueOf(string.lowercase()) }
            catch (e: Exception) { null }
            } ?: let { return full }
        }
    }
}
