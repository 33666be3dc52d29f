/*
 * A slide-in panel over the player lists the multistream videos and lets the user switch to one of
 * them or open it as a modal. `initialize` takes services from the engine and subscribes to player
 * state, vocabulary, video list, current video and UI events, and those subscriptions drive
 * `updateData`, `initText` and the adapter's selection. `listAnimateLeft` and `listAnimateRight`
 * swap between two ConstraintSets inside delayed transitions, so the wrapper animates between the
 * handle's right edge and a position past it. The shared `uiService.multistreamIsOpen` flag is set
 * true when opening and cleared only when the closing transition ends, and listeners are told
 * after each change. `dispose` unsubscribes everything registered with this view as owner and
 * nulls the services, which makes late delayed callbacks return early.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Tuple2
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.AnalyticOverlayService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.services.providers.MultistreamProvider
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import com.renrovo.divaandroidlib.utils.Tuple
import kotlin.math.roundToInt

internal class ControlMultistreamView : UIView {

    companion object {
        /**
         * Delay in milliseconds before `listAnimateLeft` runs its opening work on the view's
         * message queue.
         */
        private const val OPEN_ANIMATION_DURATION = 10L
    }

    interface OnMultistreamOnScreenListener {
        fun onMultistreamOnScreen(value: Boolean)
    }

    interface OnAnimationStartedListener {
        fun onAnimationStarted(animationVisibilityAtEnd: Boolean)
    }

    /**
     * Receives the value of `multistreamIsOpen` after the panel opens and after a closing
     * transition ends.
     */
    private var onMultistreamOnScreen: OnMultistreamOnScreenListener? = null

    /**
     * Told at the start of each open or close transition whether the panel will be visible at its
     * end.
     */
    private var onAnimationStartedListener: OnAnimationStartedListener? = null

    private var settingsService: SettingsService? = null
    private var vocabularyService: VocabularyService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    private var uiService: UIService? = null
    private var analyticOverlayService: AnalyticOverlayService? = null

    private var divaEngine: DivaEngine? = null

    var listView: ListView? = null
    private var loader: ProgressBar? = null
    private var titleText: TextView? = null
    private var placeholderText: TextView? = null
    private var multistreamHandle: View? = null
    var multistreamWrapper: View? = null
    private var gradient: View? = null

    private var gestureDetectorCompat: GestureDetectorCompat? = null
    /**
     * Wall-clock time of the last open, written by `listAnimateLeft` and read by `secondsOpenFor`.
     */
    private var openAtMillisec: Long = 0
    private var listAdapter: ListViewAdapter? = null

    /**
     * Video list settings item resolved in `initText`; item clicks and the open-overlay analytics
     * do nothing with it until it is set.
     */
    private var videolist: SettingsVideoListModel.ItemModel? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnMultistreamOnScreen(onMultistreamOnScreen: OnMultistreamOnScreenListener?) {
        this.onMultistreamOnScreen = onMultistreamOnScreen
    }

    fun setOnAnimationStartedListener(onAnimationStartedListener: OnAnimationStartedListener?) {
        this.onAnimationStartedListener = onAnimationStartedListener
    }

    /**
     * Inflates the panel layout into this view and caches its child views, which later methods use
     * through safe calls.
     */
    override fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.diva_control_multistream_view, this)
        multistreamHandle = findViewById(R.id.multistream_handle)
        multistreamWrapper = findViewById(R.id.multistream_wrapper)
        loader = findViewById(R.id.loader)
        titleText = findViewById(R.id.title)
        listView = findViewById(R.id.list)
        placeholderText = findViewById(R.id.empty_list_text)
        gradient = findViewById(R.id.multistream_gradient)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initialize(divaEngine: DivaEngine) {
        this.divaEngine = divaEngine
        settingsService = divaEngine.settingsService
        vocabularyService = divaEngine.vocabularyService
        mediaPlayerService = divaEngine.mediaPlayerService
        analyticOverlayService = divaEngine.analyticOverlayService
        uiService = divaEngine.uiService

        divaEngine.mediaPlayerService.stateChanged.subscribeCompletion(this) { tuple -> onMediaPlayerStateChanged(tuple) }

        // Each resume runs `initAdapter` again, which re-attaches the existing adapter to the list
        // rather than creating a new one.
        disposables += divaEngine.activityService.onResume.subscribe(this) {
            initAdapter()
        }

        // Text is set right away if the vocabulary is already loaded, or else once it loads;
        // `initText` drops this subscription after its first success.
        vocabularyService
            ?.dataLoaded()
            ?.subscribeCompletion(this) {
                initText()
            }
        initText()

        // A single tap closes the panel only while it is open, and returns false so the event is
        // not reported as consumed.
        gestureDetectorCompat = GestureDetectorCompat(context, object : GestureDetectorListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (uiService?.multistreamIsOpen == true) {
                    listAnimateRight()
                }
                return false
            }
        })

        multistreamHandle?.isEnabled = false

        uiService?.controlsInteractionChangeEvent?.subscribe(this) {
            when(it) {
                UIService.ControlsInteraction.SHOW -> listAnimateRight()
                else -> {}
            }
        }

        uiService?.tabletOverlayActiveChange?.subscribe(this) {
            // The panel is GONE while the tablet overlay is active and VISIBLE otherwise.
            visibility = if (!it) View.VISIBLE else View.GONE
        }

        // Fills the list from the current model now, and again each time the multistream video
        // list changes.
        updateData()

        divaEngine.multistreamService.videoListModelChange.subscribeCompletion(this) {
            updateData()
        }

        uiService?.currentVideoIdChange?.subscribe(this) { id ->
            listAdapter?.setSelectedItem(id ?: "")
        }

    }

    /**
     * Creates the adapter once per adapter lifetime and wires its item clicks; every call,
     * including ones from onResume and `updateData`, sets it on the list again.
     */
    private fun initAdapter() {
        divaEngine?.let {engine ->

            if (listAdapter == null) {
                listAdapter = ListViewAdapter(engine.settingsService, engine.stringResolverService)

                // Behaviour of the clicked list model decides the action: MODAL opens the chosen
                // video in the modal video service, and any other value switches the main player
                // to that video.
                listAdapter?.itemSelected?.let {listSelect ->
                    listSelect.subscribeCompletion(this@ControlMultistreamView) { (model, item) ->
                        if (model.behaviour == SettingsVideoListModel.Behaviours.MODAL) {
                            // Modal videos are not opened during an ad phase.
                            if (engine.advService.isAdPhase) return@subscribeCompletion
                            val activity = this@ControlMultistreamView.context as? Activity
                            activity?.let {
                                // The modal is opened through the view's `engine` property, not
                                // the captured `divaEngine`, and only when the context is an
                                // Activity and the item has a model.
                                this@ControlMultistreamView.engine?.let { presenterEngine ->
                                    item.model?.let { selectedModel ->
                                        presenterEngine.modalVideoService.open(selectedModel.id, presenterEngine, activity)
                                    }
                                }
                            }
                        } else {
                            engine.videoSwitch(VideoSwitchType.Multistream(item.model?.id ?: ""))
                        }
                    }
                }
            }
            listView?.adapter = listAdapter
        }
    }

    /**
     * The loader shows only while the second state of the pair is BUFFERING and is hidden for
     * every other state.
     */
    private fun onMediaPlayerStateChanged(value: Tuple.Tuple2<State, State>) {
        when(value.second) {
            State.BUFFERING -> loader?.visibility = View.VISIBLE
            else -> loader?.visibility = View.GONE
        }
    }

    /**
     * Does nothing until vocabulary data exists. On the first call that gets past that check it
     * unsubscribes from `dataLoaded` so later loads do not run it again, and stores the resolved
     * list for clicks and analytics.
     */
    private fun initText() {
        if ( vocabularyService?.vocabularyData == null) return

        vocabularyService?.dataLoaded()?.unsubscribe(this)
        val multistreamModel = divaEngine?.settingsService?.settingData?.settingsVideoListModel
        val videoModel = MultistreamProvider.videoListFrom(multistreamModel);

        videolist = videoModel

        titleText?.text = videoModel?.wordTag?.let { vocabularyService?.getTranslation(it) }
        // Falls back to the key "diva_novideoavailable" when the model has no `wordTagNoVideo` or
        // it is empty.
        placeholderText?.text = vocabularyService?.getTranslation(
            if (videoModel?.wordTagNoVideo?.isNotEmpty() == true) {
                videoModel.wordTagNoVideo
            } else {
                "diva_novideoavailable"
            }
        )
    }

    /**
     * `initAdapter` runs first so that `createItem` has an adapter; without one `mapNotNull`
     * yields an empty list and the placeholder shows. A null video list model also shows the
     * placeholder, and a non-empty list re-marks the current video.
     */
    fun updateData() {
        initAdapter()
        val items = divaEngine?.multistreamService
            ?.videoListModel
            ?.mapNotNull { listAdapter?.createItem(false, it) }

        if (items.isNullOrEmpty()) {
            placeholderText?.visibility = View.VISIBLE
            listView?.visibility = View.GONE
        }else {
            placeholderText?.visibility = View.GONE
            listView?.visibility = View.VISIBLE
            listAdapter?.setItems(items)
            uiService?.currentVideoId?.let {
                selectItem(it)
            }
        }
    }

    /**
     * Rounded whole seconds since the last open, for example 2,600 ms gives 2.6 and rounds to 3.
     */
    val secondsOpenFor : Int
        get() {
            return ((System.currentTimeMillis() - openAtMillisec) / 1_000.0).roundToInt()
        }

    fun listAnimateLeft() {

        // Skipped when `dispose` has already nulled the services before the delayed block runs.
        postDelayed({
            if (uiService == null || analyticOverlayService == null) {
                return@postDelayed
            }
            // The transition has to begin before the flag and constraints change so that the new
            // constraints applied at the end are animated.
            TransitionManager.beginDelayedTransition(this, getTransition(true))
            gradient?.visibility = View.VISIBLE
            // The open flag is set at once here, whereas closing clears it only in the
            // transition's end callback.
            uiService?.multistreamIsOpen = true
            openAtMillisec = System.currentTimeMillis()

            onMultistreamOnScreen?.onMultistreamOnScreen(uiService?.multistreamIsOpen == true)

            analyticOverlayService?.openOverlay(videolist)

            getListVisibleConstraints().applyTo(this)
        }, OPEN_ANIMATION_DURATION)
    }

    /**
     * The close is tracked before animating, and `multistreamIsOpen` stays true until
     * `onTransitionEnd` clears it and notifies the listener.
     */
    fun listAnimateRight() {
        trackClose()
        TransitionManager.beginDelayedTransition(this, getTransition(false))
        getListHiddenConstraints().applyTo(this)
        gradient?.visibility = View.GONE
        uiService?.modalDismiss = true
    }

    /**
     * Returns early only when the flag is known to be false. Otherwise it clears the flag, snaps
     * to the hidden layout with no transition, and closes the analytics overlay; it does not call
     * the on-screen listener.
     */
    fun closeWithOutAnimation() {
        if (uiService?.multistreamIsOpen == false) {
            return
        }
        uiService?.multistreamIsOpen = false
        getListHiddenConstraints().applyTo(this)
        gradient?.visibility = View.GONE
        trackClose()
    }

    fun onScreen(): Boolean {
        return (uiService?.multistreamIsOpen == true)
    }

    fun trackClose() {
        analyticOverlayService?.closeOverlay()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispose() {
        divaEngine?.mediaPlayerService?.stateChanged?.unsubscribe(this)
        divaEngine?.multistreamService?.videoListModelChange?.unsubscribe(this)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService?.currentVideoIdChange?.unsubscribe(this)
        uiService?.controlsInteractionChangeEvent?.unsubscribe(this)
        listAdapter?.itemSelected?.unsubscribe(this)
        listAdapter = null

        vocabularyService?.dataLoaded()?.unsubscribe(this)
        multistreamHandle?.setOnTouchListener(null)

        gestureDetectorCompat = null
        uiService = null
        divaEngine = null
        mediaPlayerService = null
        analyticOverlayService = null
        vocabularyService = null
        settingsService = null

        super.dispose()
    }

    /**
     * Holds the rows for the list. Its inner class can reach the outer view's `videolist` and
     * analytics service, and each click raises `itemSelected` with the list settings and the
     * clicked row.
     */
    inner class ListViewAdapter(private val settingsService: SettingsService, private val stringResolverService: StringResolverService) : BaseAdapter() {
        private var items: MutableList<ListViewAdapterItem> = mutableListOf()

        var itemSelected = Event<Tuple2<SettingsVideoListModel.ItemModel, ListViewAdapterItem>>()

        /**
         * Marks as selected every row whose model id equals the given id, ignoring case, and
         * clears the rest; a null id matches only rows whose model id is also null.
         */
        fun setSelectedItem(id: String?) {
            items.map {
                it.selected = id.equals(it.model?.id, ignoreCase = true)
            }
            notifyDataSetChanged()
        }

        override fun getCount() : Int {
            return items.size
        }

        override fun getItem(position: Int) : Any {
            return items[position]
        }

        /**
         * Returns -1 when no row's model id matches, ignoring case.
         */
        fun getItemPosition(id: String?) : Int {
            return items.indexOfFirst {
                id.equals(it.model?.id, true)
            }
        }

        override fun getItemId(position: Int) : Long {
            return position.toLong()
        }

        /**
         * Reuses the recycled cell when there is one, and sets every visual property on each bind
         * so state from a previous row does not carry over.
         */
        override fun getView(position: Int, pConvertView: View?, parent: ViewGroup): View {
            val convertView = pConvertView ?: LayoutInflater.from(context).inflate(R.layout.diva_control_multistream_list_cell, parent, false)
            var item = items[position]

            val descriptionText = convertView.findViewById<TextView>(R.id.description)
            var selection = convertView.findViewById<View>(R.id.selection)

            selection.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE

            settingsService.settingData?.let {
                // The highlight bar colour comes from the "overlayHighlightFg" custom colour and
                // is only applied once settings data exists.
                selection.setBackgroundColor(it.customColor.getColor("overlayHighlightFg", stringResolverService))
            }

            descriptionText.text = item.model?.title

            if (item.selected) {
                convertView.setBackgroundResource(R.drawable.diva_multistream_overlay_item_gradient_drawable)
            }else {
                convertView.setBackgroundColor(Color.TRANSPARENT)
            }

            // The click listener is replaced on each bind so it captures the row now shown; clicks
            // do nothing before `initText` has set `videolist`.
            convertView.setOnClickListener {
                videolist?.let { safeVideoList ->
                    analyticOverlayService?.analyticService?.trackVideoListItemClick(
                            videoListType = safeVideoList.behaviour.value ?: "",
                            overlayId = safeVideoList.analyticsTag.takeIf{ it.isNotEmpty() } ?: "videolist"
                    )
                    itemSelected.trigger(Tuple2(safeVideoList, item))
                }
            }
            return convertView
        }

        fun setItems(items: List<ListViewAdapterItem>) {
            // Returns without notifying when the new list equals the current one; otherwise it
            // clears the old list and keeps a mutable copy of the new one.
            if (this.items == items) return
            this.items.clear()
            this.items = items.toMutableList()
            this.notifyDataSetChanged()
        }

        fun createItem(isSelected: Boolean, model: MRSSModel?) : ListViewAdapterItem {
            return ListViewAdapterItem(isSelected, model)
        }

        inner class ListViewAdapterItem(
                var selected : Boolean = false,
                var model: MRSSModel? = null)
    }

    /**
     * Hidden layout: the wrapper's left edge is pinned 100 px to the right of the handle's right
     * edge, and its right constraint is removed, which pushes it past the handle.
     */
    private fun getListHiddenConstraints(): ConstraintSet {
        val hiddenConstraints = getBaseConstraints()
        hiddenConstraints.connect(
                R.id.multistream_wrapper,
                ConstraintSet.LEFT,
                R.id.multistream_handle,
                ConstraintSet.RIGHT,
                100)
        hiddenConstraints.clear(R.id.multistream_wrapper, ConstraintSet.RIGHT)
        return hiddenConstraints
    }

    /**
     * Visible layout: the wrapper's right edge lines up with the handle's right edge and its left
     * constraint is removed, so it extends leftward from the handle.
     */
    private fun getListVisibleConstraints(): ConstraintSet {
        val visibleConstraints = getBaseConstraints()
        visibleConstraints.connect(
                R.id.multistream_wrapper,
                ConstraintSet.RIGHT,
                R.id.multistream_handle,
                ConstraintSet.RIGHT)
        visibleConstraints.clear(R.id.multistream_wrapper, ConstraintSet.LEFT)
        return visibleConstraints
    }

    /**
     * Starts from a clone of the view's current constraints. Size 0 means match-constraint, which
     * lets the handle fill its constraints and the wrapper span the parent's height at the
     * configured width.
     */
    private fun getBaseConstraints(): ConstraintSet {
        val baseConstraints = ConstraintSet()
        baseConstraints.clone(this)

        baseConstraints.constrainHeight(R.id.multistream_handle, 0)
        baseConstraints.constrainWidth(R.id.multistream_handle, 0)

        baseConstraints.constrainWidth(R.id.multistream_wrapper, resources.getDimension(R.dimen.diva_multistream_width).toInt())
        baseConstraints.constrainHeight(R.id.multistream_wrapper, 0)

        baseConstraints.connect(
                R.id.multistream_wrapper,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP)
        baseConstraints.connect(
                R.id.multistream_wrapper,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM)

        return baseConstraints
    }

    /**
     * Opening and closing use the same AutoTransition with its steps running together. The start
     * callback reports the target visibility, and for closes the end callback clears the open flag
     * and notifies listeners.
     */
    private fun getTransition(multistreamVisibilityAtEnd: Boolean): Transition {
        val transition = AutoTransition()
        transition.ordering = TransitionSet.ORDERING_TOGETHER

        transition.addListener(object : Transition.TransitionListener {

            override fun onTransitionEnd(transition: Transition) {
                if (uiService == null) {
                    return
                }
                if (!multistreamVisibilityAtEnd) {
                    uiService?.multistreamIsOpen = false
                    onMultistreamOnScreen?.onMultistreamOnScreen(uiService?.multistreamIsOpen == true)
                }
            }

            override fun onTransitionStart(transition: Transition) {
                onAnimationStartedListener?.onAnimationStarted(multistreamVisibilityAtEnd)
            }

            override fun onTransitionCancel(transition: Transition) {

            }

            override fun onTransitionPause(transition: Transition) {

            }

            override fun onTransitionResume(transition: Transition) {

            }
        })
        return transition
    }

    /**
     * Marks the row for this id and scrolls the list to its position.
     */
    private fun selectItem(id: String) {
        listAdapter?.setSelectedItem(id)
        // Without an adapter the position falls back to a reflectively created Integer
        listView?.setSelection(listAdapter?.getItemPosition(id) ?: Int::class.javaObjectType.newInstance())
    }
}
