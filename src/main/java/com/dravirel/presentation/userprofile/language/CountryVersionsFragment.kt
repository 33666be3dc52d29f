/*
 * Country versions: one choice per version (the app's one checked) and Save, which keeps the
 * chosen version and restarts the app in it.
 */
package com.dravirel.presentation.userprofile.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dravirel.presentation.R
import com.dravirel.presentation.databinding.FragmentLanguageBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Inflates the language layout by data binding with CountryVersionsViewModel as its variable,
 * wires Save to the view model, and builds the radio list by hand. Every emission of languages
 * clears the RadioGroup and adds one RadioButton per item, checked from isSelected; a tap calls
 * select, whose new list rebuilds the group.
 */
@AndroidEntryPoint
class CountryVersionsFragment : Hilt_CountryVersionsFragment() {

    private val viewModel: CountryVersionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLanguageBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the binding's observable expressions would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.saveButton.setOnClickListener { viewModel.save() }
        val list = binding.root.findViewById<RadioGroup>(R.id.languageList)
        // Launched in the view's lifecycle scope, so collection stops with the view and starts
        // again with the next onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.languages.collect { items ->
                list.removeAllViews()
                items.forEach { item ->
                    list.addView(RadioButton(requireContext()).apply {
                        // Each button gets a distinct id, which RadioGroup uses to track its
                        // checked child.
                        id = View.generateViewId()
                        text = item.name
                        isChecked = item.isSelected
                        setOnClickListener { viewModel.select(item) }
                    })
                }
            }
        }
        return binding.root
    }
}
