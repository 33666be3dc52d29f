/*
 * The actions that leave the Olympics showreel (Safe Args directions of its graph destination).
 */
package com.dravirel.olympics.presentation.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravirel.olympics.R

class OlympicsShowreelFragmentDirections private constructor() {
    companion object {
        fun navigateToNotificationsSettings(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_notifications_settings)
    }
}
