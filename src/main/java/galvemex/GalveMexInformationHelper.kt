/*
 * Fills in a details overlay for a live channel, an EPG programme or a content item, and wires its
 * two action groups to watch, read, share, remind, add-to-calendar or play-option handlers. A host
 * calls one public configure method first: configureAssetView for Packshot items,
 * configureChannelView for a live channel, or configureEpgChannelView for a channel with a
 * programme. Each looks up views in overlayView by id and then fills or hides them. Clicks go
 * through onItemClicked or through dedicated listeners, and reminder, calendar, share and play
 * actions close the overlay through dismiss, which notifies the ActionListener. A channel view
 * keeps itself current with a main-looper timer and a channel listener, and onDestroy must release
 * both.
 */
package galvemex

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import app.analytics.AnalyticsEvent
import app.content.ContentType
import app.content.DiscoveryFeedItem
import app.content.ImageRef
import app.content.ItemCollection
import app.content.Packshot
import app.content.Programme
import app.content.Shelf
import app.content.TVChannel
import app.coroutine.ProPlayerEvent
import app.error.AnalyticsEvents
import app.error.AppError
import app.error.ContentSource
import app.error.ErrorHandler2
import app.menu.AssetLauncher
import app.menu.ProPlayerLauncher
import app.notification.RemindMeScheduler
import app.notifications.DownloadNotifications
import app.notifications2.NotificationPermissionHelper
import app.push.inapp.Analytics
import androidx.core.content.ContextCompat
import dynamiclink.DynamicLinkParser
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.dynamiclink.DeeplinkGenerator
import com.bt.tve.otg.dynamiclink.LinkGeneratorBase
import com.bt.tve.otg.dynamiclink.LinkParams
import com.bt.tve.otg.login.LoginRepository
import com.bt.tve.otg.util.CalendarHelper
import com.bt.tve.otg.util.PendingUiTask
import com.bt.tve.otg.widgets.BTDraweeView
import com.bt.tve.otg.widgets.BTIconView
import java.util.Date
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sidemenu.reminders.RemindersRepository

/**
 * Constructor inputs: overlayView is the root searched for every view by id, and isEmbedded true
 * skips the tab background and the close button. A non-null playOptions switches asset views to
 * the start/live play choice. Carousel, flexibleAll and carouselPosition decide how launchAsset
 * opens an item.
 */
