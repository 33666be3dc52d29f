/*
 * The page of a hub the app can't show (an entry of the sports data without a hub page): a
 * message in place of the hub.
 */
package com.dravirel.presentation.hubpage.common

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravirel.presentation.databinding.FragmentHubFallbackBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HubFallbackFragment : Hilt_HubFallbackFragment<Unit, FragmentHubFallbackBinding>() {

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHubFallbackBinding =
        FragmentHubFallbackBinding::inflate
}
