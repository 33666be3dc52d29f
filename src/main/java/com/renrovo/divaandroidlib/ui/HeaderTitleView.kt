/*
 * Shows a header bar with a back button, a video title and a hidden easter-egg area, all taken
 * from the view's inflated layout. initialize stores the engine's services and subscribes to
 * score, video data, settings and configuration events. Each handler rebuilds the title through
 * Misc.getVideoTitle from the current settings, video data and score. update sets the back icon,
 * hides the button on TV and refreshes the title. dispose unsubscribes these events, clears the
 * listeners and drops the service references before the base cleanup.
 */
package com.renrovo.divaandroidlib.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.renrovo.divaandroidlib.BuildConfig
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.Misc

internal class HeaderTitleView : UIView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var activityService: ActivityService? = null
    private var pushService: PushService? = null
    private var videoDataService: VideoDataService? = null
    private var settingsService: SettingsService? = null
    private var analyticService: AnalyticService? = null
    private var mediaPlayerService: MediaPlayerService? = null

    private var backButton: ImageButton? = null
    private var titleText: FontTextView? = null
    private var easterEggView: EasterEggView? = null

    /**
     * Parent width seen at the last sizing pass; onLayout recomputes the title size only when this
     * differs.
     */
    internal var lastParentWidth: Int = 0

    private fun update() {
        backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_back))
        // The view's context is cast to Activity here, so this view must be created with an
        // Activity as its context.
        if (Commons.Android.isTv(context as Activity))
            backButton?.visibility =View.GONE
        titleText?.let { txtTitle ->
            txtTitle.text = Misc.getVideoTitle(settingsService?.settingData, videoDataService?.videoData, pushService?.scoreItem)
        }

        titleText?.visibility = View.VISIBLE
    }

    /**
     * The unsubscribe calls go through the service fields, so they must run before those fields
     * are set to null, or the calls would be skipped and the subscriptions would stay registered
     * to this view.
     */
    override fun dispose() {

        activityService?.onConfigurationChanged?.unsubscribe(this)
        settingsService?.settingsLoaded()?.unsubscribe(this)
        pushService?.scoreChange?.unsubscribe(this)
        videoDataService?.videoDataChange?.unsubscribe(this)

        backButton?.setOnClickListener(null)

        easterEggView?.setOnEasterEggListener(null)

        activityService = null
        settingsService = null
        pushService = null
        mediaPlayerService = null
        videoDataService = null
        backButton = null
        easterEggView = null
        analyticService = null

        super.dispose()
    }

    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.diva_header_title, this)
        backButton = findViewById(R.id.header_back_button)
        titleText = findViewById(R.id.header_title_text)
        easterEggView = findViewById(R.id.header_easter_egg)
    }

    override fun initialize(divaEngine: DivaEngine) {

        activityService = divaEngine.activityService
        pushService = divaEngine.pushService
        videoDataService = divaEngine.videoDataService
        settingsService = divaEngine.settingsService
        analyticService = divaEngine.analyticService
        mediaPlayerService = divaEngine.mediaPlayerService

        // A score change carries the new score, which is used in the title instead of the push
        // service's stored score item; the handler returns early once dispose has cleared the
        // services.
        this.pushService?.scoreChange?.subscribeCompletion(this) { score ->
            val settingsService = this.settingsService ?: return@subscribeCompletion
            val videoDataService = this.videoDataService ?: return@subscribeCompletion
            titleText?.text = Misc.getVideoTitle(settingsService.settingData, videoDataService.videoData, score)
            titleText?.visibility = View.VISIBLE
        }

        // The event value is a pair whose second element is the video data used for the title.
        this.videoDataService?.videoDataChange?.subscribeCompletion(this) { videoData ->
            val settingsService = this.settingsService ?: return@subscribeCompletion
            val pushService = this.pushService ?: return@subscribeCompletion
            titleText?.text = Misc.getVideoTitle(settingsService.settingData, videoData.second, pushService.scoreItem)
            titleText?.visibility = View.VISIBLE
        }
        // Run once right away so the header reflects the current state without waiting for an
        // event.
        update()

        disposables += this.activityService?.onConfigurationChanged?.subscribe(this) { update() }

        this.settingsService?.let { ss ->
            ss.settingsLoaded().subscribeCompletion(this) { update() }
        }
        videoDataService?.videoDataChange?.subscribe(this) { update() }


        // Back taps are passed to the activity service's triggerBackPressed rather than handled in
        // this view.
        backButton?.setOnClickListener {
            activityService?.triggerBackPressed()
        }


        easterEggView?.setOnEasterEggListener(object : EasterEggView.OnEasterEggListener {
            override fun onEasterEgg() {

                context ?: return

                val libInfo = StringBuilder()
                // The dialog text starts with the library version, built by resolving the three
                // version placeholders through the string resolver, followed by one CRLF-separated
                // line per BuildConfig.DEPENDENCIES entry.
                libInfo.append("Diva: " + divaEngine.stringResolverService?.resolve("{diva.MajorVersion}.{diva.MinorVersion}.{diva.PatchVersion}"))
                BuildConfig.DEPENDENCIES.forEach { d -> libInfo.append("\r\n$d") }

                val builder = AlertDialog.Builder(this@HeaderTitleView.context)
                builder.setTitle("Library info").setMessage(libInfo.toString())
                        .setPositiveButton("Ok") { dialog, id -> easterDialog!!.dismiss() }
                // The created dialog is kept in easterDialog so the Ok button's handler can
                // dismiss it.
                easterDialog = builder.create()
                easterDialog!!.show()

            }
        })

        titleText?.visibility = View.VISIBLE

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The parent is cast to View; a zero width means it has not been measured yet, so sizing
        // waits for a later pass.
        val parentWidth = (parent as View).width
        if (parentWidth == 0)
            return
        if (lastParentWidth != parentWidth) {
            lastParentWidth = parentWidth
            // The dimension is converted from pixels to sp because textSize takes sp; when the
            // parent is no wider than the pixel value dpToPx2 gives for 500, the size drops to
            // three quarters, e.g. 20sp becomes 15sp.
            var textSize = Commons.Math.pxToSp(context, resources.getDimension(R.dimen.diva_title_on_video_text_size))
            if (lastParentWidth <= Commons.Math.dpToPx2(context, 500))
                textSize *= 0.75f
            titleText?.textSize = textSize
        }
    }

    internal var easterDialog: AlertDialog? = null

}
