/*
 * Base of the screens whose components (cards) lead to other screens: it holds the navigation
 * delegate and the throttler that guards a navigation against a double tap (set by the screen's
 * injector).
 */
package com.dravirel.presentation

import androidx.fragment.app.Fragment
import com.dravirel.legacyuicomponents.utils.Throttler
import javax.inject.Inject

abstract class BaseComponentsNavFragment : Fragment() {

    @Inject
    lateinit var navDelegate: BaseComponentsNavFragmentDelegate

    @Inject
    lateinit var throttler: Throttler
}
