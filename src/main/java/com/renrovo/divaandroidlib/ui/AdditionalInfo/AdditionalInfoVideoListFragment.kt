/*
 * Shows a video list as a fragment inside the additional info panel and switches the player to the
 * video the user taps. The companion factory injects the engine, a VideoListService built from one
 * settings item, the UI service, a highlight color and the fragment's menu index. onCreateView
 * binds the views, and onViewCreated styles the separator and loads data. It then subscribes to
 * model, current video, overlay, vocabulary and menu index events, each keyed by this fragment.
 * loadData either fills MultistreamListAdapter or configures the empty placeholder. onDestroy
 * removes every one of those subscriptions and drops the references.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoListService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.utils.DivaHandlers

class AdditionalInfoVideoListFragment : Fragment(), Displayable {
    var list: ListView? = null
    private var emptyList: View? = null
    private var divaEngine: DivaEngine? = null
    var videoListService: VideoListService? = null
    private var uiService: UIService? = null
    private var vocabularyService: VocabularyService? = null
    private var listAdapter: MultistreamListAdapter? = null
    private var header: TextView? = null
    private var separator: View? = null

    /**
     * Passed unchanged to MultistreamListAdapter when it is first created.
     */
    private var hilightColor: Int = 0
    /**
     * Menu position of this fragment; handlePolling compares it with the menu service's selected
     * index to decide whether polling runs.
     */
    private var index = -1
    private var isSmartphone = false

    /**
     * Returns the named custom color string, or null when settings or custom colors are absent.
     * Callers fall back to their own default color on null.
     */
    private fun getColorFromCustomColors(divaEngine: DivaEngine, name: String): String? {
        val settingsModel = divaEngine.settingsService.settingData
        val customColors = settingsModel?.customColor
        val colorString = if (settingsModel != null && customColors != null) {
            customColors.getColorString(name, divaEngine.stringResolverService)
        } else {
            null
        }
        // The exact string "#FFFF0000" is treated like a missing color, so callers use their
        // defaults instead.
        return if (colorString == "#FFFF0000") null else colorString
    }

    /**
     * Needs the engine, UI service and inflated view, and returns silently if any is missing. The
     * adapter is built only once, so repeated loadData calls add no second item-selected
     * subscription, but it is set on the list again every time.
     */
    private fun initAdapter() {
        val de = divaEngine ?: return
        val us = uiService ?: return
        val vw = view ?: return

        if (listAdapter == null) {
            listAdapter = MultistreamListAdapter(de, vw.context, true, hilightColor)
            listAdapter?.onItemSelected()?.subscribeCompletion(this) {
                if (it != null) {
                    val analytics = de.analyticService
                    videoListService?.videoList?.let { videoList ->
                        val value = videoList.behaviour.value
                        // The analytics tag falls back to "videolist" when it is null or empty.
                        analytics.trackVideoListItemClick(value, videoList.analyticsTag?.takeIf { it.isNotEmpty() } ?: "videolist")
                        // Modal lists open the tapped video in the modal player, except during an
                        // ad phase, and never switch the main video because return@let skips the
                        // code below.
                        if (videoList.behaviour == SettingsVideoListModel.Behaviours.MODAL) {
                            if (!de.advService.isAdPhase) {
                                val activity = activity ?: return@subscribeCompletion
                                de.modalVideoService.open(it.id, de, activity)
                            }
                            return@let
                        }

                        if (!isSmartphone) {
                            // On tablets the overlay is closed first and the video is switched after a short delay
                            us.tabletOverlayActive = false
                            // Example: a tap on a tablet sets tabletOverlayActive to false at
                            // once, and the switch to that id runs 500 ms later on the main
                            // handler.
                            DivaHandlers.main.postDelayed({ de.videoSwitch(VideoSwitchType.VideoList(it.id)) }, 500L)
                        } else {
                            de.videoSwitch(VideoSwitchType.VideoList(it.id))
                        }
                    }
                }
            }
        }

        list?.adapter = listAdapter
    }

    /**
     * Polls only while this fragment's menu entry is selected. A missing menu service counts as
     * index 0, so the fragment at index 0 would poll in that case. Within this class this runs on
     * view creation and on every menu index change.
     */
    fun handlePolling() {
        if ((divaEngine?.menuService?.indexSelected ?: 0) == index) {
            videoListService?.pollingStart()
        } else {
            videoListService?.pollingStop()
        }
    }

    /**
     * Two outcomes: a null or empty model shows the styled placeholder and hides the list and
     * separator, otherwise the list is shown with one item per model entry.
     */
    private fun loadData() {
        initAdapter()
        val videoListModel = videoListService?.videoListModel
        if (videoListModel == null || videoListModel.isEmpty()) {

            // Translation key for the empty message; when it is empty, the description falls back
            // to the key "diva_novideoavailable".
            val emptyListString = videoListService?.videoList?.wordTagNoVideo ?: ""

            // Clears old rows so the adapter holds nothing while the placeholder is visible.
            listAdapter?.setItems(listOf())

            emptyList?.visibility = View.VISIBLE

            list?.visibility = View.GONE
            separator?.visibility = View.GONE

            // The placeholder layout carries item-style parts (bar, separators, time, extra
            // content) that are hidden here so only the image and message remain.
            emptyList?.findViewById<View>(R.id.most_important_bar)?.visibility = View.GONE
            emptyList?.findViewById<View>(R.id.most_important_separator_top)?.visibility = View.GONE
            emptyList?.findViewById<View>(R.id.most_important_separator_bottom)?.visibility = View.GONE
            emptyList?.findViewById<ImageView>(R.id.empty_image)?.visibility = View.VISIBLE
            emptyList?.findViewById<ImageView>(R.id.empty_image)?.setPadding(0, 0, 0, 0)
            emptyList?.findViewById<ImageView>(R.id.empty_image)?.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.diva_video_list_no_dat_dark, null))
            emptyList?.findViewById<View>(R.id.circle_inner)?.visibility = View.GONE

            emptyList?.findViewById<TextView>(R.id.time)?.visibility = View.GONE
            emptyList?.findViewById<View>(R.id.extra_content)?.visibility = View.GONE
            emptyList?.findViewById<FontTextView>(R.id.description)?.let { view ->
                view.text = divaEngine?.let {
                    it.vocabularyService?.getTranslation(emptyListString.ifEmpty { "diva_novideoavailable" })
                }
            }
            emptyList?.findViewById<FontTextView>(R.id.description)?.setCustomFont("Roboto-Italic.ttf")
            // Phones use the custom overlayFg color, or "#4E575D" when none is set, and tablets
            // always use white.
            emptyList?.findViewById<FontTextView>(R.id.description)?.setTextColor(
                Color.parseColor(if (isSmartphone) {
                    if (divaEngine != null) {
                        getColorFromCustomColors(divaEngine!!, "overlayFg") ?: "#4E575D"
                    } else {
                        "#4E575D"
                    }
                } else {
                    "#FFFFFF"
                })
            )

            // On phones with an overlayFg color, the placeholder's top separator is tinted and
            // shown at 25% opacity.
            if (isSmartphone) {
                if (divaEngine != null) {
                    getColorFromCustomColors(divaEngine!!, "overlayFg")?.let { color ->
                        emptyList?.apply {
                            findViewById<View>(R.id.most_important_separator_top)?.setBackgroundColor(Color.parseColor(color))
                            findViewById<View>(R.id.most_important_separator_top)?.alpha = 0.25f
                            findViewById<View>(R.id.most_important_separator_top)?.visibility = View.VISIBLE
                            findViewById<View>(R.id.separator)?.setBackgroundColor(Color.parseColor(color))
                            findViewById<View>(R.id.separator)?.alpha = 0.25f
                        }
                    }
                }

                // If the circle view is missing or its background is not a GradientDrawable, the
                // cast throws and the stroke is left unchanged. mutate() keeps the stroke change
                // from reaching other users of the same drawable state.
                try {
                    val drawable = emptyList?.findViewById<View>(R.id.circle)?.background as GradientDrawable
                    drawable.mutate()
                    divaEngine?.let { getColorFromCustomColors(it, "overlayFg") }?.let { color ->
                        drawable.setStroke(1, Color.parseColor(color))
                    }
                } catch (e: Exception) {
                    Logger.debug("")
                }
            }

            return
        }

        emptyList?.visibility = View.GONE
        list?.visibility = View.VISIBLE
        this.separator?.visibility = View.VISIBLE

        // Each model entry is wrapped with a false flag. The current video is then reselected,
        // because setItems replaces the rows.
        listAdapter?.setItems(videoListService!!.videoListModel.map {
            MultistreamListAdapter.AdapterItem(false, it)
        })

        uiService?.currentVideoId?.let { selectItem(it) }
    }

    private fun selectItem(videoId: String) {
        listAdapter?.setSelectedItem(videoId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.diva_multistream_list_fragment, container, false)

        list = view.findViewById(R.id.multistream_list)
        header = view.findViewById(R.id.header)
        emptyList = view.findViewById(R.id.empty_list)
        // Requires the fragment's context to be an Activity, because the cast is unconditional.
        isSmartphone = Commons.Android.isSmartPhone(context as Activity)

        // The header shows the translated wordTagHeader and is hidden when that tag is empty, for
        // example when no video list service was injected.
        val emptyListString = videoListService?.videoList?.wordTagHeader ?: ""
        header?.text = divaEngine?.vocabularyService?.getTranslation(emptyListString)
        header?.setTextColor(if (Commons.Android.isSmartPhone(view.context as Activity)) Color.BLACK else Color.WHITE)
        if (emptyListString == "") {
            header?.visibility = View.GONE
        }
        this.separator = view.findViewById(R.id.separator)
        return view
    }

    /**
     * Every subscription made in onViewCreated and initAdapter is removed here by owner, and
     * polling is stopped before the references are set to null.
     */
    override fun onDestroy() {
        super.onDestroy()

        divaEngine?.menuService?.indexSelectedChange?.unsubscribe(this)
        videoListService?.pollingStop()
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService?.currentVideoIdChange?.unsubscribe(this)
        videoListService?.videoListModelChange?.unsubscribe(this)
        uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        listAdapter?.onItemSelected()?.unsubscribe(this)
        vocabularyService?.dataLoaded()?.unsubscribe(this)
        list?.adapter = null
        listAdapter = null
        uiService = null
        videoListService = null
        divaEngine = null
    }

    override fun onPause() {
        super.onPause()
        // Polling stops whenever the fragment pauses and, within this class, restarts only through
        // handlePolling.
        videoListService?.pollingStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the parent DivaFragment reports legit == false, the method returns before any
        // styling, loading or subscriptions.
        if ((parentFragment as? DivaFragment)?.legit == false) return
        super.onViewCreated(view, savedInstanceState)
        // On phones the separator takes the overlayFg color at 25% view alpha, and its background
        // alpha is then reset to full. On tablets only the view alpha is lowered.
        if (Commons.Android.isSmartPhone(activity)) {
            divaEngine?.run {
                getColorFromCustomColors(this, "overlayFg")?.let { color ->
                    separator?.setBackgroundColor(Color.parseColor(color))
                    separator?.alpha = 0.25f
                }
            }
        }
        if (!Commons.Android.isSmartPhone(view.context as? Activity)) {
            separator?.alpha = 0.25f
        } else {
            separator?.background?.alpha = 255
        }

        // Loads once before subscribing, so the first content does not depend on an event firing.
        loadData()
        // Kept in a field so onDestroy can unsubscribe from the same vocabulary service.
        vocabularyService = divaEngine?.vocabularyService
        videoListService?.videoListModelChange?.subscribe(this) { loadData() }
        uiService?.currentVideoIdChange?.subscribe(this) { id -> listAdapter?.setSelectedItem(id) }
        uiService?.tabletOverlayActiveChange?.subscribe(this) { active ->
            if (!active) {
                videoListService?.pollingStop()
            }
        }
        // When translations arrive, the header text and the list are refreshed, since both were
        // built from translated word tags.
        vocabularyService?.dataLoaded()?.subscribe(this) {
            val emptyListString = videoListService?.videoList?.wordTagHeader ?: ""
            header?.text = divaEngine?.vocabularyService?.getTranslation(emptyListString)
            loadData()
        }
        divaEngine?.menuService?.indexSelectedChange?.subscribe(this) {
            handlePolling()
        }
        handlePolling()
    }

    override fun display(displayed: Boolean) {
    }

    companion object {
        @JvmStatic
        fun newInstance(engine: DivaEngine, videoListModel: SettingsVideoListModel.ItemModel?, hilightColor: Int, index: Int): AdditionalInfoVideoListFragment {
            val frag = AdditionalInfoVideoListFragment()
            frag.divaEngine = engine
            videoListModel?.let {
                frag.videoListService = VideoListService(engine.stringResolverService, it)
            }
            frag.uiService = engine.uiService
            frag.hilightColor = hilightColor
            frag.index = index
            return frag
        }
    }
}
