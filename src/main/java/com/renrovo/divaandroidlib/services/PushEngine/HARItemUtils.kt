/*
 * Parses item modes and pulls the quoted track name out of navigation links.
 */
package com.renrovo.divaandroidlib.services.PushEngine

class HARItemUtils {
    companion object {
        @JvmStatic
        fun parseMode(s: String?): HARItemMode {
            // A null or any other text yields DEFAULT.
            when (s.equals("contextual", true)) {
                true -> return HARItemMode.CONTEXTUAL
                else -> return HARItemMode.DEFAULT
            }
        }

        @JvmStatic
        fun parseTrackName(navigationLink: String): String?  {
            // Example: "f('abc')" splits into f, abc and an empty string, so abc is returned; text
            // without delimiters yields null.
            val components = navigationLink.split("('", "')", "',")
            return(components.getOrNull(1))
        }
    }
}
