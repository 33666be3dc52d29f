/*
 * Customises the Cast framework's full-screen controller and lets it act as an ActivityHost. On
 * resume it registers as the application's current activity. When launched with a preload extra,
 * it fills the toolbar title and background image from ChromecastManager.mediaRequestHelper.
 * onCreate resizes the loading indicator and binds a custom control to the first button slot, and
 * the menu adds a media route button that uses CastDialogFactory. Lifecycle flags back
 * isNavigationLocked and isInForeground, and onActivityResult routes results by request code to
 * PlayServicesResolver or LocationHelper.
 */
package com.bt.tve.otg.cast

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import app.build.PreferenceStore
import cast.ui.CastDialogFactory
import cast.ui.SubtitlesButtonController
import app.location.LocationHelper
import app.navigation.ActivityHost
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.util.FrescoHelper
import com.bt.tve.otg.util.DeviceFlags
import com.bt.tve.otg.util.ParentalControl
import com.bt.tve.otg.util.PlayServicesResolver
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.dynamite.DynamiteModule

class BTExpandedControllerActivity: ExpandedControllerActivity(), ActivityHost {
    /**
     * Request code compared in onActivityResult to route results to castContextHelper.
     */
    private var requestCodeCast: Int = 0
    /**
     * True from onPause until the next onResume, and reported as isNavigationLocked.
     */
    private var isPaused: Boolean = false
    /**
     * Set in onSaveInstanceState and cleared in onResume; isInForeground returns this value.
     */
    private var isSavedState: Boolean = false
    /**
     * Records whether the last result for requestCodeResolve was a cancel.
     */
    private var resultCanceled: Boolean = false
    /**
     * Created by setOnNavigationListener. Until then, results for requestCodeCast are dropped by
     * the ?. call.
     */
    private var castContextHelper: PlayServicesResolver? = null

    private val TAG = BTExpandedControllerActivity::class.java.simpleName
    private val requestCodeResolve = 1

    override fun getIntent2(): Intent = this.intent

    fun loadPreloadedItem() {
        // Without the param_preload extra, the title and background keep whatever the framework
        // layout shows.
        if (intent.hasExtra("param_preload").not()) return
        val f: CastUpNextController = ChromecastManager.mediaRequestHelper

        setToolbarTitle(f)
        setBackgroundImage(f)
    }

    private fun setToolbarTitle(f: CastUpNextController) {
        // A null lookup skips the update, so layouts without this toolbar are left alone.
        findViewById<Toolbar?>(R.id.toolbar)?.run {
            title = f.displayTitle
        }
    }

    private fun setBackgroundImage(f: CastUpNextController) {
        val backgroundImageView = findViewById<AppCompatImageView?>(R.id.background_image_view)
        val placeholderImageView = findViewById<AppCompatImageView?>(R.id.background_place_holder_image_view)

        // The placeholder is cleared and hidden before the packshot loads. If vodAsset or its spec
        // is null, no image is loaded but the placeholder stays hidden.
        placeholderImageView?.run {
            setImageResource(android.R.color.transparent)
            visibility = View.GONE
        }
        backgroundImageView?.run {
            val asset = f.vodAsset
            // The packshot is requested at CastImageProvider's default width.
            val spec = asset?.getPackshotSpec(CastImageProvider.getDefaultWidth())

            spec?.let {
                FrescoHelper.loadImage(backgroundImageView, it.toUri())
            }
        }
    }

