/*
 * The kind of value a standings column holds.
 */
package com.dravirel.business.model.scorecenter.standings.teamsports.common

enum class ValueTypeEnum {
    INTEGER,
    FLOAT,
    PERCENTAGE,
    STRING
}
