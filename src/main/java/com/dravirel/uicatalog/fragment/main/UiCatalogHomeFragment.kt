/*
 * The UI catalogue's home: the app's version, the widget list (the groups of widgets, each shown
 * with its fixtures) and the Showkase browser of the Compose previews.
 */
package com.dravirel.uicatalog.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.airbnb.android.showkase.models.Showkase
import com.dravirel.uicatalog.R
import com.dravirel.uicatalog.databinding.FragmentUicatalogHomeBinding
import com.dravirel.uicatalog.getBrowserIntent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UiCatalogHomeFragment : Hilt_UiCatalogHomeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUicatalogHomeBinding.inflate(inflater, container, false)
        val context = requireContext()
        binding.appVersionValue.text = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        binding.widgetListBtn.setOnClickListener { findNavController().navigate(R.id.navigate_to_widget_list) }
        binding.composePreviewsBtn.setOnClickListener { startActivity(Showkase.getBrowserIntent(context)) }
        return binding.root
    }
}
