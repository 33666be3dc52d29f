/*
 * Lists the chapter types; TRIMMED is the only value and also the default.
 */
package com.renrovo.divaandroidlib.models.settings

enum class ChaptersType {
    TRIMMED
}
