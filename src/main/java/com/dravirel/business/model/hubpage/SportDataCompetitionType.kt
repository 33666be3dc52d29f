/*
 * The kind of a competition of the sports data: a recurring event (a tournament held each season)
 * or a competition.
 */
package com.dravirel.business.model.hubpage

enum class SportDataCompetitionType {
    RECURRING_EVENT,
    COMPETITION
}