@Suppress("MaxLineLength")
class GalveMexInformationHelper(
    private val overlayView: View,
    private val assetContext: String,
    private val actionListener: ActionListener,
    private val flexibleAll: Runnable?,
    private val carousel: Shelf?,
    private val isEmbedded: Boolean,
    private val carouselPosition: Int,
    private val playOptions: ProPlayerEvent.Options?
) {
    /**
     * Callbacks to the host: enqueueTask receives a post-login Runnable, which may be null when no
     * deeplink task could be built, and onDismiss is called only from dismiss().
     */
    interface ActionListener {
        fun enqueueTask(task: Runnable?)
        fun onDismiss()
    }

    /**
     * Runs the matching Runnable once the notification-permission request reports back, then
     * dismisses the overlay in both cases, so a reminder request always ends with the overlay
     * closed.
     */
    private class ReminderResultCallback(
        private val onSuccess: Runnable,
        private val helper: GalveMexInformationHelper,
        private val onFailure: Runnable
    ) : NotificationPermissionHelper.ResultListener {
        override fun onResult(success: Boolean) {
            if (success) {
                onSuccess.run()
                helper.dismiss()
            } else {
                onFailure.run()
                helper.dismiss()
            }
        }
    }

    private val logTag = GalveMexInformationHelper::class.java.simpleName
    /**
     * 20 000 ms: the longest wait between channel refreshes; scheduleChannelRefresh shortens it
     * when the programme on now ends sooner.
     */
    private val refreshIntervalMillis = (20 * 1000).toLong()
    /**
     * Programme last shown as on now; updateChannelData compares it with the channel's current one
     * to decide whether to redraw, and scheduleChannelRefresh reads its remaining seconds.
     */
    private var currentOnNow: Programme? = null
    private var currentChannel: TVChannel? = null
    /**
     * Created on the main looper by the first scheduleChannelRefresh and cleared by onDestroy.
     */
    private var refreshHandler: Handler? = null
    /**
     * Calendar entry built when an event or a future programme is shown; onItemClicked hands it to
     * CalendarHelper.addToCalendar, so it stays null for views that never set it.
     */
    private var infoState: CalendarHelper.CalendarEvent? = null

    /**
     * Timer-driven refresh: redraws only when the on-now programme changed or ended.
     */
    private val refreshTask: Runnable = Runnable { updateChannelData(force = false) }
    /**
     * Channel-data pushes always redraw, using the channel instance the listener delivers.
     */
    private val channelUpdateListener = TVChannel.ChannelListener2 { channel ->
        Log.d(logTag, "Channel data updated")
        currentChannel = channel
        updateChannelData(force = true)
    }

    /**
     * Turns action two into add-to-calendar with an enlarged icon text size; a non-null extra also
     * gets the click handler from setSecondaryAction.
     */
    private fun showAddToCalendarAction(extra: Any?) {
        overlayView.findViewById<BTIconView>(R.id.action_two_icon)?.also {
            it.setIcon(BTIconView.Icon2.ADD_TO_CALENDAR)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                overlayView.context.resources.getDimension(R.dimen.text_xxl))
        }
        overlayView.findViewById<TextView>(R.id.action_two_text)?.also {
            it.text = overlayView.context.getString(R.string.add_to_calendar)
        }
        extra?.apply { setSecondaryAction(extra) }
    }

    private fun scheduleChannelRefresh() {
        // Example: 7 s remaining gives 7 000 ms, and 45 s remaining gives the 20 000 ms cap; 0 or
        // a negative remainder is caught below and becomes 2 000 ms, so an ended programme is
        // retried after 2 s rather than at once.
        var refreshDelayMillis = currentOnNow?.let { epg ->
            if (epg.secondsRemaining < refreshIntervalMillis / 1000) {
                epg.secondsRemaining * 1000L
            } else {
                refreshIntervalMillis
            }
        } ?: refreshIntervalMillis

        if (refreshDelayMillis <= 0) {
            refreshDelayMillis = 2000
        }

        // Clearing the handler first keeps at most one refreshTask pending, so repeated calls only
        // move the next refresh.
        refreshHandler?.apply {
            removeCallbacksAndMessages(null)
            Log.d(logTag, "Channel refresh handler delay for $refreshDelayMillis millis")
            postDelayed(refreshTask, refreshDelayMillis)

        } ?: {
            Log.d(logTag, "Creating channel refresh handler")
            refreshHandler = Handler(Looper.getMainLooper())
            scheduleChannelRefresh()
        }.invoke()
    }

    /**
     * Playable articles get read-article, others get login-to-read; share is configured in both
     * cases.
     */
    private fun configureArticleView(snack: Packshot) {
        if(snack.isPlayable) {
            setReadArticleAction()
        } else {
            setLoginToReadAction()
        }
        configureShareAction(snack)
    }

    /**
     * A ConstraintLayout Group has no click handling of its own, so the listener is set on every
     * member view; each referenced id must resolve under the group's root view, because a missing
     * one leaves a null receiver.
     */
    private fun setGroupClickListener(group: Group, listener: View.OnClickListener) {
        group.referencedIds.forEach { refId ->
            val button = group.rootView.findViewById<View>(refId)
            button.setOnClickListener(listener)
        }
    }

    /**
     * Entry point for Packshot items. Only DiscoveryFeedItem and ItemCollection.MediaItem yield a
     * content type; any other Packshot gets only the background, title, default action and close
     * button.
     */
    fun configureAssetView(basePackshot: Packshot) {
        val contentType: ContentType? = when(basePackshot) {
            is DiscoveryFeedItem -> basePackshot.parentType
            is ItemCollection.MediaItem -> basePackshot.contentType2
            else -> {
                null
            }
        }

        Log.d(logTag, "configuring asset view")
        applyBackground()
        // Default action-two label; the type branches below overwrite it where they set their own.
        setLoginToWatchAction()
        setTitle(basePackshot)

        when(contentType) {
            ContentType.ARTICLE -> {
                Log.d(logTag, "configuring article view")
                configureArticleView(basePackshot)
            }
            ContentType.COLLECTION -> {
                Log.d(logTag, "configuring collection view")
                configureCollectionView(basePackshot)
            }
            ContentType.PROGRAM -> {
                Log.d(logTag, "configuring program view")
                configureProgramView(basePackshot)
                setSynopsis(basePackshot)
            }
            ContentType.EVENT -> {
                Log.d(logTag, "configuring event view")
                configureEventView(basePackshot)
            }
            null -> {
                Log.d(logTag, "[configureAssetView] Null product type provided")
            }
            else -> {
                Log.d(logTag, "[configureAssetView] Unknown product type provided")
            }
        }

        // also returns the non-null options, so the lambda after ?: runs only when there are no
        // playOptions. Play-option mode gets start/live groups; otherwise action two opens the
        // item through onItemClicked.
        playOptions?.also {
            setupActionGroups(basePackshot)
        } ?: {
            setSecondaryAction(basePackshot)
        }.invoke()

        setupCloseButton()
    }

    /**
     * Only the three listed types have a title. A null label or any other type leaves the view
     * untouched, and the warning fires only when the view itself is missing, because apply returns
     * the view.
     */
    private fun setTitle(extra: Any?) {
        val label: String? = when(extra) {
            is DiscoveryFeedItem -> {
                extra.title
            }
            is Programme -> {
                extra.title
            }
            is ItemCollection.MediaItem -> {
                extra.title
            }
            else -> {
                null
            }
        }

        overlayView.findViewById<TextView>(R.id.title)?.apply {
            label?.let {
                text = it
                visibility = View.VISIBLE
                Log.d(logTag, "Setting title as: $it")
            }
        } ?: run {
            Log.w(logTag, "Title view not found")
        }
    }

    private fun applyBackground() {
        // Embedded overlays keep their host's background.
        if (!isEmbedded) {
            overlayView.findViewById<View>(R.id.root)?.apply {
                background = ContextCompat.getDrawable(context, R.drawable.bottom_sheet_dialog_background_tab)
            }
        }
    }


    /**
     * Same pattern as setTitle: a null label leaves the view as it is.
     */
    private fun setDuration(label: String?) {
        overlayView.findViewById<TextView>(R.id.duration)?.apply {
            label?.let {
                text = it
                visibility = View.VISIBLE
                Log.d(logTag, "Setting duration as: $it")
            }
        } ?: run {
            Log.w(logTag, "Synopsis view not found")
        }
    }

    /**
     * The logo view is hidden unless the reference carries a URL.
     */
    private fun setChannelLogo(image: ImageRef) {
        overlayView.findViewById<BTDraweeView>(R.id.channel_logo)?.apply {
            var visibility = View.GONE
            if (image.hasUrl()) {
                setImage(image)
                visibility = View.VISIBLE
            }
            this.visibility = visibility
        }
    }

    private fun setGenre(label: String?) {
        overlayView.findViewById<TextView>(R.id.genre)?.apply {
            label?.let {
                text = it
                visibility = View.VISIBLE
                Log.d(logTag, "Setting genre as: $it")
            }
        } ?: run {
            Log.w(logTag, "Genre view not found")
        }
    }

    /**
     * Draws the live channel view and starts keeping it current: it records the channel, registers
     * channelUpdateListener and schedules the timer. Both refresh paths call back into this
     * method, so each redraw runs these steps again, and the timer step replaces the pending post
     * rather than adding one.
     */
    fun configureChannelView(channel: TVChannel?) {
        Log.d(logTag, "configuring channel view")
        channel?.apply {

            applyBackground()
            setChannelLogo(logoImage)
            setOnNowDetails(this)
            setOnNextDetails(this)
            // Action two follows the subscription: watch now, upsell or login.
            configureWatchAction(this.isSubscribed)
            setSecondaryAction(this)
            setupCloseButton()

            currentChannel = this
            channel.addListener(channelUpdateListener)
            scheduleChannelRefresh()
        } ?: run {
            Log.w(logTag, "Not setting channel details - TVChannel is null!")
        }
    }

    /**
     * DiscoveryFeedItem uses its subtitle, the other types their description.
     */
    private fun setSynopsis(extra: Any?) {
        val synopsis : String? = when(extra) {
            is DiscoveryFeedItem -> {
                extra.subtitle
            }
            is Programme -> {
                extra.description
            }
            is ItemCollection.MediaItem -> {
                extra.description
            }
            else -> {
                null
            }
        }

        overlayView.findViewById<TextView>(R.id.synopsis)?.apply {
            synopsis?.let {
                text = it
                visibility = View.VISIBLE
                Log.d(logTag, "Setting synopsis as: $it")
            }
        } ?: run {
            Log.w(logTag, "Synopsis view not found")
        }
    }

    /**
     * A programme airing now falls back to the full live channel view. Any other programme gets a
     * static view with its date range and its reminder and add-to-calendar actions, and no refresh
     * timer is started.
     */
    fun configureEpgChannelView(channel: TVChannel?, epgEntry: Programme?) {
        Log.d(logTag, "configuring channel view, with epg entry")
        applyBackground()
        channel?.apply {
            setChannelLogo(logoImage)
            currentChannel = this
            epgEntry?.apply {
                if (isAiringNow) {
                    configureChannelView(channel)
                } else {
                    setTitle(this)
                    setSynopsis(this)
                    setGenre(CalendarHelper.formatDateRange(
                        startTime,
                        endTime,
                        CalendarHelper.DateFormatStyle.FRIENDLY_DATE_TIME_RANGE
                    ))
                    // Saved so that an add-to-calendar click on action two can create the entry.
                    infoState = CalendarHelper.CalendarEvent(channel, this)
                    configureEpgReminder(epgEntry)
                    setupCloseButton()
                }
            } ?: {
                Log.w(logTag, "Unable to set details, epgEntry is null!")
            }.invoke()

        } ?: {
            Log.w(logTag, "Unable to set details, Channel is null!")
        }.invoke()
    }

    /**
     * Only dismisses once the programme has ended. Otherwise it asks for notification permission.
     * On success it either notifies at once, when the app clock is already past the start, or
     * schedules a reminder. On refusal it stores the reminder deeplink as a pending UI task. The
     * permission callback dismisses in both cases.
     */
    private fun setupEpgReminder(item: Programme) {
        if (item.hasEnded()) {
            Log.d(logTag, "EPG item has ended, ignoring setting up reminder")
            dismiss()
            return
        }
        val title = item.title
        // The programme's label serves as the channel id here, matching the lookup in
        // setReminderAction.
        val channelId = item.label
        val notificationDate = item.startTime
        currentChannel?.let { channel ->
            val deeplink = DeeplinkGenerator().buildLiveReminderLink(channel.getServiceId(false))
            checkEntitlementThen(Runnable {
                // The current time comes from TVEApplication's elapsedTime; a start time already
                // passed means an immediate notification instead of a scheduled one.
                if (Date(TVEApplication.getInstance().elapsedTime).after(item.startTime)) {
                    Log.d(logTag, "Showing reminder now, event is currently live")
                    DownloadNotifications.getInstance().notifyRemindMe(
                        item.title, item.description, item.thumbnail.url, deeplink.toString())
                } else {
                    Log.d(logTag, "Asking for RemindMeWorkRequest creation for EPG item")
                    val channelTitle = channel.title
                    RemindMeScheduler.scheduleFromEpgEntry(
                        overlayView.context, item, channelTitle, deeplink.toString())
                }
                RemindersRepository.trackReminderEvent(
                    AnalyticsEvent.ADD_REMINDER_COMPLETE,
                    title,
                    null,
                    channelId,
                    notificationDate
                )
            }, Runnable {
                PendingUiTask.addRemindMeTask(deeplink)
            })
        } ?: {
            Log.w(logTag, "Can't set channel reminder, mCurrentChannel is null")
        }.invoke()
    }

    private fun setupCloseButton() {
        // Only non-embedded overlays show a close button, and it dismisses like a finished action.
        if (!isEmbedded) {
            overlayView.findViewById<View>(R.id.close)?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    /**
     * Order matters: a downloadable item takes the replay branch even when it is also live, and
     * only items that are neither downloadable nor live get the reminder and calendar actions.
     */
    private fun configureEventView(snack: Packshot) {

        var genre: String? = null
        var imageRef: ImageRef? = null
        var isReplay = false
        var isLive = false

        if (snack is DiscoveryFeedItem) {
            // Stored for the add-to-calendar path in onItemClicked.
            infoState = CalendarHelper.CalendarEvent(snack)
            isReplay = snack.isDownloadable
            isLive = snack.isLive
            // Live items show their event time range in the genre slot; other items show imageUrl
            // there.
            if (isLive) {
                // The arguments are passed as start time first, then end time.
                genre = CalendarHelper.formatDateRange(
                    snack.eventStartTime,
                    snack.eventEndTime,
                    CalendarHelper.DateFormatStyle.FRIENDLY_DATE_TIME_RANGE)
            } else {
                genre = snack.imageUrl
            }
            imageRef = snack.rating
        } else if (snack is ItemCollection.MediaItem) {
            infoState = CalendarHelper.CalendarEvent(snack)
            isReplay = snack.isDownloadable
            isLive = snack.isLive
            genre = snack.imageUrl
        }

        if (isReplay) {
            // Replays are marked with replay text, keep a watch action and can be shared.
            setDuration(overlayView.context.getString(R.string.jonsnow_event_text_replay))
            configureWatchAction(snack.isPlayable)
            configureShareAction(snack)
        } else if (isLive) {
            setDuration(overlayView.context.getString(R.string.live))
            // With play options, live events offer watch-from-start and watch-live instead of a
            // single watch action.
            if (playOptions != null) {
                showWatchFromStartActions()
            } else {
                configureWatchAction(snack.isPlayable)
            }
            setSynopsis(snack)
        } else {
            setReminderAction(snack)
            showAddToCalendarAction(snack)
            setSynopsis(snack)
        }

        genre?.apply { setGenre(this) }

        // The logo taken from rating is shown only for non-replay DiscoveryFeedItems; MediaItems
        // never set imageRef.
        imageRef?.takeIf { !isReplay }?.apply { setChannelLogo(this) }
    }

    /**
     * Dismisses without a reminder when isLiveNow is true. Otherwise the permission callback
     * either notifies at once for a live item or schedules a reminder. On refusal, a deeplink with
     * the setupremindme context is kept as a pending task in place of the schedule link.
     */
    private fun setupEventReminder(item: DiscoveryFeedItem) {
        if (item.isLiveNow) {
            Log.d(logTag, "Event has ended, ignoring setting up reminder")
            dismiss()
            return
        }
        val title = item.title
        val eventId = item.id
        val notificationDate = item.eventStartTime
        val deeplink = DeeplinkGenerator().buildReminderLink(item.id, "schedule")
        checkEntitlementThen(Runnable {
            if (item.isLive) {
                Log.d(logTag, "Showing reminder now, event is currently live")
                DownloadNotifications.getInstance()
                    .notifyRemindMe(item.title, item.subtitle, item.imageUrl, deeplink.toString())
            } else {
                Log.d(logTag, "Asking for RemindMeWorkRequest creation for event")
                RemindMeScheduler.scheduleFromDiscoveryItem(overlayView.context, item,deeplink.toString())
            }
            RemindersRepository.trackReminderEvent(
                AnalyticsEvent.ADD_REMINDER_COMPLETE,
                title,
                eventId,
                null,
                notificationDate
            )
        }, Runnable {
            val fallbackDeeplink = DeeplinkGenerator().buildReminderLink(item.id, "setupremindme")
            PendingUiTask.addRemindMeTask(fallbackDeeplink)
        })
    }

    private fun setLoginToReadAction() {
        overlayView.findViewById<BTIconView>(R.id.action_two_icon)?.apply {
            setIcon(BTIconView.Icon2.LOCKLARGE)
        }
        overlayView.findViewById<TextView>(R.id.action_two_text)?.apply {
            text = overlayView.context.getString(R.string.log_in_to_read)
        }
    }

    /**
     * Default for assets, and the fallback when the item is not entitled and no user is logged in.
     */
    private fun setLoginToWatchAction() {
        overlayView.findViewById<BTIconView>(R.id.action_two_icon)?.apply {
            setIcon(BTIconView.Icon2.LOCKLARGE)
        }
        overlayView.findViewById<TextView>(R.id.action_two_text)?.apply {
            text = overlayView.context.getString(R.string.log_in_to_watch)
        }
    }

    /**
     * Fills the on-next row from getCurrentProgram. When that returns null, the row keeps its
     * earlier visibility and only an error is logged.
     */
    private fun setOnNextDetails(channel: TVChannel) {
        val onNext = channel.getCurrentProgram()
        onNext?.apply nextProgram@{
            Log.d(logTag, "OnNext display update start")

            overlayView.findViewById<View>(R.id.on_next)?.visibility = View.VISIBLE

            overlayView.findViewById<TextView>(
                R.id.on_next_title)?.apply {
                text = this@nextProgram.title
                Log.d(logTag, "OnNext tile set as: ${this@nextProgram.title}")
            }

            overlayView.findViewById<TextView>(
                R.id.on_next_time)?.apply {
                text = this@nextProgram.formatTimeRange()
                Log.d(logTag, "OnNext time set as: ${this@nextProgram.formatTimeRange()}")
            }
            Log.d(logTag, "OnNext display update complete")
        } ?: {
            Log.e(logTag, "Unable to set onNext details, onNext is null!")
        }.invoke()
    }

    /**
     * Reminder gate: the result goes to ReminderResultCallback, which runs onEntitled or
     * onUnentitled and then dismisses. Requires a current activity, since the value is cast to
     * Activity without a null check.
     */
    private fun checkEntitlementThen(onEntitled: Runnable, onUnentitled: Runnable) {
        Analytics.permissionHelper.requestNotificationPermission(
            TVEApplication.getInstance().currentActivity as Activity,
            ReminderResultCallback(onEntitled, this, onUnentitled),
            DownloadNotifications.getInstance().isRemindMeEnabled,
            true)
    }

    /**
     * Title and synopsis come from the on-now programme. That programme is also kept in
     * currentOnNow for the timer's change check and for the delay in scheduleChannelRefresh.
     */
    private fun setOnNowDetails(channel: TVChannel) {
        val onNow = channel.getProgramOrDefault()
        onNow?.apply nowProgram@{
            Log.d(logTag, "OnNow display update start")

            setTitle(this)
            setSynopsis(this)

            overlayView.findViewById<View>(R.id.on_now)?.visibility = View.VISIBLE
            overlayView.findViewById<TextView>(R.id.on_now_time)?.apply {
                text = this@nowProgram.cachedTimeRange
                Log.d(logTag, "OnNow time set as: ${this@nowProgram.cachedTimeRange}")
            }

            currentOnNow = this
            Log.d(logTag, "OnNow display update complete")
        } ?: {
            Log.e(logTag, "Unable to set onNow details, onNow is null!")
        }.invoke()
    }

    /**
     * force true comes from the channel listener and always redraws. The timer path redraws only
     * if either saved value is missing, or the on-now programme no longer equals the channel's
     * current one, or it has ended. The final reschedule keeps the timer running;
     * configureChannelView also schedules, and this second call replaces that post.
     */
    private fun updateChannelData(force: Boolean) {
        Log.d(logTag, "updateChannelData")
        if (force) {
            Log.d(logTag, "force updating channel display")
            configureChannelView(currentChannel)
        } else {
            val onNow = currentOnNow
            val channel = currentChannel
            if (onNow != null && channel != null) {
                Log.d(logTag, "got current on now and current channel")
                if (onNow != channel.getProgramOrDefault() || onNow.hasEnded()) {
                    Log.d(logTag, "forcing onNow onNext update")
                    channel.getCurrentProgram() // return value is not used
                    configureChannelView(channel)
                }
            } else {
                Log.d(logTag, "no current on now, refresh with channel")
                configureChannelView(currentChannel)
            }
        }
        scheduleChannelRefresh()
    }

    /**
     * Collections show imageUrl in the genre slot and relabel action two as open collection.
     */
    private fun configureCollectionView(snack: Packshot) {
        snack.imageUrl?.let { setGenre(it)}
        overlayView.findViewById<BTIconView>(R.id.action_two_icon)?.apply {
            setIcon(BTIconView.Icon2.OTHER_APPS)
        }
        overlayView.findViewById<TextView>(R.id.action_two_text)?.apply{
            text = overlayView.context.getString(R.string.open_collection)}
    }

    /**
     * Only a logged-out user on a non-playable item gets a post-login task queued, which opens the
     * item's deeplink after login; in every other case the overlay dismisses. launchAsset still
     * opens the asset afterwards either way.
     */
    private fun handleUnentitledItem(
        itemId: String,
        channelId: String?,
        itemType: String?,
        isPlayable: Boolean,
        referringContext: String
    ) {
        if (!LoginRepository.isLoggedIn() && !isPlayable) {
            Log.d(logTag, "Item not entitled, configuring pending task")
            val task = createPostLoginTaskForAsset(itemId, channelId, itemType, referringContext)
            actionListener.enqueueTask(task)
        } else {
            dismiss()
        }
    }

    /**
     * Asset variant: the deeplink carries no channel id or item type.
     */
    private fun handleUnentitledAsset(
        assetId: String,
        isPlayable: Boolean,
        referringContext: String
    ) {
        handleUnentitledItem(
            assetId,
            null,
            null,
            isPlayable,
            referringContext
        )
    }

    /**
     * Play-option mode: action one plays from the start and action two joins live. Each tracks the
     * choice and then dismisses through playAsset.
     */
    private fun setupActionGroups(snack: Packshot) {

        overlayView.findViewById<Group>(R.id.action_one)?.also { group ->
            group.visibility = View.VISIBLE
            setGroupClickListener(group, View.OnClickListener {
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAY_OPTION_SELECTED, "start")
                playAsset(snack, false)
            })
        }

        overlayView.findViewById<Group>(R.id.action_two)?.also { group ->
            group.visibility = View.VISIBLE
            setGroupClickListener(group, View.OnClickListener {
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAY_OPTION_SELECTED, "live")
                playAsset(snack, true)
            })
        }
    }

    /**
     * Reuses action one as a text-only watch-from-start button: the icon is hidden and given fresh
     * wrap-content params with zero right margin, then the vertical bias is adjusted. Action two
     * becomes watch live. Click handling comes from setupActionGroups.
     */
    private fun showWatchFromStartActions() {
        overlayView.findViewById<BTIconView>(R.id.action_one_icon)?.also {
            it.setIcon(null)
            it.visibility = View.GONE
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
            layoutParams .rightMargin = 0
            it.layoutParams = layoutParams
        }

        overlayView.findViewById<Group>(R.id.action_one)?.let {
            it.visibility = View.VISIBLE
        }
        overlayView.findViewById<TextView>(R.id.action_one_text)?.also {
            it.text = overlayView.context.getString(R.string.watch_from_start)
        }

        adjustActionLayout()

        overlayView.findViewById<BTIconView>(R.id.action_two_icon)?.also {
            it.setIcon(BTIconView.Icon2.PLAY)
        }
        overlayView.findViewById<TextView>(R.id.action_two_text)?.also {
            it.text = overlayView.context.getString(R.string.watch_live)
        }
    }

    private fun configureProgramView(snack: Packshot) {

        // Starts at -1 so that items without a positive runtime show no duration; only a runtime
        // above 0 seconds is formatted, in the HH_MM_SS style.
        var duration = -1

        if (snack is DiscoveryFeedItem) {
            duration = snack.runtimeSec
        } else if (snack is ItemCollection.MediaItem) {
            duration = snack.runtimeSec
        }

        if (duration > 0) {
            val durationFormatted = CalendarHelper.formatDuration(
                duration,
                CalendarHelper.DurationStyle.HH_MM_SS,
                true)

            durationFormatted?.apply { setDuration(durationFormatted) }
        }

        snack.imageUrl?.let { setGenre(it) }
        configureWatchAction(snack.isPlayable)
        configureShareAction(snack)
    }

    private fun setReadArticleAction() {
        overlayView.findViewById<BTIconView>(R.id.action_two_icon)?.apply {
            setIcon(BTIconView.Icon2.CHANNEL_MENU)
        }
        overlayView.findViewById<TextView>(R.id.action_two_text)?.apply {
            text = overlayView.context.getString(R.string.read_article)
        }
    }

    /**
     * Builds the remind-me / cancel-reminder toggle on action one, and hides the group instead for
     * an ended Programme. DiscoveryFeedItems are checked by event id, Programmes by label plus
     * start time in milliseconds. For any other type both runnables stay null, so the label reads
     * remind me and a click only tracks ADD_REMINDER.
     */
    private fun setReminderAction(extra: Any?) {
        if (extra is Programme && extra.hasEnded()) {
            overlayView.findViewById<Group>(R.id.action_one)?.also {
                it.visibility = View.GONE
            }
            return
        }

        adjustActionLayout()

        overlayView.findViewById<BTIconView>(R.id.action_one_icon)?.also {
            it.setIcon(null)
            it.visibility = View.GONE
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
            layoutParams .rightMargin = 0
            it.layoutParams = layoutParams
        }
        val reminderImage =
            overlayView.findViewById<AppCompatImageView>(R.id.action_one_image)
        reminderImage.visibility = View.VISIBLE
        val actionText = overlayView.findViewById<TextView>(R.id.action_one_text)
        var doesReminderExist = false

        var addReminderAction: Runnable? = null
        var removeReminderAction: Runnable? = null
        var title = ""
        var eventId: String? = null
        var notificationDate: Date? = null
        var channelId: String? = null

        if (extra is DiscoveryFeedItem) {
            title = extra.title
            doesReminderExist = RemindersRepository.doesReminderExistForEvent(extra.id)
            addReminderAction = Runnable {
                setupEventReminder(extra)
            }
            removeReminderAction = Runnable {
                cancelEventReminder(extra.id)
            }
            eventId = extra.id
            notificationDate = extra.eventStartTime

        } else if (extra is Programme) {
            title = extra.title
            doesReminderExist = RemindersRepository.doesReminderExistForChannel(
                extra.label, extra.startTime.time)
            addReminderAction = Runnable {
                setupEpgReminder(extra)
            }
            removeReminderAction = Runnable {
                cancelChannelReminder(extra.label, extra.startTime.time)
            }
            channelId = extra.label
            notificationDate = extra.startTime
        }

        val labelText: String
        if (doesReminderExist) {
            labelText = overlayView.context.getString(R.string.cancel_reminder_cta)
            reminderImage.setImageResource(R.drawable.ic_bell_off)
        } else {
            labelText = overlayView.context.getString(R.string.remind_me_cta)
            reminderImage.setImageResource(R.drawable.ic_bell_on)
        }
        actionText.text = labelText

        // Fixed copies for the click listener, taken after every branch has assigned its values.
        val doesReminderExistFinal = doesReminderExist
        val remainderTitleFinal = title
        val eventIdFinal = eventId
        val channelIdFinal = channelId
        val notificationDateFinal = notificationDate

        overlayView.findViewById<Group>(R.id.action_one)?.also { group ->
            group.visibility = View.VISIBLE
            setGroupClickListener(group, View.OnClickListener {
                // Cancel is confirmed in a dialog. DELETE_REMINDER is tracked on the click and the
                // confirm event only on yes. Yes removes the reminder, which dismisses when done;
                // no dismisses at once.
                if (doesReminderExistFinal) {
                    //cancel
                    RemindersRepository.trackReminderEvent(
                        AnalyticsEvent.DELETE_REMINDER,
                        remainderTitleFinal,
                        eventIdFinal,
                        channelIdFinal,
                        notificationDateFinal
                    )
                    val alertDialog: AlertDialog.Builder =
                        AlertDialog.Builder(it.context)
                    val message: String =
                        it.resources.getString(R.string.delete_reminder_confirmation,
                            remainderTitleFinal)
                    alertDialog.setMessage(message)
                    alertDialog.setPositiveButton(R.string.text_yes) { _, _ ->
                        RemindersRepository
                            .logEvent(AnalyticsEvent.DELETE_REMINDER_CONFIRM)
                        removeReminderAction?.run()
                    }
                    alertDialog.setNegativeButton(R.string.text_no) { _, _ ->
                        dismiss()
                    }
                    alertDialog.create().show()
                } else {
                    RemindersRepository.trackReminderEvent(
                        AnalyticsEvent.ADD_REMINDER,
                        remainderTitleFinal,
                        eventIdFinal,
                        channelIdFinal,
                        notificationDateFinal
                    )
                    // Add goes straight to the setup method, which handles permission and
                    // dismissal.
                    addReminderAction?.run()
                }
            })
        }
    }

    /**
     * Future EPG programmes get the reminder toggle on action one and add-to-calendar on action
     * two.
     */
    private fun configureEpgReminder(extra: Any?) {
        setReminderAction(extra)
        showAddToCalendarAction(extra)
    }

    /**
     * Action one becomes share only when isSameGroup, that is DeeplinkGenerator.isSharingEnabled,
     * accepts the item's URL and id; otherwise the group is hidden. The listener asserts the URL
     * non-null with !!, so sharing needs a non-null URL.
     */
    private fun configureShareAction(snack: Packshot) {
        var shareUrl: String? = null
        var description = ""
        if (snack is DiscoveryFeedItem) {
            shareUrl = snack.url
            description = snack.subtitle ?: ""
        } else if (snack is ItemCollection.MediaItem) {
            shareUrl = snack.url
            description = snack.description ?: ""
        }
        val shareUrlFinal = shareUrl
        val descriptionFinal = description
        overlayView.findViewById<Group>(R.id.action_one)?.also { group ->
            if (isSameGroup(shareUrl, snack.id)) {
                group.visibility = View.VISIBLE
                setGroupClickListener(group, View.OnClickListener {
                    shareAsset(snack, shareUrlFinal!!, descriptionFinal)
                })
            } else {
                group.visibility = View.GONE
            }
        }
    }

    /**
     * Logged in but not entitled: action two shows the upsell text with no icon.
     */
    private fun setUpsellAction() {
        overlayView.findViewById<BTIconView>(R.id.action_two_icon)
            ?.apply {
                setIcon(null)
            }

        overlayView.findViewById<TextView>(R.id.action_two_text)
            ?.apply {
                text = overlayView.context.getString(R.string.upsell_title_how_sport)
            }
    }

    /**
     * Example: isEntitled false picks the upsell when a user is logged in and the login prompt
     * when no user is logged in.
     */
    private fun configureWatchAction(isEntitled: Boolean) {
        Log.d(logTag, "configureWatchAction")
        if (isEntitled) {
            Log.d(logTag, "entitled -- displaying watch now")
            setWatchNowAction()
        } else if (LoginRepository.isLoggedIn()) {
            Log.d(logTag, "not entitled, logged in -- displaying upsell")
            setUpsellAction()
        } else {
            Log.d(logTag, "not entitled, not logged in -- displaying login")
            setLoginToWatchAction()
        }
    }

    private fun setWatchNowAction() {
        overlayView.findViewById<BTIconView>(R.id.action_two_icon)?.apply {
            setIcon(BTIconView.Icon2.PLAY)
        }
        overlayView.findViewById<TextView>(R.id.action_two_text)?.apply {
            text = overlayView.context.getString(R.string.watch_now)
        }
    }

    /**
     * Must be called when the overlay goes away; otherwise the main-looper handler keeps reposting
     * refreshTask and the channel listener stays registered. Coroutines already started by the
     * reminder cancellations are not affected.
     */
    fun onDestroy() {
        Log.d(logTag, "destroy")

        refreshHandler?.removeCallbacksAndMessages(null)
        refreshHandler = null

        currentChannel?.removeListener(channelUpdateListener)
        currentChannel = null
    }

    /**
     * Common exit for actions; in play-option mode the dismissal is tracked first, before the
     * host's onDismiss.
     */
    private fun dismiss() {
        playOptions?.apply {
           AnalyticsEvents.trackEvent(AnalyticsEvent.PLAY_OPTION_DISMISSED)
        }
        actionListener.onDismiss()
    }

    /**
     * Copies the root layout's constraints, moves action_one_view to a 0.48 vertical bias and
     * applies them back; does nothing if the root view is missing.
     */
    private fun adjustActionLayout() {
        overlayView.findViewById<ConstraintLayout>(R.id.root)?.also { layout ->
            val constraints = ConstraintSet()
            constraints.clone(layout)
            constraints.setVerticalBias(R.id.action_one_view, 0.48f)
            constraints.applyTo(layout)
        }
    }

    /**
     * Link generation is asynchronous. Success opens the share flow with the social title, and
     * failure shows a DL002 error naming the context path; the overlay does not wait for either.
     */
    private fun shareDeeplink(linkParams: LinkParams) {
        DeeplinkGenerator().generateSharingLink(overlayView.context, linkParams, object :
            LinkGeneratorBase.LinkCallback() {
            override fun onSuccess(linkUri: Uri) {
                val deeplinkGenerator = DeeplinkGenerator()
                deeplinkGenerator.shareLink(overlayView.context,
                    linkUri, linkParams.socialMetaTitle)
            }

            override fun onError(e: Exception) {
                ErrorHandler2.showSimple(
                    AppError.createError("DL002",
                        "Unable to share: ${linkParams.contextPath}",
                        "Failure from $logTag", null))
            }
        })

    }

    /**
     * Wraps a deeplink into a task that acts only if the user is logged in when it runs: it
     * dismisses and hands the link to DynamicLinkParser. A null URI yields a null task.
     */
    private fun createPostLoginTask(uri: Uri?): Runnable? {
        Log.d(logTag, "getPostLoginTask")
        val task: Runnable? =  uri?.let { uri ->
            Runnable {
                if (LoginRepository.isLoggedIn()) {
                    dismiss()
                    DynamicLinkParser.parseLink(uri)
                }
            }
        } ?: {
            Log.w(logTag, "Can't get pending login task, provided URI is null")
            null
        }.invoke()
        return task
    }

    private fun createPostLoginTaskForChannel(channelId: String): Runnable? {
        Log.d(logTag, "Configuring post login task for $channelId")
        // Live-channel deeplink, used after login.
        val deeplink = DeeplinkGenerator().buildLiveLink(channelId)
        return createPostLoginTask(deeplink)
    }

    private fun createPostLoginTaskForAsset(
        assetId: String,
        channelId: String?,
        itemType: String?,
        referringContext: String
    ): Runnable? {
        // Asset deeplink with its parents; channel id and item type may be null.
        val deeplink = DeeplinkGenerator().buildAssetLinkWithParents(
            assetId,
            channelId,
            itemType,
            referringContext)
        return createPostLoginTask(deeplink)
    }

    /**
     * Dispatches action-two clicks by type. Channels and programmes airing now launch the channel.
     * Future programmes and upcoming events add infoState to the calendar and dismiss. The other
     * DiscoveryFeedItem types launch the asset.
     */
    fun onItemClicked(extra: Any?) {
        when(extra) {
            is TVChannel -> {
                launchChannel(extra)
            }

            is Programme -> {
                if (extra.isAiringNow) {
                    // Uses the saved channel, so nothing happens if none was set.
                    currentChannel?.let { launchChannel(it) }
                } else {
                    Log.d(logTag, "Add to calendar clicked - EPG Item")
                    CalendarHelper.addToCalendar(overlayView.context, infoState, assetContext)
                    dismiss()
                }
            }
            is DiscoveryFeedItem -> {
                when (extra.parentType) {
                    ContentType.ARTICLE,
                    ContentType.COLLECTION,
                    ContentType.PROGRAM -> {
                        launchAsset(extra, assetContext)
                    }

                    ContentType.EVENT -> {
                        if (extra.isLive || extra.isDownloadable) {
                            // Example: a live event launches with the schedule context, and a
                            // downloadable event that is not live launches with assetContext.
                            val referringContext =
                                if (extra.isLive) "schedule" else assetContext
                            launchAsset(extra, referringContext)
                        } else {
                            Log.d(logTag, "Add to calendar clicked - Event")
                            CalendarHelper.addToCalendar(overlayView.context, infoState, assetContext)
                            dismiss()
                        }
                    }

                    else -> {
                        Log.w(logTag, "Unhandled product type[" +
                                "${extra.parentType.name}] - can't launch")
                        dismiss()
                    }
                }
            }
            is ItemCollection.MediaItem -> {
                // Upcoming MediaItem events go to the calendar with a fixed schedule context
                // rather than assetContext.
                if (extra.contentType2 === ContentType.EVENT
                    && !extra.isLive
                    && !extra.isDownloadable) {
                    Log.d(logTag, "Add to calendar clicked - Event")
                    CalendarHelper.addToCalendar(overlayView.context, infoState, "schedule")
                    dismiss()
                    return
                }
                Log.d(logTag, "Launching [${extra.parentType.name}] Asset Group Details Item")
                handleUnentitledItem(
                    extra.id,
                    extra.parentId,
                    extra.parentType.name,
                    extra.isPlayable,
                    assetContext
                )

                // MediaItems are opened only through the supplied runnable; without one, the click
                // only queues a task or dismisses.
                flexibleAll?.run()

            }
        }
    }

    /**
     * Article shares use the ARTICLE link type and their own analytics event. The event is
     * tracked once, after the link is requested. Link generation
     * reports back asynchronously, while the overlay is dismissed straight away.
     */
    private fun shareAsset(snack: Packshot, shareUrl: String, description: String) {
        Log.d(logTag, "Sharing clicked for: ${snack.parentType.name}")

        // Defaults used for every non-article type.
        var linkType =  LinkParams.LinkType.ASSET
        var event = AnalyticsEvent.SHARING_VOD

        if (ContentType.ARTICLE == snack.parentType) {
            event = AnalyticsEvent.SHARING_ARTICLE
            linkType = LinkParams.LinkType.ARTICLE
        }

        val linkParams = LinkParams.Builder().apply {
            setAssetId(snack.id)
            setContextPath(assetContext)
            setDesktopUrl(shareUrl)
            setSocialMetaTitle(snack.title)
            setSocialMetaDescription(description)
            setImageUri(snack.rating.url)
            setType(linkType)
        }.build()

        shareDeeplink(linkParams)
        AnalyticsEvents.trackExtraDetail(event, "$logTag: ${snack.id}")
        dismiss()
    }

    private fun cancelChannelReminder(channelId: String, notificationDate: Long) {
        // Runs on a new scope with only a name, so launch uses the default dispatcher and
        // onDestroy does not cancel it. The dismiss is posted back to the main looper so the
        // host's onDismiss is called on the main thread.
        CoroutineScope(CoroutineName("AssetInformationRemoveReminder"))
            .launch {
            RemindersRepository.cancelChannelReminder(
                overlayView.context, channelId, notificationDate)
            Handler(Looper.getMainLooper()).post{
                dismiss()
            }
        }
    }

    private fun launchChannel(channel: TVChannel) {
        // A logged-out user on an unsubscribed channel gets a post-login live-channel task queued
        // instead of a dismiss; the channel is shown in both cases.
        if (!LoginRepository.isLoggedIn() && !channel.isSubscribed) {
            Log.d(logTag, "Channel not subscribed, configuring pending task")
            val channelId = channel.id
            actionListener.enqueueTask(createPostLoginTaskForChannel(channelId))

        } else {
            dismiss()
        }
        Log.d(logTag, "Launching $channel")
        AssetLauncher.showChannel(channel, assetContext, ContentSource.ASSET_DIALOG_INFO_CTA)
    }

    private fun cancelEventReminder(eventId: String) {
        // Same threading as cancelChannelReminder, but removes the reminder by event id.
        CoroutineScope(CoroutineName("AssetInformationRemoveReminder")).launch {
            RemindersRepository.removeReminderByEventId(
                eventId, overlayView.context)
            Handler(Looper.getMainLooper()).post {
                dismiss()
            }
        }
    }

    private fun isSameGroup(groupUrl: String?, groupId: String) : Boolean {
        return DeeplinkGenerator.isSharingEnabled(groupUrl, groupId)
    }

    /**
     * Queues a post-login task or dismisses first, then opens the asset. It uses the carousel when
     * one is given, else flexibleAll, else a standalone launch with position -1.
     */
    private fun launchAsset(snack: DiscoveryFeedItem, referringContext: String) {

        val msg = "Launching [${snack.id}]"
        handleUnentitledAsset(snack.id, snack.isPlayable, referringContext)
        val contentSource = ContentSource.ASSET_DIALOG_INFO_CTA

        if (carousel != null) {
            Log.d(logTag, "$msg with carousel [${carousel.name}]")
            AssetLauncher.showAssetDefault(snack, carousel, contentSource, carouselPosition)
        } else if (flexibleAll != null) {
            Log.d(logTag, "$msg via provided runnable")
            flexibleAll.run()
        } else {
            Log.d(logTag, "$msg without a carousel")
            AssetLauncher.showAsset(snack, referringContext, null, contentSource, -1, false)
        }
    }

    private fun setSecondaryAction(extra: Any?) {

        overlayView.findViewById<Group>(R.id.action_two)?.apply {

            // Action two is hidden for a Programme whose end time is before the device clock;
            // otherwise a click routes the same extra through onItemClicked.
            if (extra is Programme && extra.endTime.time < System.currentTimeMillis()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setGroupClickListener(this, View.OnClickListener {
                    onItemClicked(extra)
                })
            }
        }
    }

    /**
     * isLive false plays from the start; the overlay closes right after the launch.
     */
    private fun playAsset(snack: Packshot, isLive: Boolean) {
        ProPlayerLauncher.launchProPlayer(
            snack,
            ContentSource.ASSET_DIALOG_INFO_CTA,
            assetContext,
            carouselPosition,
            isLive,
            false
        )
        dismiss()
    }
}
