/*
 * Adds or removes the launcher shortcut that opens the app in spoiler-free mode, depending on the
 * flag passed in.
 */
package com.bt.tve.otg.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.bt.btsport.R
import com.bt.tve.otg.DeepLinkHandlerActivity
import com.bt.tve.otg.TVEApplication

object ShortcutHelper {

    fun updateSpoilerFreeShortcut(includeSpoilerShortcut: Boolean) {
        // Dynamic app shortcuts need API 25 (N_MR1), so older devices do nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }

        val context: Context = TVEApplication.getInstance().activityContext
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return

        // The lookup is by id, so repeated calls with the same flag change nothing.
        val existingShortcut = shortcutManager.dynamicShortcuts.firstOrNull { it.id == SHORTCUT_SPOILER_FREE_ID }

        // only add shortcut if it's not there
        // also only remove shortcut if it's there
        if (includeSpoilerShortcut) {
            if (existingShortcut != null) {
                return
            }

            // Launches DeepLinkHandlerActivity with the LAUNCH_SPOILER_FREE extra; CLEAR_TOP drops
            // activities above an existing instance of it.
            val intent = Intent(context, DeepLinkHandlerActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)
                    .putExtra("LAUNCH_SPOILER_FREE", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            val shortcut = ShortcutInfo.Builder(context, SHORTCUT_SPOILER_FREE_ID)
                    .setShortLabel(context.getString(R.string.app_shortcut_title))
                    .setIcon(Icon.createWithResource(context, R.mipmap.ic_bt_launcher_round))
                    .setIntent(intent)
                    .build()

            // setDynamicShortcuts replaces the whole dynamic list, so this also removes any other
            // dynamic shortcut the app has.
            shortcutManager.setDynamicShortcuts(listOf(shortcut))

        } else if (existingShortcut != null) {
            shortcutManager.removeDynamicShortcuts(listOf(existingShortcut.id))
        }
    }

    private const val SHORTCUT_SPOILER_FREE_ID = "Shortcut_Spoiler_Free"
}
