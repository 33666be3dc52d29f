/*
 * The user's preferred audio language (the last one chosen in the player), kept on the device.
 */
package com.dravirel.business.locale.usecases

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Reads the language kept by SetAudioLanguageUseCase; null until one has been stored.
 */
class GetAudioLanguageUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    operator fun invoke(): String? = preferences(context).getString(KEY_AUDIO_LANGUAGE, null)
}

class SetAudioLanguageUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    operator fun invoke(language: String) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new language.
        preferences(context).edit().putString(KEY_AUDIO_LANGUAGE, language).apply()
    }
}

/**
 * Both use cases go through this one file and key, so the getter sees what the setter stored.
 */
private const val PREFERENCES = "audio_language"
private const val KEY_AUDIO_LANGUAGE = "audio_language"

/**
 * Opened on each call from the application context, in private mode.
 */
private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
