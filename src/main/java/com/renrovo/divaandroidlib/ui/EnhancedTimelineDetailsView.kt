/*
 * A sliding panel that lists the push service's timeline items in reverse order, lets the user
 * seek the player to an item or open it in multicam, and scrolls to and highlights the item chosen
 * elsewhere. initialize takes the services from the engine and subscribes to selection,
 * visibility, ad, video-data, orientation and timeline events. A selection event stores the
 * pending id, rebuilds the list through refreshUI and drawList, and opens the panel. drawList
 * creates the inner adapter on the first redraw, wires its two click events, fills it with wrapped
 * items and then calls scrollToSelected. The adapter binds recycled rows in getView and records
 * each row's views on its item so the highlight animation can reach them.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayPbpComUtils
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.BitmapDownloader
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Misc
import com.renrovo.divaandroidlib.utils.Views

import kotlin.properties.Delegates

/**
 * Must have inflateLayout run before initialize, because initialize casts the gradient and close
 * button views to non-null View for the elevation calls.
 */
class EnhancedTimelineDetailsView @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {
    /**
     * Service references are null until initialize and set back to null by dispose, so every use
     * goes through a safe call and does nothing once the view is disposed.
     */
    private var uiService: UIService? = null
    private var pushService: PushService? = null
    private var settingsService: SettingsService? = null
    private var multicamService: MulticamService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    private var analyticService: AnalyticService? = null
    private var videoDataService: VideoDataService? = null
    private var activityService: ActivityService? = null
    private var stringResolverService: StringResolverService? = null

    /**
     * Set in initialize from Commons.Android.isSmartPhone and handed to the adapter, where it
     * picks the tablet or phone row dimensions.
     */
    private var isTablet = false
    private var gradientTop: View? = null
    private var gradientBottom: View? = null
    private var listAdapter: EnhancedTimelineDetailViewAdapter? = null
    private var list: ListView? = null
    private var closeButton: ImageButton? = null
    private var isOpened = false
    /**
     * Id last passed to setSelectedItem for highlighting; the visibility handler resets it to null
     * whenever the panel is hidden.
     */
    var storeLastSelectedId: String? = null
    /**
     * Index into timelineItems in its original, unreversed order of the item last scrolled to; it
     * starts at 0, and scrollToSelected uses it as the jump-off point for the next scroll.
     */
    private var oldIndex = 0
    /**
     * Pending id from the selection event; scrollToSelected consumes it and resets it to null only
     * after it has found the item.
     */
    private var selectedPlayByPlayId: String? = null

    /**
     * Reports 0 until drawList has created the adapter.
     */
    val listItemsCount: Int
        get() = listAdapter?.count ?: 0


    /**
     * Hiding is requested through the UIService flag rather than this view's own visibility; the
     * visibility subscription in initialize runs the slide animation and the analytics.
     */
    private fun closeDetails(){
        uiService?.enhancedTimelineDetailsVisibility = false
        isOpened = false
    }

