/*
 * Base of the screens that show a paged feed of cards (items of type T) in a data-binding layout:
 * the list shows each page the feed brings, the loader covers the first load, and a failed first
 * load shows the error view, whose retry loads the feed again.
 */
package com.dravirel.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.dravirel.black.ads.AdsManager
import com.dravirel.black.ads.AdsPositionManager
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.widget.LoaderLayout
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView
import javax.inject.Inject

abstract class BaseComponentsFeedFragment<T, BINDING : ViewDataBinding> : BaseComponentsNavFragment() {

    /** Gives the feed's ad slots their ads (set by the feed screen's injector). */
    @Inject
    lateinit var adsManager: AdsManager

    /** The positions of the feed's ads (set by the feed screen's injector). */
    @Inject
    lateinit var adsPositionManager: AdsPositionManager

    private var _binding: BINDING? = null
    protected val binding: BINDING
        get() = checkNotNull(_binding) { "no view" }

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BINDING

    protected abstract val componentsListView: PagedComponentsListView
    protected abstract val errorView: ErrorView
    protected abstract val loaderLayout: LoaderLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflateBinding(inflater, container)
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return binding.root
    }

    /**
     * Shows [feed] in the list; the first page's load state goes to [onFirstPageState] (its error,
     * or null once it loaded).
     */
    protected fun observeFeed(feed: LiveData<PagingData<CardComponent>>, onFirstPageState: (Throwable?) -> Unit) {
        val listView = componentsListView
        feed.observe(viewLifecycleOwner) { listView.submitData(viewLifecycleOwner.lifecycle, it) }
        listView.addLoadStateListener { states ->
            val refresh = states.refresh
            loaderLayout.isLoading = refresh is LoadState.Loading
            when (refresh) {
                is LoadState.Error -> onFirstPageState(refresh.error)
                is LoadState.NotLoading -> onFirstPageState(null)
                is LoadState.Loading -> Unit
            }
        }
        errorView.setOnRetryAction { listView.retry() }
    }

    /** Shows [errorModel] in place of the list (null: the list). */
    protected fun showError(errorModel: ErrorModel?) {
        if (errorModel != null) errorView.setErrorModel(errorModel)
        errorView.visibility = if (errorModel != null) View.VISIBLE else View.GONE
        componentsListView.visibility = if (errorModel != null) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
