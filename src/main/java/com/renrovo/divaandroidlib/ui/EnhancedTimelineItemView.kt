/*
 * Shows one play-by-play event as a small icon on a progress bar inside a ConstraintLayout. draw()
 * stores the container and subscribes to progress-bar width, duration, video-data and
 * tablet-overlay events so that each one forces a reposition. It then sets a placeholder image and
 * requests the icon from the downloader. finalizeImage() sizes the view, installs the click
 * handler and positions it through refreshPosition(). dispose() unsubscribes and clears
 * playByPlay, so a later draw() returns early.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.BitmapDownloader
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Views

import java.sql.Timestamp

class EnhancedTimelineItemView @JvmOverloads constructor(
    pbp: PlayByPlay,
    downloader: BitmapDownloader,
    settings: SettingsService,
    uiServ: UIService,
    mediaPlayer: MediaPlayerService,
    chapters: ChaptersService,
    analytics: AnalyticService,
    videodata: VideoDataService,
    stringResolverService: StringResolverService,
    isTablet: Boolean,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Time of the last reposition; a refresh that is not forced and comes within
     * MIN_INTERVAL_REFRESH (60,000 ms) of it is skipped.
     */
    private var lastTimeRefresh: Timestamp?= null
    private val MIN_INTERVAL_REFRESH = 60 * 1000

    private var container: ConstraintLayout? = null
    var playByPlay: PlayByPlay? = pbp
    private var bitmapDownloader: BitmapDownloader? = downloader
    private var settingsService: SettingsService? = settings
    private var uiService: UIService? = uiServ
    private var mediaPlayerService: MediaPlayerService? = mediaPlayer
    private var chaptersService: ChaptersService? = chapters
    private var isTablet = isTablet
    private var analyticService: AnalyticService? = analytics
    private var videodataService: VideoDataService? = videodata
    private var stringResolverService: StringResolverService? = stringResolverService
    var gameTime: String = ""

    init {
        define()
    }

    // Left offset on the progress bar, proportional to the play's time within the video or current chapter
    private fun calculateLeft(): Int? {
        val pbpTime = playByPlay?.timecode?.time ?:0
        val startTime = uiService?.videoStartTime ?:0
        val progressBarWidth = uiService?.progressBarWidth ?:0
        // This trim value is divided by 1000 before it is subtracted from the play's timecode.
        val trimInWithOffset = (videodataService?.videoData?.triminWithOffset ?:0) / 1000
        var timeDiff = (pbpTime - startTime)
        // With chapters, the offset is measured from the current chapter's start plus trim;
        // otherwise from the video start, with the trim subtracted.
        if (chaptersService != null && chaptersService?.hasChapters == true) {
            val chapterStartTime = chaptersService?.currentChapter?.timeCodeIn?.time ?:0
            timeDiff = pbpTime - (chapterStartTime + trimInWithOffset)
        }
        else timeDiff = pbpTime - startTime - trimInWithOffset
        // Int width divided by the Float duration gives pixels per unit, e.g. width 1000, duration
        // 200, timeDiff 50 gives 250. When the duration is 0f the quotient is infinite or NaN, and
        // toInt turns these into Int.MAX_VALUE, Int.MIN_VALUE or 0.
        return (progressBarWidth/getTotalDuration() * timeDiff).toInt()
    }

    private fun define() {
        id = View.generateViewId()
        isClickable = false
        background = ColorDrawable(Color.TRANSPARENT)
        // The view starts at alpha 0; finalizeImage later passes it to Views.Animation.show.
        alpha = 0.0f
        adjustViewBounds = true
        scaleType = ScaleType.CENTER_INSIDE
        elevation = 1f
    }

    private val event: PlayByPlayBodyPbpCom?
        get() = playByPlay?.body as? PlayByPlayBodyPbpCom

    /**
     * Falls back to 0f when neither the chapter duration nor the player duration is available.
     */
    private fun getTotalDuration(): Float = if (chaptersService?.hasChapters == true) chaptersService?.currentChapter?.duration?.toFloat() ?:0f else mediaPlayerService?.duration?.toFloat() ?: 0f

    fun dispose() {
        uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        uiService?.progressBarWidthChangeEvent?.unsubscribe(this)
        uiService?.videoDurationTimeChangeEvent?.unsubscribe(this)
        videodataService?.videoDataChange?.unsubscribe(this)
        this.setOnClickListener(null)
        settingsService = null
        uiService = null
        // With playByPlay null, event becomes null, so draw() returns early and the click handler
        // does nothing.
        playByPlay = null
        bitmapDownloader = null
        analyticService = null
        videodataService = null
        stringResolverService = null
        setImageBitmap(null)
    }

    fun draw(container: ConstraintLayout) {
        // Removes this view's existing handlers on these sources before new ones are added, so
        // repeated draw() calls don't stack handlers.
        uiService?.progressBarWidthChangeEvent?.unsubscribe(this)
        uiService?.videoDurationTimeChangeEvent?.unsubscribe(this)
        videodataService?.videoDataChange?.unsubscribe(this)
        mediaPlayerService?.videoDurationUpdated()?.unsubscribe(this)
        mediaPlayerService?.videoTimeUpdated()?.unsubscribe(this)

        // Only PlayByPlayBodyPbpCom bodies are drawn; any other body returns before the container
        // is stored or anything is subscribed.
        val evt = event ?: return
        this.container = container
        // Each refresh is forced so that it bypasses the 60-second throttle.
        uiService?.progressBarWidthChangeEvent?.subscribe(this) {
            DivaHandlers.main.post { refreshPosition(true) }
        }
        uiService?.videoDurationTimeChangeEvent?.subscribe(this) {
            refreshPosition(true)
        }
        videodataService?.videoDataChange?.subscribe(this) {
            refreshPosition(true)
        }
        uiService?.tabletOverlayAnimationEnd?.subscribe(this) {
            DivaHandlers.main.post { refreshPosition(true) }
        }

        gameTime = evt.gameTime
        // The settings key is the event type plus "_mini", e.g. type "goal" gives "goal_mini".
        val key = "${evt.type}_mini"
        val param = settingsService?.settingData?.settingsCustomPbPModel?.getParam(key)
        // Only an empty resolved value stops here, leaving the view at alpha 0 with its
        // subscriptions in place. A null resolution continues with the placeholder and no
        // download.
        if (stringResolverService?.resolve(param?.value)?.isEmpty() == true) {
            Logger.debug("missing icon for $key")
            return
        }
        // finalizeImage runs once for the placeholder and again in the download callback. A null
        // bitmap keeps the placeholder but still finalizes.
        setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.diva_enhanced_timelime_placeholder))
        finalizeImage()
        val url: String? = stringResolverService?.resolve(param?.value)
        if ( url != null )  bitmapDownloader?.getImage(url) {
            it?.let { this.setImageBitmap(it) }
            finalizeImage()
        }
    }

    fun finalizeImage() {
        Views.Animation.show(this, 600)

        // Layout params exist only after the view has been added to a parent. The -15dp shift
        // centers the 30dp icon on its computed left margin.
        if (this.layoutParams != null) {
            this.layoutParams.height = Commons.Math.dpToPx2(context, 30)
            this.layoutParams.width = Commons.Math.dpToPx2(context, 30)
            this.translationX = -1f * Commons.Math.dpToPx2(context, 15)
        }

        // Each call replaces the previous click listener.
        this.setOnClickListener{
            playByPlay?.id?.let {
                uiService?.let { service ->
                    service.enhancedTimelineSelected = it
                    this.event?.let { evt ->
                        val eventType = evt.type ?: "generic"
                        // A null timecode is sent as the string "null", because toString on a
                        // nullable value returns it.
                        analyticService?.trackEnhancedTimelineItemClick( eventType, playByPlay?.timecode?.time.toString() )
                    }
                }
            }
        }
        // This call is not forced, so the second finalizeImage call within 60 s does not
        // reposition the view.
        this.refreshPosition()
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        super.setImageBitmap(bitmap)
    }

    /**
     * Example: last refresh at 10,000 ms and an unforced call at 50,000 ms gives a difference of
     * 40,000, which is below 60,000, so the call returns.
     */
    fun refreshPosition( forceResfresh : Boolean = false) {
        if (lastTimeRefresh != null && !forceResfresh) {
            val now = Timestamp(System.currentTimeMillis())
            if(now.time - (lastTimeRefresh?.time ?: 0)  < MIN_INTERVAL_REFRESH) return
        }

        // The timestamp is updated before the container check, so a call made before draw() still
        // starts the throttle window.
        lastTimeRefresh = Timestamp(System.currentTimeMillis())

        val leftMarginValue = calculateLeft() ?: return
        val container = container ?: return

        // Cloning the container's current constraints keeps the other views' constraints; only
        // this view's left edge is reconnected with the margin.
        val set = ConstraintSet()
        set.clone(container)
        set.connect(id,ConstraintSet.LEFT, container.id, ConstraintSet.LEFT, leftMarginValue)
        set.applyTo(container)
    }
}