    private fun drawList(){
            // Reversed copy, so list position p shows timelineItems[size - 1 - p];
            // scrollToSelected relies on this mapping.
            val playList = pushService?.timelineItems?.reversed()

            if(playList != null){
                // If any of these four services is null, for example after dispose, nothing is
                // drawn and the list stays as refreshUI left it.
                settingsService?.let { settings ->
                    uiService?.let { ui ->
                        multicamService?.let { multicam ->
                            mediaPlayerService?.let { mediaPlayer ->
                                // If the list is empty, close the details.
                                if (playList.size == 0) {
                                    closeDetails()
                                    return
                                }

                                // Because the adapter is created only once, the services and the
                                // isTablet value passed here are captured at that moment and
                                // reused on every later redraw.
                                if (listAdapter == null) {
                                listAdapter = EnhancedTimelineDetailViewAdapter(settings, ui, multicam, isTablet)

                                // The adapter and its Events are built once, on the first redraw,
                                // and every subscription is added to disposables.
                                disposables += listAdapter?.multicamSelected?.subscribeCompletion(this) { item ->
                                    if (item == null) return@subscribeCompletion

                                    // The panel is hidden before the multicam content loads;
                                    // multicamMode is switched on only in load's completion
                                    // callback.
                                    uiService?.enhancedTimelineDetailsVisibility = false

                                    // Items whose body is not a PlayByPlayBodyPbpCom close the
                                    // panel but load nothing and send no analytics.
                                    val data = item.body as? PlayByPlayBodyPbpCom
                                    if (data != null) {
                                        multicam.multicamPbpCurrent = data
                                        multicam.load(item.body as PlayByPlayBodyPbpCom) {
                                            multicam.multicamMode = true
                                        }

                                        (item.body as? PlayByPlayBodyPbpCom)?.let {
                                            // An empty type is reported to analytics as "generic".
                                            val type = if (it.type.isEmpty()) { "generic" } else { it.type }
                                            // The 360 check comes first, so an item that qualifies
                                            // for both kinds is tracked only as a 360 click.
                                            if (isMulticam360(item)) {
                                                analyticService?.trackEnhancedTimelineListMulticam360Click(type, item.timecode.time.toString())
                                            } else if (isMulticam(item)) {
                                                analyticService?.trackEnhancedTimelineListMulticamClick(type, item.timecode.time.toString())
                                            }
                                        }
                                    }
                                }


                                // A tap on a row's content or time area seeks the media player to
                                // the item's timecode, using the body's seekOffset.
                                disposables += listAdapter?.itemSelected?.subscribeCompletion(this) { item ->
                                    if (item == null) return@subscribeCompletion
                                    val data = item.body as? PlayByPlayBodyPbpCom
                                    // Without a PlayByPlayBodyPbpCom body the tap is ignored and
                                    // the panel stays open.
                                    if (data == null)
                                        return@subscribeCompletion
                                    uiService?.enhancedTimelineDetailsVisibility = false
                                    mediaPlayer.seekToDate(item.timecode, data.seekOffset)

                                    val type = if (data.type.isEmpty()) { "generic" } else { data.type }
                                    analyticService?.trackEnhancedTimelineListItemClick(type, item.timecode.time.toString())

                                }
                                }
                                // Wraps each reversed play-by-play in an adapter item, keeping the
                                // reversed order for the list positions.
                                val items = ArrayList<EnhancedTimelineDetailViewAdapter.EnhancedTimelineDetailViewAdapterItem>()
                                playList.forEach { item ->
                                    listAdapter?.createItem(item)?.let { item ->
                                        items.add(item)
                                    }
                                }
                                listAdapter?.setItems(items)
                                // The adapter is assigned to the ListView again on every redraw,
                                // and then the pending selection is scrolled to.
                                list?.adapter = listAdapter
                                listAdapter?.notifyDataSetChanged()
                                scrollToSelected()
                            }
                        }
                    }
                }
            }
    }

    /**
     * The adapter is emptied first, so if drawList returns early because the timeline is null, a
     * service is missing or the list is empty, the panel shows no rows.
     */
    private fun refreshUI(){
        listAdapter?.clearItems()
        drawList()
    }

    /**
     * Closes an open panel when the video reports no timeline capability or the device is in
     * portrait; a null capabilities object counts as neither, so it does not close the panel.
     */
    private fun reviewVisibility() {

        if (uiService?.enhancedTimelineDetailsVisibility == true) {
            if (videoDataService?.videoData?.capabilities?.timeline == false) {
                closeDetails()
            } else if (activityService?.currentOrientation == ActivityService.DisplayOrientation.PORTRAIT) {
                closeDetails()
            }
        }
    }

    /**
     * Worked example: with 50 timeline items, the selected one at index 45 and oldIndex 0,
     * reverseIndexToPlay is 49 - 45 = 4 and reverseOldIndex is 49. The list jumps to 49, indexDiff
     * is 45, so it jumps again to 24, and then smooth-scrolls the last 20 rows to 4. This caps the
     * animated distance at 20 rows.
     */
    private fun scrollToSelected() {
        selectedPlayByPlayId?.takeIf { it.isNotEmpty() }?.let {
            if ((listAdapter?.count?:0) > 0) {
                pushService?.timelineItems?.let { timelineItems ->
                    val timeline = timelineItems.firstOrNull { it.id == selectedPlayByPlayId } ?: return@let
                    val indexToPlay = timelineItems.indexOf(timeline)
                    val reverseIndexToPlay = (timelineItems.size - 1) - indexToPlay
                    val halfHeight = height / 2
                    val halfItemHeight = Commons.Math.dpToPx(context, 100) / 2

                    val reverseOldIndex = (timelineItems.size - 1) - oldIndex
                    // Restores the previous position first so the jump and the smooth scroll start
                    // from where the user last was.
                    list?.setSelection(reverseOldIndex)
                    isOpened = true

                    val indexDiff = reverseOldIndex - reverseIndexToPlay

                    if (indexDiff > 20) {
                        list?.setSelection(reverseIndexToPlay + 20)
                    }
                    if (indexDiff < -20) {
                        list?.setSelection(reverseIndexToPlay - 20)
                    }

                    list?.smoothScrollToPosition(reverseIndexToPlay)
                    // The selection is applied only after scrolling; the pending id is cleared and
                    // oldIndex is kept in unreversed order for the next call.
                    storeLastSelectedId = selectedPlayByPlayId
                    listAdapter?.setSelectedItem(storeLastSelectedId)
                    selectedPlayByPlayId = null
                    oldIndex = indexToPlay
                }
            }
        }
    }

