/*
 * Media route chooser dialog fragment that keeps the chooser dialog immersive and announces when
 * it goes away.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment

import com.renrovo.divaandroidlib.events.Event

class MyMediaRouteChooserDialogFragment : MediaRouteChooserDialogFragment() {
    val onDismiss : Event<Unit> = Event()

    override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): MediaRouteChooserDialog {
        val dialog =  super.onCreateChooserDialog(context, savedInstanceState)
        // Adds fullscreen, hidden-navigation and sticky immersive flags to whatever flags the
        // decor view already has, starting from 0 if there is no window.
        dialog.window?.decorView?.systemUiVisibility = (dialog.window?.decorView?.systemUiVisibility ?: 0) or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        return dialog
    }

    override fun onDetach() {
        // Listeners hear onDismiss when the fragment detaches, before the base class detaches.
        onDismiss.trigger(Unit)
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
