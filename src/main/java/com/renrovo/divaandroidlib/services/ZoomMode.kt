/*
 * Keeps saved system UI visibility, window flags and cutout mode values beside an active flag
 * whose changes are published through activeChange.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import kotlin.properties.Delegates

class ZoomMode : Disposable {
    var systemUiVisibilityOld: Int? = 0
    var windowFlagsOld: Int? = 0
    var layoutCutoutMode: Int? = 0
    val activeChange = Event<Boolean>()
    var active: Boolean by Delegates.obsEvent(false, activeChange)

    /**
     * Resets active while activeChange is still live, before disposing it.
     */
    override fun dispose() {
        active = false
        activeChange.dispose()
    }
}
