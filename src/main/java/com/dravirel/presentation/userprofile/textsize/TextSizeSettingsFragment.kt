/*
 * Text size: the app's text follows the device's font size, so the screen sends the user to the
 * device's display settings to change it.
 */
package com.dravirel.presentation.userprofile.textsize

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dravirel.presentation.BaseDataBindingFragment
import com.dravirel.presentation.databinding.FragmentTextsizeSettingsBinding
import kotlinx.coroutines.launch

/**
 * The class has no Hilt annotation; viewModels() can still build the view model because
 * TextSizeSettingsViewModel has a no-argument constructor.
 */
class TextSizeSettingsFragment : BaseDataBindingFragment<Unit, FragmentTextsizeSettingsBinding>() {

    override val viewModel: TextSizeSettingsViewModel by viewModels()

    /**
     * With a container, the binding inflates against it so the parent supplies the layout params,
     * and the attach flag applies; with a null container, the one-argument inflate is used.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTextsizeSettingsBinding =
        { inflater, container, attach ->
            container?.let { FragmentTextsizeSettingsBinding.inflate(inflater, it, attach) }
                ?: FragmentTextsizeSettingsBinding.inflate(inflater)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view's lifecycle and is cancelled when the view is destroyed.
        // The conflated channel keeps the latest tap sent while nothing collects, and that tap is
        // delivered when collection starts again.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each event opens the system display settings as a new activity.
            viewModel.goToSettingsEvents.collect { startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS)) }
        }
    }
}
