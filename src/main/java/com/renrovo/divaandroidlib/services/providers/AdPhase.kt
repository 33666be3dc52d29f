/*
 * Lists the two ad phases, preroll and midroll.
 */
package com.renrovo.divaandroidlib.services.providers

enum class AdPhase {
    preroll,
    midroll;
}
