/*
 * Lets page JavaScript read and write string preferences. Reads look first in a dedicated
 * preferences file and fall back to the app's default preferences when the key is absent there.
 * Writes only ever go to the dedicated file, so once a key is set, its value shadows any
 * default-preferences entry with the same key.
 */
package tv.melsadex.sdk.engine.bridges

import android.content.Context
import android.webkit.JavascriptInterface

import androidx.preference.PreferenceManager

import tv.melsadex.sdk.utils.logger.MelsadexLog

class PreferencesBridge(_context: Context) : PreferencesBridgeInterface {
  companion object {
    private const val DEFAULT_VALUE = ""

    private const val FILE_KEY = "InFeedSharedPreferences"
  }

  /**
   * Holding the application context keeps the bridge from retaining an Activity.
   */
  private val context = _context.applicationContext

  @JavascriptInterface
  override fun get(key: String): String {
    val ownPref = context.getSharedPreferences(FILE_KEY, Context.MODE_PRIVATE)
    val pref = if (ownPref.contains(key)) ownPref else PreferenceManager.getDefaultSharedPreferences(context)
    // The stored type is unknown, so typed getters are tried in turn, each throwing
    // ClassCastException on a mismatch. An int 3 comes back as "3" and a boolean true as "true",
    // while any other type, such as a float or long, yields the empty string.
    return try {
      pref.getString(key, DEFAULT_VALUE) ?: DEFAULT_VALUE
    } catch (e: Exception) {
      try {
        pref.getInt(key, 0).toString()
      } catch (e2: Exception) {
        try {
          pref.getBoolean(key, false).toString()
        } catch (e2: Exception) {
          null
        }
      }
    } ?: DEFAULT_VALUE
  }

  @JavascriptInterface
  override fun set(key: String, value: String) {
    val editor = context.getSharedPreferences(FILE_KEY, Context.MODE_PRIVATE).edit()
    if (editor == null) {
      MelsadexLog.w("ContentValues", "SP Editor is null when trying to set the $key value")
      return
    }

    editor.putString(key, value)
    // apply writes asynchronously, so later get calls in this process see the value at once, but
    // it reaches disk later.
    editor.apply()
  }
}
