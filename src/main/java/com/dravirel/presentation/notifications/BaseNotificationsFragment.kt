/*
 * Base of the notification settings screens (drawn in Compose); opens the next settings screen in
 * the host activity.
 */
package com.dravirel.presentation.notifications

import androidx.fragment.app.Fragment
import com.dravirel.presentation.BaseComposeFragment

abstract class BaseNotificationsFragment : BaseComposeFragment<Unit>() {

    protected fun open(fragment: Fragment) {
        (requireActivity() as NotificationActivity).open(fragment)
    }
}
