/*
 * Declares how open cast route dialogs of an activity are raised above other content.
 */
package com.veltavo.player.cast.dialog

import androidx.fragment.app.FragmentActivity

interface CastDialogManager {

    fun bringDialogsToFront(activity: FragmentActivity)
}
