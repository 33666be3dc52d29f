/*
 * Lists the multistream videos in a `ListView` through a `MultistreamListAdapter`. It keeps the
 * highlighted row in step with the current video id, and turns row clicks into either a modal
 * video or a main-video switch. `newInstance` must inject the engine, its services, the highlight
 * color and the video-list model before the view is created, because every step reads those
 * fields. `onViewCreated` loads the data and subscribes to video-list and current-video changes,
 * keyed by this fragment. `onDestroy` unsubscribes and drops the references, and `display(true)`
 * only starts polling.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.ui.DivaFragment

class AdditionalInfoMultistreamFragment : Fragment(), Displayable {
    private var divaEngine: DivaEngine? = null
    private var listAdapter: MultistreamListAdapter? = null
    private var multistreamService: MultistreamService? = null
    private var uiService: UIService? = null
    /**
     * Filled from the `position` argument of `newInstance` and passed to the adapter as its
     * highlight color.
     */
    private var highlightColor: Int = 0
    var list: ListView? = null
    private var header: TextView? = null
    private var videoList: SettingsVideoListModel.ItemModel? = null
    private var separator: View? = null

    /**
     * The null-safe chain yields null when the engine, settings or custom colors are absent.
     */
    private fun getColorFromCustomColors(colorName: String): String? {
        val colorString = divaEngine
            ?.settingsService
            ?.settingData
            ?.customColor
            ?.getColorString(colorName, divaEngine?.stringResolverService)

        // "#FFFF0000" is treated as no custom color
        if (colorString == "#FFFF0000") {
            return null
        }

        return colorString
    }

    /**
     * Builds the adapter and its click subscription only once; later calls from `onResume` and
     * `loadData` just reattach it to the list. It needs a view because the adapter takes the
     * view's context.
     */
    private fun initAdapter() {
        if (view == null) {
            return
        }

        divaEngine?.let { diva ->
            if (listAdapter == null) {
                this.listAdapter = MultistreamListAdapter(
                    diva,
                    view!!.context,
                    false,
                    highlightColor
                )

                listAdapter?.onItemSelected()?.let {
                    it.subscribeCompletion(this) {
                        // A null selection is ignored.
                        if (it == null) return@subscribeCompletion
                        val analyticService = diva.analyticService
                        // With no `videoList` model, clicks are neither tracked nor acted on.
                        videoList?.let { videoListModel ->
                            analyticService.trackVideoListItemClick(
                                videoListModel.behaviour.value, videoListModel.analyticsTag.ifEmpty{null} ?: "videolist")

                            if(videoListModel.behaviour == SettingsVideoListModel.Behaviours.MODAL){
                                // During an ad phase a modal click is dropped, although it has
                                // already been tracked above.
                                if(diva.advService.isAdPhase) return@subscribeCompletion

                                activity?.let { activity ->
                                    diva.modalVideoService.open(it.id, diva, activity)
                                }

                                return@subscribeCompletion
                            }

                            // Any non-modal behaviour switches the main video to the clicked
                            // stream.
                            diva.videoSwitch(VideoSwitchType.Multistream(it.id))
                        }
                    }
                }
            }

            list?.adapter = listAdapter
        }
    }

    /**
     * Replaces the adapter items with every video from the service, unselected, or with an empty
     * list when the model is null. It then marks the current video as selected.
     */
    private fun loadData() {
        initAdapter()
        listAdapter?.let {
            val videos = multistreamService?.videoListModel?.map { video ->
                MultistreamListAdapter.AdapterItem(false, video)
            } ?: emptyList()

            it.setItems(videos)
        }

        uiService?.currentVideoId?.let {
            selectItem(it)
        }
    }

    private fun selectItem(videoId: String) {
        listAdapter?.setSelectedItem(videoId)
    }

    /**
     * Hiding does nothing; polling is not stopped here.
     */
    override fun display(visible: Boolean) {
        if (visible) {
            multistreamService?.startPolling()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.diva_multistream_list_fragment,
            container,
            false
        )

        list = rootView.findViewById(R.id.multistream_list)
        header = rootView.findViewById<TextView>(R.id.header)

        // A missing word tag becomes "", which hides the header below.
        val wordTagHeader = videoList?.wordTagHeader ?: ""

        header?.let {
            it.text = divaEngine?.vocabularyService?.getTranslation(wordTagHeader)
        }

        header?.let {
            if (wordTagHeader == "") {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }

        header?.let { mHeader ->
            if (Commons.Android.isSmartPhone(rootView.context as Activity)) {
                mHeader.setTextColor(Color.BLACK)
            } else {
                mHeader.setTextColor(Color.WHITE)
            }
        }

        separator = rootView.findViewById<View?>(R.id.separator)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each unsubscribe is keyed by this fragment, matching the subscriptions made in
        // `onViewCreated` and `initAdapter`.
        multistreamService?.videoListModelChange?.unsubscribe(this)
        listAdapter?.onItemSelected()?.unsubscribe(this)
        uiService?.currentVideoIdChange?.unsubscribe(this)
        list?.adapter = null
        listAdapter = null
        multistreamService = null
        uiService = null
        divaEngine = null
    }

    override fun onResume() {
        super.onResume()
        initAdapter()
    }

    /**
     * When the parent `DivaFragment` is not legit, it returns early, so nothing is loaded or
     * subscribed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (parentFragment as? DivaFragment)?.let {
            if (!it.legit) {
                return@onViewCreated
            }
        }

        super.onViewCreated(view, savedInstanceState)
        // On smartphones, a custom `overlayFg` color tints the separator with the view alpha at
        // 0.25.
        if (Commons.Android.isSmartPhone(this.activity)) {
            val color = getColorFromCustomColors("overlayFg")

            if (color != null) {
                separator?.setBackgroundColor(Color.parseColor(color))
                separator?.alpha = 0.25f
            }
        }

        // The drawable alpha is 25 of 255 on non-smartphones and full on smartphones, where the
        // view alpha above still applies.
        if (!Commons.Android.isSmartPhone(view.context as? Activity)) {
            separator?.background?.alpha = 25
        } else {
            separator?.background?.alpha = 255
        }

        loadData()

        // Every video-list change rebuilds the adapter items through `loadData`.
        multistreamService?.videoListModelChange?.let {
            it.subscribeCompletion(this) {
                loadData()
            }
        }

        uiService?.currentVideoIdChange?.let {
            it.subscribe(this) { videoId ->
                listAdapter?.setSelectedItem(videoId)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            engine: DivaEngine,
            adapterModel: SettingsVideoListModel.ItemModel?,
            position: Int
        ): AdditionalInfoMultistreamFragment {
            // `apply` runs inside the class, so it can set the private fields that the fragment
            // relies on later.
            val fragment = AdditionalInfoMultistreamFragment().apply {
                divaEngine = engine
                multistreamService = engine.multistreamService
                uiService = engine.uiService
                highlightColor = position
                videoList = adapterModel
            }

            return fragment
        }
    }

}
