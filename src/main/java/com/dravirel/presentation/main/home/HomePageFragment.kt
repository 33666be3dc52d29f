/*
 * The Home tab: the page's app bar and banner above the home feed (HomeFeedFragment in the
 * page's fragment container), or, when the user chose a sport as their home page, that sport named
 * in the app bar over its hub page (SportHubFragment, as HubPageActivity opens it for a sport); the
 * choice is read anew on each resume, so that one saved in Manage homepage shows on the way back.
 */
package com.dravirel.presentation.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.sportdata.SportInfoUiModel
import com.dravirel.presentation.R
import com.dravirel.presentation.databinding.FragmentHomePageBinding
import com.dravirel.presentation.hubpage.BaseHubFragment
import com.dravirel.presentation.hubpage.sport.SportHubFragment
import com.dravirel.uicomponents.ui.compose.common.ui.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomePageFragment : Hilt_HomePageFragment() {

    private val viewModel: HomePageViewModel by viewModels()

    private var binding: FragmentHomePageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomePageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.uiModel.observe(viewLifecycleOwner) { uiModel ->
            binding?.quickLinksComposeView?.setContent {
                AppTheme { uiModel.landingSport?.let { Text(it.name, style = MaterialTheme.typography.titleLarge) } }
            }
            val landingSport = uiModel.landingSport
            // the page of the choice, put in place when the container holds none or another (a choice saved meanwhile)
            val tag = if (uiModel.showHomeFeed || landingSport == null) HOME_FEED else landingSport.id
            if (childFragmentManager.findFragmentByTag(tag) == null) {
                val page = if (uiModel.showHomeFeed || landingSport == null) HomeFeedFragment() else SportHubFragment().apply {
                    arguments = bundleOf(BaseHubFragment.DATA_INFO to SportInfoUiModel(landingSport.id, landingSport.name))
                }
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, page, tag)
                    .commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private companion object {
        const val HOME_FEED = "home_feed"
    }
}
