/*
 * The kind of value a score-centre column holds, as shown.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.common.model

enum class ValueTypeEnumUi {
    INTEGER,
    FLOAT,
    PERCENTAGE,
    STRING
}
