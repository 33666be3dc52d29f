/*
 * Lists the two layout types, DIVA and EMBEDDED; DIVA is the default.
 */
package com.renrovo.divaandroidlib.models.settings

enum class LayoutType {
    DIVA,
    EMBEDDED
}
