/*
 * Tracks whether a menu page is shown and turns changes into becomesVisible and becomesInvisible
 * calls for subclasses. Visibility is set from outside through display, recomputed in onResume,
 * and cleared in onDestroy. Only real changes fire a callback.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.renrovo.divaandroidlib.DivaEngine

import kotlin.properties.Delegates

abstract class AdditionalInfoWebViewFragmentBase : Fragment(), Displayable {
    var engine: DivaEngine? = null
    var position = 0

    //becomesVisible only runs once the view exists, otherwise becomesInvisible runs
    private var visible: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            if (new && view != null) {
                becomesVisible()
            } else
                becomesInvisible()
        }
    }

    open fun becomesVisible() {}
    open fun becomesInvisible() {}

    override fun display(isVisible: Boolean) {
        visible = isVisible
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is cleared before visible is reset, so a subclass's becomesInvisible runs
        // with a null engine.
        engine = null
        visible = false
    }

    override fun onResume() {
        super.onResume()
        // Example: position 2 with indexSelected 2 makes the page visible; with no engine or
        // menuService the index is 0, so only position 0 becomes visible.
        val configuredPosition = engine?.menuService?.indexSelected ?: 0
        visible = position == configuredPosition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If visible turned true before the view existed, becomesInvisible ran instead and no
        // later change would fire, so this replays becomesVisible.
        if (visible) becomesVisible()
    }

    abstract override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
}