    /**
     * The videoDataChange and timelineItemsChange subscriptions made in initialize are not added
     * to disposables, so they are removed here by owner.
     */
    override fun dispose() {
        pushService?.run {
            timelineItemsChange?.unsubscribe(this@EnhancedTimelineDetailsView)
        }

        videoDataService?.run {
            videoDataChange?.unsubscribe(this@EnhancedTimelineDetailsView)
        }

        closeButton?.setOnClickListener(null)
        
        uiService = null
        analyticService = null
        mediaPlayerService = null
        multicamService = null
        settingsService = null
        pushService = null
        videoDataService = null
        activityService = null
        stringResolverService = null

        // Base cleanup runs last, after every service reference has been dropped.
        super.dispose()
    }

    /**
     * Returns the row view recorded by getView for that adapter position; it is null until that
     * row has been bound, and an out-of-range position throws.
     */
    fun getItem(position: Int): View? {
        return listAdapter?.getItemView(position)
    }

    /**
     * Attaches the layout to this view and keeps references to its parts; initialize depends on
     * these lookups having succeeded.
     */
    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_enhanced_timeline_details_view, this)
        closeButton = findViewById(R.id.etd_close_button)
        list = findViewById(R.id.etd_list)
        gradientTop = findViewById(R.id.etd_gradient_top)
        gradientBottom = findViewById(R.id.etd_gradient_bottom)
    }


    /**
     * Stores the engine's services, sets the stacking order and wires every subscription; without
     * a current activity, no subscription or close listener is set up.
     */
    override fun initialize(divaEngine: DivaEngine) {

        uiService = divaEngine.uiService
        pushService = divaEngine.pushService
        settingsService = divaEngine.settingsService
        multicamService = divaEngine.multicamService
        mediaPlayerService = divaEngine.mediaPlayerService
        analyticService = divaEngine.analyticService
        videoDataService = divaEngine.videoDataService
        activityService = divaEngine.activityService
        stringResolverService = divaEngine.stringResolverService


        // The gradients sit above the view and the close button sits above the gradients, so the
        // button stays tappable over them.
        ViewCompat.setElevation(this, 2.0f)
        ViewCompat.setElevation(gradientTop as View, 3.0f)
        ViewCompat.setElevation(gradientBottom as View, 3.0f)
        ViewCompat.setElevation(closeButton as View, 5.0f)


        val currentActivity = divaEngine.activityService.activity

        currentActivity?.let { activity ->
            isTablet = !Commons.Android.isSmartPhone(activity)

            // External selection: store the id, rebuild the list, which scrolls to the id, then
            // open the panel.
            disposables += divaEngine.uiService.enhancedTimelineSelectedChangeEvent.subscribe(this) {
                selectedPlayByPlayId = it
                refreshUI()
                divaEngine.uiService.enhancedTimelineDetailsVisibility = true
            }

            // Handles both directions of the visibility flag: tracks open or close, resets the
            // stored selection on close, and slides the view up or down.
            disposables += divaEngine.uiService.enhancedTimelineDetailsVisibilityChangeEvent.subscribe {
                if (it) {
                    analyticService?.trackEnhancedTimelineListOpen()
                } else {
                    storeLastSelectedId = null
                    analyticService?.trackEnhancedTimelineListClose()
                }
                Views.Animation.visibilitySlideUpAndDown(context, this, it, true)
            }

            // Any change in ad playback, starting or stopping, hides the panel.
            disposables += divaEngine.advService.adIsPlayingChange.subscribe {
                uiService?.enhancedTimelineDetailsVisibility = false
            }

            closeButton?.setOnClickListener {
                analyticService?.trackEnhancedTimelineListCloseClick()
                closeDetails()
            }

            // Rebuilds only when the capabilities object changes, since it decides the timeline
            // visibility and the multicam buttons.
            divaEngine.videoDataService.videoDataChange.subscribe(this) {
                // first = previous value, second = new value
                if (it.first?.capabilities != it.second.capabilities) {
                    reviewVisibility()
                    refreshUI()
                }
            }

            disposables += divaEngine.activityService.onOrientationChanged.subscribe(this) {
                reviewVisibility()
            }

            // New timeline items are drawn only while the panel is visible; otherwise the next
            // selection event rebuilds the list.
            divaEngine.pushService.timelineItemsChange.subscribe(this) {
                if (divaEngine.uiService.enhancedTimelineDetailsVisibility) {
                    refreshUI()
                }
            }
        }
    }

    /**
     * True only when videoPlatformsPriority is configured, multicam is enabled,
     * PlayByPlayPbpComUtils marks the item as multicam and the current video's capabilities allow
     * multicam.
     */
    fun isMulticam(item: PlayByPlay): Boolean {
        val cfg = settingsService?.settingData?.video?.videoPlatformsPriority
        if (cfg != null) {
            val pushSettings: Boolean = multicamService?.isEnabled() ?: false
            if (pushSettings && PlayByPlayPbpComUtils.isMulticam(item, cfg)) {
                if (videoDataService?.videoData?.capabilities?.multicam == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same chain as isMulticam, but with the 360 setting, the 360 check and the multicam360
     * capability.
     */
    fun isMulticam360(item: PlayByPlay): Boolean {
        val cfg = settingsService?.settingData?.video?.videoPlatformsPriority
        if (cfg != null) {
            val pushSettings: Boolean = multicamService?.is360Enabled() ?: false
            if (pushSettings && PlayByPlayPbpComUtils.isMulticam360(item, cfg)) {
                if (videoDataService?.videoData?.capabilities?.multicam360 == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The panel never handles touches itself; returning false passes unhandled events back to its
     * parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        return false
    }

    /**
     * The seven view fields hold the row currently being bound in getView; definition, draw,
     * setEventIcon and setMulticamButton act on them, so they are only valid during that getView
     * call.
     */
    inner class EnhancedTimelineDetailViewAdapter(private val settings: SettingsService, private val uiServ: UIService, private val multicamServ: MulticamService, private val tablet : Boolean) : BaseAdapter() {

        private var timeView: FontTextView? = null

        private var iconImageView: ImageView? = null
        private var contentView: FontTextView? = null
        private var multicamImageView: ImageView? = null
        private var backgroundTime: View? = null
        private var rowContainer: ConstraintLayout? = null
        private var contentContainer: LinearLayout? = null

        /**
         * Triggered by each row's click listeners with that row's play-by-play; drawList
         * subscribes to them once.
         */
        var itemSelected = Event<PlayByPlay?>()
        var multicamSelected = Event<PlayByPlay?>()
        private var items: MutableList<EnhancedTimelineDetailViewAdapterItem> = ArrayList()
        private var settingsService : SettingsService? = settings
        private var multicamService : MulticamService? = multicamServ
        private var bitmapDownloader : BitmapDownloader? = uiServ.timelineBitmapDownloader
        private var isTablet : Boolean = tablet


        /**
         * Picks the bold or regular Roboto asset and sets a text size only when one is given.
         */
        private fun defineFontText(view: FontTextView?, bold: Boolean = false, textSize: Float? = null) {
            if (bold) {
                view?.setCustomFont("Roboto-Bold.ttf")
            } else {
                view?.setCustomFont("Roboto-Regular.ttf")
            }
            if(textSize!= null){
                view?.setTextSize(textSize)
            }
        }

        /**
         * Resets colours and dimensions on every bind, because recycled rows keep the values from
         * their last item. Tablet rows are 100 dp tall with 700 dp content; phone rows are 60 dp
         * with 400 dp content.
         */
        private fun definition(){
            backgroundTime?.setBackgroundColor(Color.DKGRAY)
            multicamImageView?.setBackgroundColor(Color.TRANSPARENT)
            iconImageView?.setBackgroundColor(Color.BLACK)
            contentView?.setBackgroundColor(Color.BLACK)
            timeView?.setTextSize(16F)
            defineFontText(contentView)

            if(isTablet){
                contentView?.layoutParams?.width = Commons.Math.dpToPx(context, 700)
                iconImageView?.layoutParams?.width = Commons.Math.dpToPx(context, 60)
                rowContainer?.setPadding(10,10,10,10)
                rowContainer?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                contentView?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                iconImageView?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                multicamImageView?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                multicamImageView?.setMinimumWidth(Commons.Math.dpToPx(context, 90))
                timeView?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                timeView?.setMinWidth(Commons.Math.dpToPx(context, 90))
                contentView?.setPadding(7, 10, 7, 10)
                iconImageView?.setPadding(20, 0, 20, 0)
                multicamImageView?.setPadding(40, 10, 40, 10)
                timeView?.setPadding(40, 10, 40, 10)


            }else{
                contentView?.layoutParams?.width = Commons.Math.dpToPx(context, 400)
                iconImageView?.layoutParams?.width = Commons.Math.dpToPx(context, 50)
                rowContainer?.setPadding(10,10,10,10)
                rowContainer?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                iconImageView?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                contentView?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                timeView?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                timeView?.setMinWidth(Commons.Math.dpToPx(context, 55))
                contentView?.setPadding(7, 7, 7, 7)
                iconImageView?.setPadding(15, 0, 15, 0)
                multicamImageView?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                multicamImageView?.setMinimumWidth(Commons.Math.dpToPx(context, 50))
                multicamImageView?.setPadding(30, 30, 30, 30)
                timeView?.setPadding(20, 30, 20, 30)
            }

        }

        /**
         * Only PlayByPlayBodyPbpCom bodies are drawn; otherwise the row keeps the reset state from
         * getView and definition. An empty gameTime hides the time background.
         */
        private fun draw(item: PlayByPlay, selected: Boolean) {
            val data = item.body as? PlayByPlayBodyPbpCom
            if(data != null) {
                timeView?.text = data.gameTime
                if(data.gameTime.isEmpty()){
                    Views.hide(backgroundTime)
                }else{
                    Views.show(backgroundTime)
                }
                contentView?.text = data.text
                setEventIcon(data.type)
                setMulticamButton(item)
            }
        }


        private fun multicamButtonSetImage(isMulticam360 : Boolean){
                if (isMulticam360) {
                    multicamImageView?.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.diva_multicam360, null))
                } else {
                    multicamImageView?.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.diva_multicam, null))
                }

        }

        /**
         * Looks up the setting named after the type plus "_big", for example type "card" gives
         * "card_big", resolves its value into an image reference and downloads it asynchronously.
         */
        private fun setEventIcon(type: String){
            val typeBig = "${type}_big"

            val videoSettings = settingsService?.settingData?.settingsCustomPbPModel?.getParam(typeBig)
            if(videoSettings == null){
                Logger.debug("missing icon for $typeBig")
                return
            }
            val eventImage = stringResolverService?.resolve(videoSettings.value)

            // The icon view is captured in a local before the download, so the callback updates
            // the row bound at request time even if the shared field has moved on; a null bitmap
            // leaves the icon cleared.
            eventImage?.let{ image ->
                val icon = iconImageView
                bitmapDownloader?.getImage(image, { bitmap ->
                    if (bitmap != null) {
                        icon?.setImageBitmap(bitmap)
                        Views.show(icon)
                        notifyDataSetChanged()
                    }
                })
            }
        }

        /**
         * 360 takes precedence over plain multicam; rows that qualify for neither hide the button
         * and clear its background.
         */
        private fun setMulticamButton(item: PlayByPlay){
            if (this@EnhancedTimelineDetailsView.isMulticam360(item)) {
                multicamButtonSetImage(true)
                multicamImageView?.setBackgroundColor(Color.DKGRAY)
                Views.show(multicamImageView)
            } else if (this@EnhancedTimelineDetailsView.isMulticam(item)) {
                multicamImageView?.setBackgroundColor(Color.DKGRAY)
                multicamButtonSetImage(false)
                Views.show(multicamImageView)
            } else {
                Views.hide(multicamImageView)
                multicamImageView?.setBackgroundColor(Color.TRANSPARENT)
            }
        }


        /**
         * Skips the work when the new list equals the current one; otherwise it stores a copy, so
         * later changes by the caller don't affect the adapter.
         */
        fun setItems(items: List<EnhancedTimelineDetailViewAdapterItem>) {
            if (this.items == items) {
                return
            }

            this.items.clear()
            this.items = ArrayList(items)
            notifyDataSetChanged()
        }

        fun clearItems() {
            this.items.clear()
            notifyDataSetChanged()
        }

        /**
         * Case-insensitive id match that returns -1 when nothing matches; a null id matches items
         * whose id is also null.
         */
        fun getItemPosition(eventId :String?) : Int {
            return items.indexOfFirst { eventId.equals(it.playByPlay?.id, ignoreCase = true) }
        }



        fun createItem(item: PlayByPlay): EnhancedTimelineDetailViewAdapterItem {
            return EnhancedTimelineDetailViewAdapterItem(item)
        }

        /**
         * Marks only the matching item as selected; for that item it waits 700 ms and then
         * animates its recorded content and icon views from black to the colour
         * Misc.getColorWithAlpha gives for white and 0.80. If that row has not been bound yet,
         * those views are null.
         */
        fun setSelectedItem(eventId: String?){
            items.forEach { item ->
                item.selected = eventId.equals(item.playByPlay?.id, ignoreCase = true)
                if(eventId.equals(item.playByPlay?.id, ignoreCase = true)){
                        val delay = 700L
                    DivaHandlers.main.postDelayed(Runnable {
                        Views.Animation.colors(item.contentView, Color.BLACK, Misc.getColorWithAlpha(Color.WHITE, 0.80f), 500, true)
                        Views.Animation.colors(item.iconImageView, Color.BLACK, Misc.getColorWithAlpha(Color.WHITE, 0.80f), 500, true)
                    }, delay)
                }
            }
            notifyDataSetChanged()
        }

        fun getItemView(gametime: String) : View? {
            val item = items.first { (it.playByPlay?.body as PlayByPlayBodyPbpCom).gameTime ==
                    gametime}
            return null
        }

        /**
         * Returns the view that getView last recorded for this position; it may be null.
         */
        fun getItemView(position : Int): View? {
            return items[position].rowView
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        /**
         * The position is used as the id, so ids aren't stable across setItems calls.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses the recycled view when there is one, points the shared fields at its parts,
         * clears the icon and the multicam button left from the previous item, and then applies
         * the sizing.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            var cView = view
            if (cView == null) {
                cView = LayoutInflater.from(context).inflate(R.layout.diva_enhanced_timeline_details_row_view, parent, false)
            }
            timeView = cView.findViewById(R.id.etdr_time)
            iconImageView = cView.findViewById(R.id.etdr_icon)
            contentView = cView.findViewById(R.id.etdr_content)
            multicamImageView = cView.findViewById(R.id.etdr_multicam)
            backgroundTime = cView.findViewById(R.id.etdr_background_time)
            rowContainer = cView.findViewById(R.id.etdr_row_container)
            contentContainer = cView.findViewById(R.id.etdr_content_container)

            iconImageView?.setImageBitmap(null)
            Views.hide(multicamImageView)
            definition()

            val itemView = items[position]
            // Records this row's views on the item so setSelectedItem and getItem can reach them
            // after binding.
            itemView.contentView = contentView
            itemView.iconImageView = iconImageView
            itemView.rowView = cView
            if (itemView.playByPlay != null) {
                draw(itemView.playByPlay!!, itemView.selected)
                // Listeners are set again on every bind, so a recycled row triggers the events
                // with its current item rather than a stale one.
                multicamImageView?.setOnClickListener {
                    multicamSelected.trigger(itemView.playByPlay)
                }
                contentContainer?.setOnClickListener {
                    itemSelected.trigger(itemView.playByPlay)
                }
                backgroundTime?.setOnClickListener {
                    itemSelected.trigger(itemView.playByPlay)
                }
                return cView
            } else {
                // No play-by-play for this item: show an empty view
                return View(context)
            }
        }

        /**
         * Wraps one play-by-play with its selection flag and the views from its last bind; with
         * ListView recycling, those views may since have been reused for another position.
         */
        inner class EnhancedTimelineDetailViewAdapterItem (var playByPlay: PlayByPlay? = null) {
            var selected by Delegates.observable(false) {
                _, _, _ -> { }
            }
            var rowView: View? = null
            var contentView: FontTextView? = null
            var iconImageView: ImageView? = null
        }
    }
}
