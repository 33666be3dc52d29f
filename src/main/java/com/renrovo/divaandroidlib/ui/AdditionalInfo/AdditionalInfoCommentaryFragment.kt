/*
 * Shows the engine's play-by-play commentary in a list, with the most important entries placed
 * ahead of the regular ones. The engine is supplied only through newInstance. onViewCreated fills
 * the list, then subscribes to commentary changes and to video-data capability changes, and each
 * of these reloads the list. The adapter is built once, as soon as both a view and an engine
 * exist. Its item-selected event seeks the player to that entry, and its multicam event loads
 * multicam for the entry unless an ad is active. onDestroy drops every subscription, detaches and
 * disposes the adapter, and clears the engine.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.ui.DivaFragment

import java.util.ConcurrentModificationException

class AdditionalInfoCommentaryFragment : Fragment(), Displayable {
    /**
     * Set only by newInstance and cleared in onDestroy; while it is null, loadData and initAdapter
     * return without doing anything.
     */
    private var divaEngine: DivaEngine? = null
    var list: ListView? = null
    private var listAdapter: CommentaryListAdapter? = null
    private var commentaryTimeSpent = 0

    private fun initAdapter() {
        if (view == null)
            return;

        if (divaEngine == null)
            return;
        // The adapter is created once, so later calls only reattach it to the list and never add a
        // second set of subscriptions.
        if (listAdapter == null) {
            listAdapter = CommentaryListAdapter(divaEngine!!, requireView().context)
            listAdapter?.let {

                // When the recommendation service is visible, the player is restarted, a video
                // start is tracked and playback resumes before the seek below, so the seek applies
                // to the restarted playback.
                it.onItemSelected()?.subscribeCompletion(this) {
                    // check if RecommendationService is visible
                    if ( divaEngine?.recommendationService?.isVisible == true ) {
                        // RS is visible, we have to restart player and some services
                        divaEngine?.mediaPlayerService?.restart()
                        divaEngine?.mediaPlayerAnalyticsService?.let { mediaPlayerAnalytics ->
                            divaEngine?.analyticService?.let { analytics ->
                                analytics.trackVideoStart(mediaPlayerAnalytics.collectData())
                            }
                        }
                        divaEngine?.mediaPlayerService?.play()
                    }

                    // Seeks to the item's timecode together with the seekOffset carried by its
                    // PlayByPlayBodyPbpCom body.
                    divaEngine?.mediaPlayerService?.let { mediaPlayerService ->
                        mediaPlayerService.seekToDate(it.timecode, (it.body as PlayByPlayBodyPbpCom).seekOffset)
                    }
                }

            }

            listAdapter?.let {

                it.onMulticamSelected()?.subscribeCompletion(this) {
                    // Any one of the three ad flags blocks the switch; for example, an IMA ad
                    // break that is ready still blocks it.
                    val adsActive = (divaEngine?.advService?.isAdPhase == true)
                            || (divaEngine?.daiService?.adActive == true)
                            || (divaEngine?.advService?.advIMAService?.adBreakReady == true)
                    if (adsActive) {
                        return@subscribeCompletion
                    }

                    val pbp = it.body as PlayByPlayBodyPbpCom
                    divaEngine?.multicamService?.multicamPbpCurrent = pbp
                    // multicamMode is switched on only inside the load callback, so the mode
                    // changes after loading has finished.
                    divaEngine?.multicamService?.load(pbp) {
                        divaEngine?.multicamService?.multicamMode = true
                    }
                }

            }
        }

        // Runs on every call, including the one from onResume, so the list always gets the
        // existing adapter back.
        list?.adapter = listAdapter
    }

    private fun loadData() {
        if (divaEngine == null)
            return


        initAdapter()

        // The service lists are copied into new lists, so reversing them leaves the service's own
        // lists untouched.
        val commentaryMostImportantItems: MutableList<PlayByPlay> = mutableListOf()
        commentaryMostImportantItems.addAll(divaEngine?.pushService?.commentaryMostImportantItems ?: listOf())
        commentaryMostImportantItems.reverse()

        val commentaryItems: MutableList<PlayByPlay> = mutableListOf()
        commentaryItems.addAll(divaEngine?.pushService?.commentaryItems!!)
        commentaryItems.reverse()

        // When both lists are empty, the adapter shows its empty-commentary entry instead.
        if (commentaryItems.size == 0 && commentaryMostImportantItems.size == 0) {
            listAdapter?.setEmptyCommentaryItem()
        } else {
            // The flag is false for regular entries and true for important ones. For example,
            // important [A, B] and regular [C, D, E] become B, A, E, D, C.
            val dataList: MutableList<CommentaryListAdapter.AdapterItem> = commentaryItems
                .map { CommentaryListAdapter.AdapterItem(false, it) }
                .toMutableList()

            val mostImportantDataList: MutableList<CommentaryListAdapter.AdapterItem> = commentaryMostImportantItems
                .map { CommentaryListAdapter.AdapterItem(true, it) }
                .toMutableList()
            mostImportantDataList.addAll(dataList)

            // A ConcurrentModificationException raised by this assignment is printed and not
            // rethrown, so the fragment keeps running.
            try {
                listAdapter?.items = mostImportantDataList
            } catch (ex: ConcurrentModificationException) {
                ex.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.diva_commentary_list_fragment, container, false)
        list = view.findViewById(R.id.commentary_list)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every subscription made with this fragment as owner, then detaches the adapter
        // from the list before disposing it.
        divaEngine?.pushService?.commentaryItemsChange?.unsubscribe(this)
        divaEngine?.pushService?.commentaryMostImportantItemsChange?.unsubscribe(this)
        divaEngine?.videoDataService?.videoDataChange?.unsubscribe(this)
        listAdapter?.onItemSelected()?.unsubscribe(this)
        listAdapter?.onMulticamSelected()?.unsubscribe(this)
        list?.adapter = null
        listAdapter?.dispose()
        listAdapter = null
        divaEngine = null
    }

    override fun onResume() {
        super.onResume()
        initAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the parent is a DivaFragment whose legit is false, the method returns before
        // loading or subscribing, so the list stays unfilled; any other parent lets it continue.
        if ((parentFragment as? DivaFragment)?.legit == false) return
        super.onViewCreated(view, savedInstanceState)

        loadData()

        divaEngine?.pushService?.commentaryItemsChange?.subscribeCompletion(this) {
            loadData()
        }

        divaEngine?.pushService?.commentaryMostImportantItemsChange?.subscribeCompletion(this) {
            loadData()
        }

        // Reloads only when the capabilities differ between the previous value (first, which may
        // be null) and the new one (second).
        divaEngine?.videoDataService?.videoDataChange?.subscribe(this) {
            if (it.first?.capabilities != it.second.capabilities) {
                loadData()
            }
        }
    }

    override fun display(visible: Boolean) {

    }

    companion object {
        @JvmStatic
        fun newInstance(engine: DivaEngine): AdditionalInfoCommentaryFragment {
            // A fragment built without this method has no engine, so it never loads or subscribes.
            val fragment = AdditionalInfoCommentaryFragment()
            fragment.divaEngine = engine
            return fragment
        }
    }
}
