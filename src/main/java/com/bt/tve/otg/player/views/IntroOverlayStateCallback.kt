/*
 * Answers overlay state manager requests for the side menu: toggleOverlay shows or hides it,
 * handleIntro adds or removes the intro fragment in introHolder, and onStateChanged clears both.
 * Results are wrapped in already-completed Tasks. Both the add and the remove paths tag the
 * fragment with IntroFragment's simple name.
 */
package com.bt.tve.otg.player.views

import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bt.tv.common.reporting.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import features.SideMenuItem
import intro.IntroScreenEventListener
import fragments.IntroFragment

internal class IntroOverlayStateCallback(
    private val sideMenu: PlayerSideMenu
) : PlayerOverlayStateManager.OverlayStateCallback {

    /**
     * True only when a tagged intro fragment existed and its removal was committed; the commit
     * runs asynchronously.
     */
    private fun removeIntro(): Boolean {
        val fragmentManager = supportFragmentManager()
        val fragment = fragmentManager.findFragmentByTag(IntroFragment::class.java.simpleName)
        if (fragment != null) {
            fragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
            return true
        }

        Log.d(sideMenu.TAG, "No intro fragment found for removal")
        return false
    }

    override fun toggleOverlay(show: Boolean, point: Point?): Task<Boolean> =
        if (show) {
            Tasks.forResult(sideMenu.showOverlay(point))
        } else {
            Tasks.forResult(sideMenu.hideOverlay())
        }

    /**
     * Precondition: overlayParent is set and its context is a FragmentActivity, otherwise this
     * throws.
     */
    private fun supportFragmentManager(): FragmentManager =
        (sideMenu.overlayParent!!.context as FragmentActivity).supportFragmentManager

    private fun showIntroFragment(
        type: SideMenuItem?,
        listener: IntroScreenEventListener?
    ): Boolean {
        if (type == null) {
            Log.w(sideMenu.TAG, "Not showing side menu intro, type is null")
            return false
        }
        if (listener == null) {
            Log.w(sideMenu.TAG, "Not showing side menu intro, listener is null")
            return false
        }

        val fragmentManager = supportFragmentManager()
        val container = sideMenu.introHolder

        // replace swaps out anything already in the holder; a null introHolder falls back to a
        // logged false.
        return container?.run {
            val fragment = IntroFragment.newInstance(listener, type)

            fragmentManager.beginTransaction()
                .replace(id, fragment, IntroFragment::class.java.simpleName)
                .commit()

            true
        } ?: ContainerMissingResult(sideMenu, type)()
    }

    override fun handleIntro(
        show: Boolean,
        type: SideMenuItem?,
        listener: Any?,
        onComplete: (() -> Unit)?
    ): Task<Boolean> {
        // onComplete runs before the removal is queued, even when no intro fragment exists.
        if (!show) {
            onComplete?.invoke()
            return Tasks.forResult(removeIntro())
        }

        // A listener that is null or not an IntroScreenEventListener yields false without touching
        // any fragments.
        return (listener?.let { l ->
            if (l is IntroScreenEventListener) {
                Tasks.forResult(showIntroFragment(type, l))
            } else {
                Log.w(sideMenu.TAG, "Listener is not of type IntroScreenEventListener")
                Tasks.forResult(false)
            }
        } ?: run {
            Log.w(sideMenu.TAG, "Listener is null")
            Tasks.forResult(false)
        })
    }

    /**
     * Ignores show: every change removes the intro, hides the menu and may dismiss the fragment
     * error dialog.
     */
    override fun onStateChanged(show: Boolean) {
        removeIntro()
        sideMenu.hideOverlay()
        sideMenu.dismissFragmentErrorIfNeeded()
    }
}
