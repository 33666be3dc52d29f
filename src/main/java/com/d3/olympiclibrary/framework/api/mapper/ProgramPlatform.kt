/*
 * Turns a platform string into a ProgramPlatform by exact, case-sensitive match. Any other text,
 * such as "max" or an empty string, falls back to DISCOVERY_PLUS.
 */
package com.d3.olympiclibrary.framework.api.mapper

enum class ProgramPlatform {
    MAX, DISCOVERY_PLUS;

    companion object {
        fun fromStringType(stringType: String): ProgramPlatform {
            return when (stringType) {
                "MAX" -> ProgramPlatform.MAX
                "DISCOVERY_PLUS" -> ProgramPlatform.DISCOVERY_PLUS
                else -> ProgramPlatform.DISCOVERY_PLUS
            }
        }
    }
}
