/*
 * Lists the UI areas the television focus status can point to.
 */
package com.renrovo.divaandroidlib.services

enum class TelevisionFocusStatus {
    NONE,
    ERROR_VIEW,
    RECOMMENDATION_VIEW,
    SETTINGS_VIEW,
    ACTION_CONTROLS,
    PLAY_PAUSE_CONTROL,
    PLAY_PAUSE_CONTROL_LOST_FOCUS,
    SEEKBAR_VIEW
}
