/*
 * Finds the media route chooser and controller dialogs among an activity's fragments and
 * re-attaches each one so that it appears on top again.
 */
package com.veltavo.player.cast.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

class CastDialogManagerImpl : CastDialogManager {

    /*
        Detaches and re-attaches every media route chooser or controller dialog fragment
        of the activity, so that these dialogs are shown on top again.
     */
    override fun bringDialogsToFront(activity: FragmentActivity) {
        // Only fragments that are directly in the activity's manager are checked, and each
        // matching one gets its own transaction.
        activity.supportFragmentManager.fragments.asSequence()
            .filter(::isCastDialogFragment)
            .forEach { bringToFront(it, activity.supportFragmentManager) }
    }

    private fun bringToFront(fragment: Fragment, supportFragmentManager: FragmentManager) {
        // Detaching and then attaching in one transaction tears down and rebuilds the fragment's
        // view, and commit only schedules this, so it takes effect after the method returns.
        supportFragmentManager.beginTransaction()
            .detach(fragment)
            .attach(fragment)
            .commit()
    }

    /**
     * Other fragments, including other dialog fragments, are left untouched.
     */
    private fun isCastDialogFragment(fragment: Fragment) =
        fragment is MediaRouteChooserDialogFragment || fragment is MediaRouteControllerDialogFragment
}
