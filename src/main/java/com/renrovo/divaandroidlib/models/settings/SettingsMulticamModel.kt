/*
 * Multicam settings: a video list URL, two 360-camera flags and an optional configuration URL.
 */
package com.renrovo.divaandroidlib.models.settings

data class SettingsMulticamModel(
        val videoListUrl: String,
        val enable360Cameras: Boolean,
        val isVREnabledFor360video: Boolean,
        val configurationFieldURL: String = ""
)