    private fun hideSystemUi() {
        // Hides the status and navigation bars in sticky immersive mode.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun isNavigationLocked(): Boolean = isPaused
    override fun isInForeground(): Boolean = isSavedState

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult for $requestCode with $resultCode")
        if (requestCode == requestCodeCast) {
            castContextHelper?.onActivityResult(resultCode, data)
        } else if (requestCode == requestCodeResolve) {
            // The cancel state is recorded before LocationHelper handles the result with the
            // original request code.
            resultCanceled = resultCode == Activity.RESULT_CANCELED
            LocationHelper.getInstance().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceBundle: Bundle?) {
        // If the Cast module fails to load, the activity finishes and returns early, skipping all
        // view setup below.
        try {
            super.onCreate(savedInstanceBundle)
        } catch (e: DynamiteModule.LoadingException) {
            // the cast context could not be created
            Log.d(TAG, "Ignoring failure to load cast context - transient error")
            finish()
            return
        }

        val rootElement = findViewById<RelativeLayout?>(R.id.expanded_controller_layout)
        // Lets the root layout take the system bar insets into account.
        rootElement?.fitsSystemWindows = (true)

        // tweak the loading indicator
        findViewById<View>(R.id.loading_indicator).run {
            // Resizes the loading indicator to the large dotty dimensions. The lookup is not
            // null-checked, so the framework layout must contain loading_indicator.
            val dimenHeight = resources.getDimensionPixelSize(R.dimen.dotty_height_large)
            val dimenWidth = resources.getDimensionPixelSize(R.dimen.dotty_width_large)

            layoutParams.height = dimenHeight
            layoutParams.width = dimenWidth
        }

        // add our customisations to the chromecast session
        val addedView = getButtonImageViewAt(0)
        // The first framework button slot gets a custom control: SubtitlesButtonController on
        // emulators, DebugControlButton on other devices.
        val controlBase: UIController = if (DeviceFlags.isEmulator()) {
            SubtitlesButtonController(addedView)
        } else {
            DebugControlButton(addedView)
        }
        // Binding makes the framework's media controller pass session and media events to the
        // chosen control.
        uiMediaController.bindViewToUIController(addedView, controlBase)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)

        // Turns the menu item into the Cast route button. If its provider is a
        // MediaRouteActionProvider, it gets CastDialogFactory for its route dialogs.
        val mediaRouteItem = CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        (MenuItemCompat.getActionProvider(mediaRouteItem) as MediaRouteActionProvider?)?.run {
            dialogFactory = CastDialogFactory()
        }

        return true
    }

    override fun onDestroy() {
        // Dismisses any parental control dialog tied to this activity before it is destroyed.
        ParentalControl.dismissDialog(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        TVEApplication.getInstance().setCurrentActivity(this, "onResume")
        isPaused = false
        isSavedState = false
        // Runs on every resume, so the title and background follow the current mediaRequestHelper.
        loadPreloadedItem()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isSavedState = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // Re-applies immersive mode each time the window regains focus, hiding the bars again
            // after a dialog or another window had focus.
            hideSystemUi()
        }
    }

    override fun setOnNavigationListener(listener: PlayServicesResolver.ResolutionCallback) {
        Log.d(TAG, "Checking GoogleApiClient")
        // Replaces any earlier resolver; the new one receives results for requestCodeCast through
        // onActivityResult.
        castContextHelper = PlayServicesResolver(this, listener)
    }

    /**
     * Cast UI control that shows a debug toggle only while the CHROMECAST_DEBUG_ACTIVE preference
     * is true. Tapping it while connected flips receiver debug mode through ChromecastManager and
     * tints the icon red for on, white for off.
     */
    class DebugControlButton(private val mView : ImageView) : UIController(), View.OnClickListener {

        private var debugOn = false

        init {
            mView.setImageResource(R.drawable.ic_debug)
            mView.setBackgroundResource(android.R.color.transparent)
            mView.contentDescription = "Debug control"
            mView.setOnClickListener(this)
            // Visibility is set at creation and checked again on each session connect, while a
            // session ending always hides the button.
            refreshVisibility()
        }

        override fun onSessionConnected(castSession: CastSession) {
            super.onSessionConnected(castSession)
            refreshVisibility()
        }

        override fun onSessionEnded() {
            super.onSessionEnded()
            mView.visibility = (View.GONE)
        }
        /**
         * The tint and debugOn change even when not connected; the debug command is sent to the
         * receiver only when connected.
         */
        fun setDebugOn(on : Boolean) {
            Log.d("Chromecast","Debug on: $on")
            debugOn = on
            val filterColor = if (on) {Color.RED} else {Color.WHITE}
            mView.setColorFilter(filterColor, PorterDuff.Mode.SRC_IN)
            val chromecastManager = ChromecastManager
            if (chromecastManager.isCastConnected()) {
                chromecastManager.setDebug(debugOn)
            }
        }

        fun refreshVisibility() {
            if (PreferenceStore.getInstance().getBoolean("CHROMECAST_DEBUG_ACTIVE", false)) {
                mView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                mView.visibility = (View.VISIBLE)
            } else {
                mView.visibility = (View.GONE)
            }
        }

        override fun onClick(v: View) {
            // Taps are ignored without a cast connection, so debugOn changes only while connected.
            if (!ChromecastManager.isCastConnected()) return

            setDebugOn(!debugOn)
        }
    }
}
