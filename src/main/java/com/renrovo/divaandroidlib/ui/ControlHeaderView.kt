/*
 * Builds and maintains the header bar over the video player, with back, title, share, shop,
 * settings, cast and custom-action buttons whose visibility is recomputed from engine services.
 * initialize copies the services out of the engine and subscribes update() and
 * chromecastButtonUpdate() to their change events. update() derives visibility from player size,
 * orientation, device type and settings, and delegates to shopButtonVisibility,
 * settingsButtonUpdate and defineCustomActionsButton. The cast button is set up by
 * updateChromecast on attach or when cast is enabled, after which a CastStateListener reruns
 * chromecastButtonUpdate. dispose removes the cast listener, the named subscriptions and the click
 * listeners, then nulls the references before calling super.dispose.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

import com.renrovo.divaandroidlib.BuildConfig
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.CachedImageView
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.models.WarningModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.CCTrackSelectionService
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.CustomActionsService
import com.renrovo.divaandroidlib.services.HighlightsService
import com.renrovo.divaandroidlib.services.MultitrackAudioService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.SocialSharingService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Misc
import com.renrovo.divaandroidlib.utils.Views
import com.renrovo.divaandroidlib.web.Http

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

import java.io.IOException

import okhttp3.Response

class ControlHeaderView : UIView {

    private var socialService: SocialSharingService? = null
    private var activityService: ActivityService? = null
    private var settingsService: SettingsService? = null
    private var pushService: PushService? = null
    private var uiService: UIService? = null
    private var backButton: ImageButton? = null
    private var shareButton: ImageButton? = null
    private var settingsButton: ImageButton? = null
    var linearLayoutCustomActions : LinearLayout? = null
    private var easterEggView: EasterEggView? = null
    private var titleText: FontTextView? = null
    private var chromecastService : ChromecastService? = null
    private var multitrackAudioService: MultitrackAudioService? = null
    private var ccTrackSelectionService: CCTrackSelectionService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    var analyticService: AnalyticService? = null
    var customActionsService: CustomActionsService? = null
    private var videoDataService: VideoDataService? = null
    private var highlightsService: HighlightsService? = null
    private var shopButton: CachedImageView? = null
    /**
     * Separate owner key for the one-shot safeToDrawChanged subscription in shopButtonVisibility,
     * so unsubscribing it leaves this view's own safeToDrawChanged subscription (owned by this) in
     * place.
     */
    private val shopIconOwner = Any()

    /**
     * True only when the CC service exists and is enabled and the player reports at least one CC
     * track; a missing player counts as zero tracks.
     */
    private fun getCcVisibile(): Boolean {
        val ccTrackSelectionService = this.ccTrackSelectionService
        if (ccTrackSelectionService != null && ccTrackSelectionService.enabled) {
            val mediaPlayerService = this.mediaPlayerService
            val ccTracks = mediaPlayerService?.ccTracks?.count() ?: 0
            if (ccTracks > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Guards defineCustomActionsButton so the custom buttons are added once per view, although
     * update() runs on many events.
     */
    private var customActionsButtonDrew: Boolean = false

    /**
     * The shop icon is loaded only when the eCommerce icon URL is non-empty, the device is not a
     * TV, companionEnabled is true and highlight mode is off; a missing highlightsService counts
     * as highlight mode, so the button is hidden.
     */
    private fun shopButtonVisibility(isTv: Boolean){
        val imageUrl = engine?.settingsService?.settingData?.settingsECommerceModel?.iconUrl
        val validImageUrl = !imageUrl.isNullOrEmpty()
        val orientation = engine?.activityService?.currentConfiguration?.orientation
        val showShopButton = validImageUrl &&
                !isTv &&
                engine?.eCommerceService?.settings?.companionEnabled == true &&
                !(highlightsService?.isHighlightMode()?:true)
        if(showShopButton){
            // The raw URL is passed through stringResolverService before loading, and the non-null
            // assertions below rely on that result.
            val resolvedImageUrl = engine?.stringResolverService?.resolve(engine?.settingsService?.settingData?.settingsECommerceModel?.iconUrl)

            if(mediaPlayerService?.safeToDraw == true){
                shopButton?.load(resolvedImageUrl!!, false)
            }
            else {
                // load the icon once the player is safe to draw
                mediaPlayerService?.safeToDrawChanged?.subscribe(shopIconOwner){
                    mediaPlayerService?.safeToDrawChanged?.unsubscribe(shopIconOwner)
                    shopButton?.load(resolvedImageUrl!!, false)
                }
            }
        } else {
            Views.hide(shopButton)
        }
    }

    private fun update()
    {
        // Nothing is computed until the UI service reports a player size, so early events before
        // that are ignored.
        if (uiService?.playerSize == null) return;
        var isFullScreen = uiService!!.playerSize == PlayerSizes.EMBEDDED_FULLSCREEN || uiService!!.playerSize == PlayerSizes.FULLSCREEN
        val isLandscapeMode = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isTv = Commons.Android.isTv(context as Activity)

        // Title is shown on non-phones, in landscape, or in the embedded windowed size; for
        // example, a phone in portrait at FULLSCREEN hides it.
        var showTitle = !Commons.Android.isSmartPhone(context as Activity) || isLandscapeMode || uiService!!.playerSize == PlayerSizes.EMBEDDED_WINDOWED

        val hasOverrideModel = settingsService?.settingData?.settingsSocialSharingOverrideModel != null
        val hasCustomActions = ( ( settingsService?.settingData?.settingsCustomActionsModel?.items?.count() ?: 0 ) > 0 )

        // The share icon depends only on the settings carrying a social sharing override model.
        val disableShareIcon = !hasOverrideModel

        var tabletOverlayActive = uiService?.tabletOverlayActive ?: false

        // Embedded fullscreen shows the down arrow, every other size shows the back arrow.
        if(uiService?.playerSize == PlayerSizes.EMBEDDED_FULLSCREEN) {
            //  set icon to backButton to backButton down
            backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_down))
        } else {
            backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_back))
        }

        titleText?.text = Misc.getVideoTitle(settingsService?.settingData, videoDataService?.videoData, pushService?.scoreItem)

        // Back button appears only in either fullscreen size, with the tablet overlay closed and
        // not on a TV.
        backButton?.visibility = if(isFullScreen && !tabletOverlayActive && !isTv) View.VISIBLE else View.GONE
        titleText?.visibility = if(showTitle && !tabletOverlayActive) View.VISIBLE else View.GONE
        // The second term implies the first, so share visibility reduces to hasOverrideModel and
        // the tablet overlay does not hide it; the custom actions row below follows the same
        // pattern with hasCustomActions.
        shareButton?.visibility = if(!disableShareIcon || (tabletOverlayActive && !disableShareIcon)) View.VISIBLE else View.GONE
        linearLayoutCustomActions?.visibility = if(hasCustomActions || (tabletOverlayActive && hasCustomActions)) View.VISIBLE else View.GONE

        shopButtonVisibility(isTv)

        // The wizard feature flag is what is passed on as the HDR settings flag.
        val showHdrSettings = uiService?.let { uiService -> uiService.isWizardFeatureEnabled } ?: false
        settingsButtonUpdate(showHdrSettings)

        // Custom action buttons are built on the first update that sees items, and never rebuilt
        // afterwards.
        if(hasCustomActions && !customActionsButtonDrew)
        {
            defineCustomActionsButton()
            customActionsButtonDrew = true
        }
    }

    /**
     * Returns early only when the cast service exists and is disabled; with no cast service the
     * checks still run.
     */
    fun chromecastButtonUpdate() {
        chromecastService?.let { if(!it.enabled) return }

        // Any exception from obtaining the shared CastContext is treated as no context, and then
        // nothing below changes.
        val castContext = try { CastContext.getSharedInstance(context) } catch (e:Exception) { null }

        castContext?.let {
            // The button needs available cast devices, a non-360 video, and a player that is safe
            // to draw or has an error; for example, devices available, a flat video, not safe to
            // draw and no error gives GONE.
            var showChromecastButton = it.castState != CastState.NO_DEVICES_AVAILABLE

            if(showChromecastButton)
                showChromecastButton = videoDataService?.videoData?.is360 != true
            if(showChromecastButton) {
                showChromecastButton = mediaPlayerService?.safeToDraw ?: false
                if(!showChromecastButton)
                    showChromecastButton = mediaPlayerService?.error != null
            }

            val tabletOverlayActive = uiService?.tabletOverlayActive ?: false

            // The tablet overlay term repeats showChromecastButton, so visibility depends on
            // showChromecastButton alone.
            chromecastButton?.visibility = if(showChromecastButton || tabletOverlayActive && showChromecastButton) View.VISIBLE else View.GONE

            chromecastButton?.setOnClickListener {
                analyticService?.trackChromecastClick()
            }

            // The dialog factory is replaced on every call; each chooser dialog it creates is
            // dismissed when an ad phase starts, the activity pauses or recommendations become
            // visible.
            chromecastButton?.setDialogFactory(object : MediaRouteDialogFactory() {
                override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment {
                    val dialogFragment = MyMediaRouteChooserDialogFragment()

                    val subscription = engine?.advService?.isAdPhaseChange?.subscribe {
                        if (it) dialogFragment.dismiss()
                    }

                    // These subscriptions also go into the view's disposables, so they are tracked
                    // by the view even if the dialog is never dismissed.
                    disposables += subscription

                    val binder = engine?.activityService?.onPause?.subscribe {
                        dialogFragment.dismiss()
                    }

                    disposables += binder

                    // Inside the factory object this refers to the factory, so the factory
                    // instance is the owner key here, not the view.
                    val recommendationDisposable = engine?.recommendationService?.visibilityChange?.subscribe(this) {
                        if(it) { dialogFragment.dismiss() }
                    }

                    disposables += recommendationDisposable

                    // On dismiss, the ad, pause and recommendation subscriptions of this dialog are
                    // disposed and listeners are told the cast dialog has closed.
                    disposables += dialogFragment.onDismiss.subscribe {
                        subscription?.dispose()
                        binder?.dispose()
                        recommendationDisposable?.dispose()

                        //notify dismiss
                        engine?.uiService?.chromecastDialogVisibleChange?.trigger(Unit)
                    }

                    return dialogFragment
                }
            })
        }
    }

    /**
     * The same listener instance is added in updateChromecast and removed in dispose, so removal
     * matches registration; every cast state change reruns chromecastButtonUpdate.
     */
    val castStateListener  = object: CastStateListener {
        override fun onCastStateChanged(state: Int) {
            chromecastButtonUpdate()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)
    constructor(context: Context, attributeSet: AttributeSet ) : super(context, attributeSet)
    constructor(context: Context): super(context)

    var easterDialog:AlertDialog? = null
    /**
     * Inflates the header layout into this view and caches its children; initialize attaches click
     * handlers through these fields, so any that are still null there get no handler.
     */
    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.diva_control_header_view, this)

        backButton = findViewById(R.id.back_button)
        titleText = findViewById(R.id.title_text)
        easterEggView = findViewById(R.id.easter_egg)
        shareButton = findViewById(R.id.share_button)
        shopButton = findViewById(R.id.shop_button)
        settingsButton = findViewById(R.id.settings_button)
        chromecastButton = findViewById(R.id.chromecast_button)
        linearLayoutCustomActions = findViewById(R.id.linear_custom_actions)
    }

    override fun initialize(divaEngine: DivaEngine) {

        activityService = divaEngine.activityService
        pushService = divaEngine.pushService

        videoDataService = divaEngine.videoDataService

        settingsService = divaEngine.settingsService
        uiService = divaEngine.uiService
        socialService = divaEngine.socialService
        chromecastService = divaEngine.chromecastService
        multitrackAudioService = divaEngine.multitrackAudioService
        customActionsService = divaEngine.customActionsService
        analyticService = divaEngine.analyticService
        ccTrackSelectionService = divaEngine.ccTrackSelectionService
        mediaPlayerService = divaEngine.mediaPlayerService
        highlightsService = divaEngine.highlightsService

        // A score change only refreshes the title from current settings and video data; it returns
        // without change while either service is missing.
        pushService?.scoreChange?.subscribeCompletion(this) {
            val settings = settingsService ?: return@subscribeCompletion
            val data = videoDataService ?: return@subscribeCompletion
            titleText?.text = Misc.getVideoTitle(settings.settingData, data.videoData, it)
        }

        videoDataService?.videoDataChange?.subscribeCompletion(this){
            val settings = settingsService ?: return@subscribeCompletion
            val push = pushService ?: return@subscribeCompletion

            // The second element of the event pair is used as the video data for the title, and
            // cast visibility is rechecked because it depends on is360.
            titleText?.text = Misc.getVideoTitle(settings.settingData, it.second, push.scoreItem)
            chromecastButtonUpdate()
        }

        // Cast visibility depends on safeToDraw and on player errors, so both events rerun
        // chromecastButtonUpdate.
        disposables += mediaPlayerService?.safeToDrawChanged?.subscribe(this){
            chromecastButtonUpdate()
        }

        disposables  += mediaPlayerService?.videoError()?.subscribe(this){
            chromecastButtonUpdate()
        }

        // Runs once immediately so the header reflects the current state before any change event
        // arrives.
        update()

        uiService?.playerSizeChange?.subscribe(this) {
            update();
        }

        disposables += activityService?.onConfigurationChanged?.subscribe(this) {
            update();
        }

        settingsService?.settingsLoaded()?.subscribeCompletion(this){
            update()
        }

        uiService?.tabletOverlayActiveChange?.subscribe(this){
            update()
        }

        multitrackAudioService?.selectionAvailableChange?.subscribe(this){
            update()
        }

        mediaPlayerService?.ccTracksChange?.subscribe(this){
            update()
        }

        videoDataService?.videoDataChange?.subscribe(this){
            update()
        }

        backButton?.setOnClickListener {
            activityService?.triggerBackPressed()
        }

        shareButton?.setOnClickListener {
            // Sharing is started only when both the activity and social services are present.
            if (activityService != null && socialService != null) socialService?.createShareIntent(activityService!!)
        }

        // Shop click: on a phone in landscape a rotate-device warning is shown, otherwise any
        // warning is cleared; on tablets the overlay is opened if closed; then a non-empty wordTag
        // selects that menu entry.
        shopButton?.setOnClickListener {
            engine?.analyticService?.trackEcommerceIconClick()

            val isTablet = !Commons.Android.isSmartPhone(engine?.activityService?.activity)
            val orientation = engine?.activityService?.currentConfiguration?.orientation

            if (orientation == Configuration.ORIENTATION_LANDSCAPE && !isTablet) {
                engine?.uiService?.warningVisible = 
                    WarningModel(
                        engine?.vocabularyService?.getTranslation("diva_ecommerce_rotate_device"),
                        R.drawable.diva_rotate
                    )
                
            } else {
                engine?.uiService?.warningVisible = null
            }

            if (isTablet) {
                if (engine?.uiService?.tabletOverlayActive == false) {
                    // The overlay flag is set in a posted runnable, so the change happens on a
                    // later pass of the main handler rather than inside the click.
                    DivaHandlers.main.post {
                        engine?.analyticOverlayService?.trackMenuOpen()
                        engine?.uiService?.tabletOverlayActive = true
                    }
                }
            }

            val tagWord = engine?.eCommerceService?.settings?.wordTag

            if (tagWord != null && tagWord.length > 0) {
                var isPlaylistShowing = if (isTablet) engine?.uiService?.tabletOverlayActive ?: false else false
                // The second argument is true only when no warning is shown, which is every case
                // except a phone in landscape.
                engine?.menuService?.selectFromID(tagWord, engine?.uiService?.warningVisible == null)
            }
        }

        settingsButton?.setOnClickListener {
            uiService?.settingsVisible = true
        }

        // The easter egg opens a dialog listing the resolved library version followed by each
        // BuildConfig.DEPENDENCIES entry on its own CRLF-separated line.
        easterEggView?.setOnEasterEggListener(object : EasterEggView.OnEasterEggListener{
            override fun onEasterEgg() {

                if(context == null) return

                val responseBuilder = StringBuilder()
                responseBuilder.append("Diva: ")
                responseBuilder.append(engine?.stringResolverService?.resolve("{diva.MajorVersion}.{diva.MinorVersion}.{diva.PatchVersion}"))
                BuildConfig.DEPENDENCIES.forEach {
                    responseBuilder.append("\r\n")
                    responseBuilder.append(it)
                }

                easterDialog = AlertDialog.Builder(context).apply {
                    setTitle("Library info")
                    setMessage(responseBuilder.toString())
                    setPositiveButton("Ok"){ _, _ ->
                        easterDialog!!.dismiss()
                    }
                }.create()

                // easterDialog is assigned before show so the positive button handler can dismiss
                // the same instance.
                easterDialog!!.show()
            }

        })

        // Each change of the cast enabled flag reruns the cast button setup with the new value.
        disposables += chromecastService?.enabledChange?.subscribe(this){
            updateChromecast(it)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Posting defers the cast setup until after attachment completes, using the view's message
        // queue.
        post {
            updateChromecast(chromecastService?.enabled == true)
        }
    }

    /**
     * Title size is recomputed only when the parent width is non-zero and differs from the last
     * one seen; the base dimension is converted px to sp and scaled by 0.75 when the width is at
     * or below Commons.Math.dpToPx2(context, 500), so a 20 sp base becomes 15 sp.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Assumes the parent is a View; its width is 0 before the parent is laid out, which skips
        // the resize.
        val parentWidth = (parent as View).width

        if (parentWidth != 0 && lastParentWidth != parentWidth) {
            lastParentWidth = parentWidth

            val baseTitleSize = resources.getDimension(R.dimen.diva_title_on_video_text_size)
            var size = Commons.Math.pxToSp(context, baseTitleSize)
            if (lastParentWidth <= Commons.Math.dpToPx2(context, 500)) { 
                size *= 0.75f 
            }

            titleText?.textSize = size
        }
    }

    /**
     * Starts at 0 so the first non-zero parent width always triggers a title size update.
     */
    internal var lastParentWidth = 0
    private var chromecastButton: MediaRouteButton? = null

    /**
     * Settings button needs either fullscreen size; it is hidden with no settings service, in
     * highlight mode, or when highlightsService is missing.
     */
    fun settingsButtonUpdate(showHdrSettings: Boolean) {
        val playerSize = uiService?.playerSize ?: return
        var isFullScreenMode = (playerSize == PlayerSizes.EMBEDDED_FULLSCREEN) || (playerSize == PlayerSizes.FULLSCREEN)

        var settings = false
        if (settingsService != null) {
            if( (highlightsService?.isHighlightMode()) ?: true ) {
                settings = false
            }
            else {
                val selectionAvailable = multitrackAudioService?.selectionAvailable ?: false
                // Any one source is enough: audio track selection, the wizard HDR flag, visible CC
                // tracks, or the UI service's hdrSettingsVisible.
                settings = selectionAvailable || showHdrSettings || getCcVisibile() || uiService?.hdrSettingsVisible ?: false
            }
        }

        val visibleSettings = settings && isFullScreenMode
        settingsButton?.visibility = if(visibleSettings) View.VISIBLE else View.GONE
    }

    private var ccVisibile = false

    /**
     * With enabled false this does nothing, so it neither hides the button nor removes the
     * listener.
     */
    fun updateChromecast(enabled: Boolean) {
        chromecastButton?.apply {
            if(enabled) {
                // Binds the MediaRouteButton to cast route discovery using the application
                // context.
                CastButtonFactory.setUpMediaRouteButton(this@ControlHeaderView.context.applicationContext, this)

                val castContext = try { CastContext.getSharedInstance(this@ControlHeaderView.context) } catch (e:Exception) { null }
                castContext?.let {
                    it.addCastStateListener(castStateListener)
                    // The listener is invoked at once with the current state so the button is
                    // updated without waiting for the next cast state change.
                    castStateListener.onCastStateChanged(it.castState)
                }
            }
        }
    }

    override fun dispose() {
        // The cast listener is removed whether or not cast is still enabled, because it may have
        // been registered while cast was enabled earlier.
        chromecastService?.let { val castContext = try{ CastContext.getSharedInstance(context) } catch (e:Exception) { null }; if(castContext == null) return@let else castContext.removeCastStateListener(castStateListener) }

        // Resetting to a plain factory means later chooser dialogs from this button no longer get
        // the dismissal subscriptions or reach back into this view.
        chromecastButton?.setDialogFactory(MediaRouteDialogFactory())
        activityService?.onConfigurationChanged?.unsubscribe(this)
        settingsService?.settingsLoaded()?.unsubscribe(this)
        uiService?.playerSizeChange?.unsubscribe(this)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        pushService?.scoreChange?.unsubscribe(this)
        videoDataService?.videoDataChange?.unsubscribe(this)
        multitrackAudioService?.selectionAvailableChange?.unsubscribe(this)
        mediaPlayerService?.ccTracksChange?.unsubscribe(this)
        backButton?.setOnClickListener(null)
        shareButton?.setOnClickListener(null)
        settingsButton?.setOnClickListener(null)
        easterEggView?.setOnEasterEggListener(null)
        chromecastButton?.setOnClickListener(null)

        // After nulling, callbacks that still fire reach only null-safe calls and return or do
        // nothing.
        chromecastService = null
        activityService = null
        settingsService = null
        pushService = null
        uiService = null
        chromecastButton = null
        mediaPlayerService = null
        multitrackAudioService = null
        ccTrackSelectionService = null
        videoDataService = null
        backButton = null
        shareButton = null
        settingsButton = null
        shopButton = null
        easterEggView = null
        analyticService = null
        socialService = null
        customActionsService = null
        highlightsService = null

        super.dispose()
    }

    /**
     * For each item with both id and icon, an ImageButton is created and its icon fetched
     * asynchronously through pushService's resolver; buttons are added in callback order, which
     * may differ from item order.
     */
    fun defineCustomActionsButton() {
        settingsService?.settingData?.settingsCustomActionsModel?.items?.let {
            if(it.count() > 0)
                it.forEach { item ->
                    if(item.id != null && item.icon != null) {
                        val customActionImageButton = ImageButton(context)

                        item?.let {
                            Http.getBitmap(pushService?.resolver?.resolve(it.icon), object : Http.LambdaBitmapCb {
                                override fun onResult(error: IOException?, response: Response?, bitmap: Bitmap?) {
                                    // Only a successful fetch with both dimensions above one pixel
                                    // adds the button; failed or 1x1 images leave that item
                                    // without a button.
                                    if(error == null && bitmap != null && bitmap.width > 1 && bitmap.height > 1)
                                    {
                                        // View changes and addView are posted to DivaHandlers.main
                                        // rather than done inside the Http callback.
                                        DivaHandlers.main.post{
                                            customActionImageButton?.let {
                                                it.background = null
                                                it.setImageBitmap(bitmap)
                                                it.invalidate()
                                                it.isClickable = true
                                                it.setOnClickListener {
                                                    System.out.println("Custom button tapped!!!")

                                                    // The item id is sent as a string; dispatch happens
                                                    // only if createResponse returns a response, and the
                                                    // item's analytics tag is tracked on every tap.
                                                    customActionsService?.createResponse(item.id.toString())?.let {
                                                        customActionsService?.dispatch(it)
                                                    }

                                                    analyticService?.track(item.analyticsTag, true, mapOf())
                                                }

                                                customActionImageButton.isClickable = true
                                            }

                                            linearLayoutCustomActions?.addView(customActionImageButton)
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
        }
    }
}
