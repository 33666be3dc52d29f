/*
 * Lists the two ways chapters can be displayed, as a timeline or as a list.
 */
package com.renrovo.divaandroidlib.models.settings

enum class ChaptersDisplay {
    TIMELINE,
    LIST
}
