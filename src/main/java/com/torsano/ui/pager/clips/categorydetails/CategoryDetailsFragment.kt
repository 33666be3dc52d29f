/*
 * The body of a clip category's screen: the clips of the screen's collection (its clips
 * controller) that belong to the category, listed by title; tapping one opens it in the clips
 * player.
 */
package com.torsano.ui.pager.clips.categorydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.Category
import com.torsano.scope.ClipScope
import com.torsano.scope.ScopeHandle
import com.torsano.ui.common2.ClipDetailsHost
import com.torsano.ui.list.clips.StorytellerClipListUiState
import kotlinx.coroutines.launch

class CategoryDetailsFragment : Fragment() {
    /**
     * Passed to controllerOf, which ties the controller to this fragment. The handle is closed in
     * onDestroy rather than onDestroyView, so it lasts across view recreations.
     */
    private val scopeHandle = ScopeHandle("CategoryDetailsFragment")
    /**
     * Rebuilt in every onCreateView. The collector below refills it on each Success state.
     */
    lateinit var clipList: LinearLayout
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        clipList = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The list sits inside a ScrollView so that a long category can scroll.
        return ScrollView(requireContext()).apply { addView(clipList) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both arguments come from create. requireArguments throws if the fragment was built
        // without arguments.
        @Suppress("DEPRECATION")
        val scope = requireArguments().getSerializable(ARG_SCOPE) as ClipScope
        @Suppress("DEPRECATION")
        val category = requireArguments().getSerializable(ARG_CATEGORY) as Category
        val controller = (ServiceLocator.component() as AppComponent).clipsControllerManager.controllerOf(scope, scopeHandle)
        // Collecting in the view lifecycle scope stops when the view is destroyed, so an old
        // clipList is never filled.
        viewLifecycleOwner.lifecycleScope.launch {
            controller.listUiState.collect { state ->
                if (state is StorytellerClipListUiState.Success) {
                    // Each Success replaces the rows instead of adding to them. Any other state
                    // leaves the current rows on screen.
                    clipList.removeAllViews()
                    // Clips are matched by category id. A clip in categories A and B therefore
                    // appears on the screens of both.
                    state.clipFeed.clips.filter { clip -> clip.categories.any { it.id == category.id } }.forEach { clip ->
                        clipList.addView(TextView(requireContext()).apply {
                            text = clip.title
                            textSize = 16f
                            setPadding(32, 24, 32, 24)
                            // A tap does nothing unless the host activity implements
                            // ClipDetailsHost.
                            setOnClickListener { (activity as? ClipDetailsHost)?.openClip(scope, clip.id) }
                        })
                    }
                }
            }
        }
        // Requested on every view creation, after the collector has been launched.
        controller.reloadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeHandle.close()
    }

    companion object {
        private const val ARG_SCOPE = "scope"
        private const val ARG_CATEGORY = "category"

        fun create(scope: ClipScope, category: Category): CategoryDetailsFragment =
            CategoryDetailsFragment().apply { arguments = bundleOf(ARG_SCOPE to scope, ARG_CATEGORY to category) }
    }
}
