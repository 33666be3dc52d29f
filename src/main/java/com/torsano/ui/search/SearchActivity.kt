/*
 * Clip search: a text field; on submit the clips matching the text are loaded from the back end
 * into the search's container and listed by title; tapping one opens it in the clips player.
 */
package com.torsano.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.SearchFrom
import com.torsano.scope.ScopeHandle
import com.torsano.scope.SearchScope
import com.torsano.search.AdSelection
import com.torsano.ui.list.clips.StorytellerClipListUiState
import com.torsano.ui.pager.ClipPagerActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchActivity : AppCompatActivity() {
    /**
     * One handle for the whole activity, under which every search's controller is fetched. It is
     * closed in onDestroy.
     */
    private val scopeHandle = ScopeHandle("SearchActivity")
    /**
     * The collection for the latest query. Each new search cancels it, so only the newest query's
     * states fill the results.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a default selection with no category when the extra is missing or is not a
        // SearchScope.
        val initial = intent.getSerializableExtra(ARG_SCOPE) as? SearchScope ?: SearchScope(AdSelection.DEFAULT, null)
        val results = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val input = EditText(this).apply {
            hint = "Search"
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setText(initial.query())
        }
        // The listener ignores the action id and the key event, so any editor action submits. The
        // typed text is combined with the starting category, and returning true consumes the
        // action.
        input.setOnEditorActionListener { _, _, _ ->
            search(SearchScope(AdSelection(input.text.toString()), initial.category), results)
            true
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(ScrollView(this@SearchActivity).apply { addView(results) })
        })
        // Runs a search on open only when the starting scope already has a query.
        if (initial.query().isNotEmpty()) search(initial, results)
    }

    private fun search(scope: SearchScope, results: LinearLayout) {
        val controller = (ServiceLocator.component() as AppComponent).clipsControllerManager.controllerOf(scope, scopeHandle)
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // Reload is requested before collecting starts, inside the same job that a later
            // search cancels.
            controller.reloadData()
            controller.listUiState.collect { state ->
                if (state is StorytellerClipListUiState.Success) {
                    // Each Success rebuilds the list from that state's clips.
                    results.removeAllViews()
                    state.clipFeed.clips.forEach { clip ->
                        results.addView(TextView(this@SearchActivity).apply {
                            text = clip.title
                            textSize = 16f
                            setPadding(24, 24, 24, 24)
                            // Opens the player with the same scope that produced the results, so
                            // the player shows this result set.
                            setOnClickListener { ClipPagerActivity.launch(this@SearchActivity, scope, clip.id, null, null) }
                        })
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeHandle.close()
    }

    companion object {
        const val ARG_SCOPE = "scope"

        /**
         * The scope goes under the public ARG_SCOPE key, and the origin goes under "from" as its
         * serialized value.
         */
        fun launch(activity: Activity, from: SearchFrom, scope: SearchScope) {
            activity.startActivity(
                Intent(activity, SearchActivity::class.java)
                    .putExtra(ARG_SCOPE, scope)
                    .putExtra("from", from.serializedValue)
            )
        }
    }
}
