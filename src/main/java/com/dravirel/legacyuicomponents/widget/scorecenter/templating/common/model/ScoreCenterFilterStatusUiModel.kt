/*
 * A two-state filter status. findByName returns the constant whose name exactly matches the raw
 * string, or null.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model

enum class ScoreCenterFilterStatusUiModel {

    ENABLED,
    DISABLED;

    companion object {
        fun findByName(rawName: String): ScoreCenterFilterStatusUiModel? =
            values().firstOrNull { it.name == rawName }
    }
}
