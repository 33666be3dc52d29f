/*
 * Shows one opponent's play-by-play timeline events and score header, using data taken from the
 * push service. The opponent is "A" or "B", read from the layout attribute. initialize stores
 * services from the DivaEngine and inflateLayout finds the child views. draw then subscribes to
 * push, UI, orientation and video-data events, most of which call checkIfRefresh to copy the
 * current push data into observable properties. A changed property calls refresh (score, item
 * rebuild, visibility) or just updteScore. dispose releases the item views, the subscriptions and
 * the service references.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.models.settings.TimelineMode
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodySrm
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.RecommendationService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.BitmapDownloader
import com.renrovo.divaandroidlib.utils.Views
import kotlin.properties.Delegates

class EnhancedTimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {
    private var pushService: PushService? = null
    private var settingsService: SettingsService? = null
    private var videoDataService: VideoDataService? = null
    private var uiService: UIService? = null
    private var activityService: ActivityService? = null
    private var analyticService: AnalyticService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    private var chaptersService: ChaptersService? = null
    /**
     * Only a value that is not equal (==) to the current one triggers refresh, so a notification
     * carrying unchanged data does not rebuild the item views.
     */
    var timelineList : List<PlayByPlay>? by Delegates.observable(null) { _, old, new ->
        if(old != new)
            refresh()
    }
    /**
     * drawItems renders timelineList, not this list; here a changed value only triggers a refresh.
     */
    var allItems : List<PlayByPlay>? by Delegates.observable(null) { _, old, new ->
        if(old != new)
            refresh()
    }
    /**
     * A changed score updates only the team/score header, not the event items.
     */
    private var scoreItem : PlayByPlayBodySrm? by Delegates.observable(null) { _, old, new ->
        if(old != new) {
            updteScore()
            reviewVisibility()
        }
    }
    private var downloader: BitmapDownloader? = null
    private var eventsContainer: ConstraintLayout? = null
    /**
     * This is compared case-insensitively with "A" and "B". Any other value, including null,
     * selects side B's items in checkIfRefresh but side A's score in updteScore.
     */
    var opponent: String? = null
    private var isTablet: Boolean = false
    private var teamScoreContainerView: LinearLayout? = null
    private var scoreView: FontTextView? = null
    private var teamView: FontTextView? = null
    private var recommendationService : RecommendationService? = null
    private var stringResolverService : StringResolverService? = null

    init {
        // Read once at construction from the divaOpponent XML attribute.
        opponent = readAttribute(R.styleable.DivaEnhancedTimelineView, R.styleable.DivaEnhancedTimelineView_divaOpponent)
    }

    /**
     * Each assignment below can fire its own observer, so one call may refresh several times when
     * several values changed.
     */
    private fun checkIfRefresh() {
        allItems = pushService?.timelineItems
        // The safe cast yields null for a score body of any other type, which takes the
        // score-header branch away in updteScore.
        scoreItem = pushService?.scoreItem?.body as? PlayByPlayBodySrm
        if (opponent?.uppercase() == "A")
            timelineList = pushService?.itemsOpponentA
        else
            timelineList = pushService?.itemsOpponentB
    }

    /**
     * Item views are disposed before removal so they release their own resources; any other
     * children are removed without that step.
     */
    private fun disposeEvents() {
        eventsContainer?.let {
            for (i in 0 until it.childCount) {
                (it.getChildAt(i) as? EnhancedTimelineItemView)?.apply {
                    dispose()
                }
            }
            if (it.childCount > 0)
                it.removeAllViews()
        }
    }

    /**
     * The fields are copied into locals so the null checks smart-cast them. If any is missing, as
     * before draw or after dispose, the container stays empty, because disposeEvents has already
     * cleared it.
     */
    private fun drawItems() {
        disposeEvents()
        val settings = settingsService
        val uiService = uiService
        val mp = mediaPlayerService
        val ch = chaptersService
        val dw = downloader
        val con = eventsContainer
        val an = analyticService
        val vd = videoDataService
        val st = stringResolverService
        val tl = timelineList
        if (settings == null || uiService == null || mp == null || ch == null || dw == null || con == null || an == null || vd == null || st == null || tl == null)
            return
        for (item in tl) {
            // Each item is added to the container before its draw receives that container.
            val v = EnhancedTimelineItemView(item, dw, settings, uiService, mp, ch, an, vd, st, isTablet, context)
            con.addView(v)
            v.draw(con)
        }
    }

    /**
     * For example, "LIVERPOOL" with "2" gives "LIV   2".
     */
    private fun getTeamName(short: String, scoreString: String): CharSequence {
        return short.take(3) + "   " + scoreString
    }

    private fun drawTeam(short: String, scoreString: String) {
        teamScoreContainerView?.apply {
            // Short names are cut to three characters.
            teamView?.text = short.take(3)
            scoreView?.text = scoreString
            Views.show(this, true)
        }
    }

    /**
     * The score is updated first, then the items are rebuilt, then visibility is decided, because
     * the visibility rule reads scoreItem.
     */
    internal fun refresh() {
        updteScore()
        drawItems()
        reviewVisibility()
    }

    // Shown only outside portrait, in enhanced timeline mode, and when nothing else covers it
    private fun reviewVisibility(): Boolean {
        // Side B needs a score item to be shown; side A (or any other opponent value) does not.
        // Because of the null-safe comparisons, a missing push service means the timeline counts
        // as disabled, while a missing UI or recommendation service counts as overlay inactive and
        // recommendations hidden.
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
            && settingsService?.settingData?.behaviour?.timelineMode == TimelineMode.ENHANCED && pushService?.timelineEnabled == true && (uiService?.tabletOverlayActive != true &&
                    uiService?.playerSize != PlayerSizes.EMBEDDED_WINDOWED)
            && (scoreItem != null || opponent?.uppercase() != "B") && !Commons.Android.isTv(this.context) && recommendationService?.isVisible != true) {
            this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            Views.show(this)
            return true
        } else {
            // The height is zeroed as well as the view hidden, so the parent reserves no space for
            // it.
            this.layoutParams.height = 0
            Views.hide(this)
            return false
        }
    }

    internal fun updteScore() {
        // Null video data counts as not 24/7, so the score still shows.
        if (scoreItem != null && videoDataService?.videoData?.is24_7() != true) {
            scoreItem?.apply {
                Views.show(teamScoreContainerView as View)
                var team = opponentShortNameA
                var scoreString = scoreA
                if (opponent?.uppercase() == "B") {
                    team = opponentShortNameB
                    scoreString = scoreB
                }
                drawTeam(team, scoreString)
            }
            return
        }
        val streamingType = mediaPlayerService?.streamingType
        // When there is no usable score, the header is hidden; the second argument is true only
        // for on-demand streams.
        Views.hide(teamScoreContainerView as View, streamingType == StreamingType.ON_DEMAND)
    }

    /**
     * This removes every subscription that draw makes and clears the services, so later calls stop
     * at their null checks.
     */
    override fun dispose() {
        disposeEvents()
        pushService?.timelineEnabledChanged?.unsubscribe(this)
        pushService?.timelineItemsChange?.unsubscribe(this)
        activityService?.onOrientationChanged?.unsubscribe(this)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        videoDataService?.videoDataChange?.unsubscribe(this)
        pushService?.scoreChange?.unsubscribe(this)
        analyticService = null
        activityService = null
        settingsService = null
        pushService = null
        videoDataService = null
        uiService = null
        mediaPlayerService = null
        chaptersService = null
        recommendationService = null
        stringResolverService = null
        super.dispose()
    }

    /**
     * scoreItem is set only by checkIfRefresh, which runs at the end of this method, so on a first
     * call only the push item list for this side decides whether setup continues.
     */
    fun draw() {
        if (opponent?.uppercase() == "A" && pushService?.itemsOpponentA == null && scoreItem == null)
            return
        if (opponent?.uppercase() == "B" && pushService?.itemsOpponentB == null && scoreItem == null)
            return
        downloader = uiService?.timelineBitmapDownloader
        // Unsubscribing first keeps repeated draw calls from registering the same handlers twice.
        activityService?.onOrientationChanged?.unsubscribe(this)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        pushService?.timelineEnabledChanged?.unsubscribe(this)
        pushService?.timelineItemsChange?.unsubscribe(this)
        videoDataService?.videoDataChange?.unsubscribe(this)
        pushService?.scoreChange?.unsubscribe(this)
        activityService?.onOrientationChanged?.subscribe(this) {
            reviewVisibility()
        }
        videoDataService?.videoDataChange?.subscribe(this) {
            // The event carries an old/new pair; data is reloaded only when the two differ.
            if (it.first != it.second) {
                checkIfRefresh()
            }
        }
        uiService?.tabletOverlayActiveChange?.subscribe(this) {
            // The view is hidden as soon as the overlay state changes, and visibility is
            // reconsidered only when the overlay animation ends.
            Views.hide(this)
        }
        uiService?.tabletOverlayAnimationEnd?.subscribe(this) {
            // Visibility is reviewed again after checkIfRefresh because that call may change
            // scoreItem, which the visibility rule reads.
            reviewVisibility()
            checkIfRefresh()
            reviewVisibility()
        }
        pushService?.timelineEnabledChanged?.subscribe(this) {
            reviewVisibility()
        }
        pushService?.timelineItemsChange?.subscribe(this){
            checkIfRefresh()
        }
        pushService?.scoreChange?.subscribe(this) {
            checkIfRefresh()
        }
        // Loads the current data immediately instead of waiting for the first event.
        checkIfRefresh()
    }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_enhanced_timeline_view, this)
        teamScoreContainerView = findViewById(R.id.et_time_score_container)
        teamView = findViewById(R.id.et_team)
        scoreView = findViewById(R.id.et_score)
        eventsContainer = findViewById(R.id.et_events_container)
        // Lets item views draw outside the container's bounds and padding.
        eventsContainer?.clipChildren = false
        eventsContainer?.clipToPadding = false
    }

    override fun initialize(divaEngine: DivaEngine) {
        pushService = divaEngine.pushService
        settingsService = divaEngine.settingsService
        uiService = divaEngine.uiService
        videoDataService = divaEngine.videoDataService
        activityService = divaEngine.activityService
        mediaPlayerService = divaEngine.mediaPlayerService
        chaptersService = divaEngine.chaptersService
        analyticService = divaEngine.analyticService
        recommendationService = divaEngine.recommendationService
        stringResolverService = divaEngine.stringResolverService
        scoreView?.setCustomFont("Roboto-Bold.ttf")
        teamView?.setCustomFont("Roboto-Bold.ttf")
        // Any device that is not a smartphone is treated as a tablet; the flag is passed to every
        // item view.
        isTablet = !Commons.Android.isSmartPhone(divaEngine.activityService.activity)
    }

    /**
     * Returns null when the container is empty, missing, or its first child is not an item view.
     */
    fun getFirstItem(): EnhancedTimelineItemView? {
        return eventsContainer?.getChildAt(0) as? EnhancedTimelineItemView
    }
    /**
     * A linear scan that returns the first item whose gameTime equals the argument exactly.
     */
    fun getItemFromGameTime(
        gameTime: String
    ): EnhancedTimelineItemView? {
        eventsContainer?.let {
            for (i in 0 until it.childCount) {
                val v = (it.getChildAt(i) as? EnhancedTimelineItemView)
                if (v?.gameTime == gameTime)
                    return v
            }
        }
        return null
    }
    /**
     * Counts any child of the container, not only item views.
     */
    fun hasItems(): Boolean {
        eventsContainer?.let {
            if (it.childCount > 0) return true
         }
        return false
    }
}
