/*
 * A page that shows one screen of the D3 Olympic SDK (the SectionType in its arguments, through
 * OlympicProvider) in its container: a tab of the Olympics page, or the page of
 * OlympicsRenrovoActivity. It is the D3 screen's host: a tapped row opens its screen (in
 * OlympicsRenrovoActivity), the SDK's events are tracked, sign-in and sign-up open the
 * authentication screen.
 */
package com.dravirel.olympics.presentation.renrovo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.ContextActionListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.utils.OlympicProvider
import com.dravirel.olympics.R
import com.dravirel.olympics.databinding.FragmentOlympicsRenrovoContainerBinding
import com.dravirel.presentation.authentication.AuthenticationActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OlympicsHubPageD3PageFragment :
    Hilt_OlympicsHubPageD3PageFragment<Unit, FragmentOlympicsRenrovoContainerBinding>(),
    BaseFragment.OlympicListener, ContextActionListener {

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOlympicsRenrovoContainerBinding =
        FragmentOlympicsRenrovoContainerBinding::inflate

    private val viewModel: OlympicsHubPageD3PageViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.sectionType != null && childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, OlympicProvider.provideOlympifragmentByBundle(viewModel.d3Arguments()))
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPage()
    }

    /** No player is embedded in the D3 screens: the SDK's video slot stays empty. */
    override fun requestVideoPlayer(
        id: String, params: HashMap<String, String>, callback: (View) -> Unit,
        videoPlayerType: VideoType, lifecycle: Lifecycle
    ) = Unit

    /** The D3 ad slots stay empty (no ad view is bound). */
    override fun requestAdvBanner(first: HashMap<String, String>, callback: (View) -> Unit) = Unit

    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
        val host = activity
        if (host is BaseFragment.OlympicListener) {
            host.clickOnRow(currRow, index, bundle)
        } else if (OlympicsRenrovoActivity.opens(bundle)) {
            startActivity(OlympicsRenrovoActivity.newIntent(requireContext(), bundle))
        }
    }

    override fun event(event: Map<String, String>) {
        (activity as? BaseFragment.OlympicListener)?.event(event)
    }

    override fun changeFavouriteCountry() = Unit

    override fun changeFavouriteSports() = Unit

    override fun login(completion: () -> Unit) {
        startActivity(AuthenticationActivity.newIntent(requireContext()))
    }

    override fun signUp(completion: () -> Unit) {
        startActivity(AuthenticationActivity.newIntent(requireContext()))
    }

    companion object {
        const val EXTRA_SECTION_TYPE = "EXTRA_SECTION_TYPE"

        fun newInstance(arguments: Bundle) = OlympicsHubPageD3PageFragment().apply { this.arguments = arguments }

        fun newInstance(sectionType: SectionType) = newInstance(Bundle().apply { putSerializable(EXTRA_SECTION_TYPE, sectionType) })
    }
}
