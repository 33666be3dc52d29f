/*
 * Opens the app-private SharedPreferences file named by KEY once, at construction, and shares it
 * with other services, such as MultitrackAudioService, through sharedPreferences. It also exposes
 * a stored access token as a string property whose getter returns "" when the key is absent.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import android.content.SharedPreferences
import com.renrovo.divaandroidlib.events.Disposable

class PreferencesService(val context: Context): DivaService {
    //===============================================================================================
    // DATA
    override var disposables: List<Disposable> = listOf()

    //===============================================================================================
    // UI DATA

    //===============================================================================================
    // BUSINESS LOGIC

    override fun dispose() {
        super.dispose()
    }

    val sharedPreferences: SharedPreferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    companion object {
        // Any change to this name opens a different file, so previously stored values would no
        // longer be read.
        val KEY = "divapreferences"
    }

    // MelmeTix access token
    var melmeTixAccessToken: String
        get() = sharedPreferences.getString("melmeTixAccessToken", "") ?: ""
        set(value) = with(sharedPreferences.edit()) {
                // apply updates the in-memory preferences at once and writes them to disk
                // asynchronously.
                putString("melmeTixAccessToken", value)
                apply()
        }


}
