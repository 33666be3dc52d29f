package com.torsano.preferences

import android.content.SharedPreferences

/** The SDK's stored settings (API key, environment, users, read statuses). */
interface PreferenceService {
    fun prefs(): SharedPreferences
}
