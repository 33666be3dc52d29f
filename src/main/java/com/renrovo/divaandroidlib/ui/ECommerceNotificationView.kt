/*
 * Shows a sliding e-commerce notification driven by the engine's current shop item and ad phase.
 * refresh shows the item when one exists outside an ad phase and otherwise slides the view away.
 * The layout is inflated lazily, then title, subtitle, image and action button are filled from
 * ShopData and the view fades in from above. viewReady is false while an animation runs, and a
 * refresh made then waits on viewReadyChange and retries. When clicked items arrive, the action
 * button hides and, after a delay, the service is dismissed and a rotate-device warning may be
 * set.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.CachedImageView
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Subscription
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.models.WarningModel
import com.renrovo.divaandroidlib.services.PushEngine.ShopData
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Views

import kotlin.properties.Delegates

class ECommerceNotificationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : UIDraggableView(context, attrs, defStyleAttr) {

    val viewReadyChange : Event<Boolean> = Event()
    /**
     * Starts true; show and hideDraggable set it false at the start of their 300 ms animation and
     * true at its end, and refresh listens for that change through viewReadyChange.
     */
    var viewReady : Boolean by Delegates.obsEvent(true, viewReadyChange)
    /**
     * Holds at most one pending retry subscription from refresh; each new deferral disposes the
     * previous one first.
     */
    private var viewReadySubs : Subscription<Boolean>? = null

    override fun dismissRunnable() {
        engine?.eCommerceService?.currentInvalidate()
    }

    override fun dismiss() {
        // The base dismissal runs first, then the service is dismissed and a close click is
        // tracked.
        super.dismiss()
        engine?.eCommerceService?.dismiss()
        engine?.analyticService?.trackEcommerceNotificationCloseClick()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Engine
    ///////////////////////////////////////////////////////////////////////////

    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)
        engine?.let {
            // Item changes and ad-phase changes both go through refresh, which decides between
            // show and hide from the current pair.
            disposables += it.eCommerceService.currentItemChange.subscribe(true) {
                refresh()
            }
            disposables += it.advService.isAdPhaseChange.subscribe(true) {
                refresh()
            }
            disposables += it.eCommerceService.clickedItemsChange.subscribe(true){ clickedItems ->
                if(clickedItems.isNotEmpty()) {
                    val isTablet = !Commons.Android.isSmartPhone(it.activityService.activity)
                    // Any orientation other than landscape counts as portrait, and so does a null
                    // configuration.
                    val isPortrait = it.activityService.currentConfiguration?.orientation != Configuration.ORIENTATION_LANDSCAPE
                    // The action button is hidden first; only after the hide and a further 300 ms
                    // is the service dismissed and the warning and menu updated.
                    Views.Animation.hide(findViewById<ConstraintLayout>(R.id.diva_ecommerce_notification_addtowishlist),
                            handler = {
                                DivaHandlers.main.postDelayed({
                                    it.eCommerceService.dismiss()
                                    // clickedItems is non-empty here, so the warning is set only
                                    // on a phone in landscape with companion enabled and cleared
                                    // to null otherwise.
                                    it.uiService.warningVisible = rotateDeviceWarning(clickedItems.isEmpty(), isTablet, isPortrait, it.eCommerceService.settings.companionEnabled)
                                    if(isPortrait && !isTablet) {
                                        val wordTag = it.eCommerceService.settings.wordTag
                                        // An empty wordTag skips menu selection.
                                        if(wordTag.isNotEmpty()) {
                                            it.menuService.selectFromID(wordTag)
                                        }
                                    }
                                }, 300)
                            })
                }
            }
            disposables += it.activityService.onConfigurationChanged.subscribe(true) { configuration ->
                val isOrientationPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                // Returning to portrait clears any warning; landscape leaves the current one in
                // place.
                if(isOrientationPortrait) {
                    it.uiService.warningVisible = null
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun dispose(){
        // The event is disposed before the pending retry subscription, then the base class cleans
        // up its disposables.
        viewReadyChange.dispose()
        viewReadySubs?.dispose()
        super.dispose()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    private fun wishlistButton(data : ShopData?){
        // The separator is hidden again together with the image by hideNotificationImage, so the
        // two stay in step.
        findViewById<View>(R.id.alert_separator2).visibility = View.VISIBLE
        // Null data gives empty strings instead of leaving old text.
        findViewById<FontTextView>(R.id.diva_ecommerce_notification_action_title).text = data?.actionText ?: ""


        // If the load reports an error or no bitmap, the image and separator are hidden through
        // the main handler.
        if(!data?.imageUrl.isNullOrEmpty()) {
            findViewById<CachedImageView>(R.id.diva_ecommerce_notification_image).visibility = View.VISIBLE
            findViewById<CachedImageView>(R.id.diva_ecommerce_notification_image).load(data?.imageUrl!!) { e, _, bmp ->
                if (e != null || bmp == null) {
                    DivaHandlers.main.post {
                        hideNotificationImage()
                    }
                }
            }
        }else{
            hideNotificationImage()
        }

        // Without an icon the action image is removed from layout, not just made invisible.
        if(!data?.actionIcon.isNullOrEmpty()) {
            findViewById<CachedImageView>(R.id.diva_ecommerce_notification_action_image).visibility = View.VISIBLE
            findViewById<CachedImageView>(R.id.diva_ecommerce_notification_action_image).load(data?.actionIcon!!)
        }else {
            findViewById<CachedImageView>(R.id.diva_ecommerce_notification_action_image).visibility = View.GONE
        }
        Views.show(findViewById<ConstraintLayout>(R.id.diva_ecommerce_notification_addtowishlist))
    }

    internal fun hideNotificationImage() {
        findViewById<View>(R.id.alert_separator2).visibility = View.GONE
        findViewById<CachedImageView>(R.id.diva_ecommerce_notification_image).visibility = View.GONE
    }

    fun show(data : ShopData?) {
        inflateIfNeeded()
        // A notification already on screen is dismissed first, which also dismisses the service
        // and tracks a close click.
        if (notificationIsShown)
            dismiss()

        findViewById<FontTextView>(R.id.diva_ecommerce_notification_title).text = data?.title ?: ""
        findViewById<FontTextView>(R.id.diva_ecommerce_notification_subtitle).text = data?.description ?: ""
        wishlistButton(data)

        // Starting from alpha 0 makes notificationIsShown false until the fade passes 0.9.
        this.alpha = 0f
        animate()
                .y(0f)
                .alpha(1f)
                .setDuration(300)
                .withStartAction({ viewReady = false })
                .withEndAction({ viewReady = true })
                .start()

        engine?.analyticService?.trackEcommerceNotificationOpen()
    }

    override fun hideDraggable() {
        // Uses the alpha threshold, so a view that is already fading out or not yet faded in is
        // skipped.
        if (!notificationIsShown) return

        // Moves the view up by its full height plus 10; with a height of 200 it ends at y = -210.
        animate()
                .y(-(this.height.toFloat() + 10f))
                .alpha(0f)
                .setDuration(300)
                .withStartAction({ viewReady = false })
                .withEndAction({
                    viewReady = true
                    // The service is asked to update its current item only after the view is fully
                    // hidden.
                    engine?.eCommerceService?.currentItemUpdate()
                })
                .start()

        engine?.analyticService?.trackEcommerceNotificationClose()
    }

    fun inflateIfNeeded() {
        // A missing title view means the layout is not inflated yet, so repeated calls inflate it
        // once.
        if (findViewById<FontTextView>(R.id.diva_ecommerce_notification_title) == null) {
            LayoutInflater.from(context).inflate(R.layout.diva_ecommerce_notification, this)
            visibility = View.VISIBLE
            // Starting position above the visible area, from which show animates to y = 0.
            y = -223f

            // The click handler is only wired if the engine is set before first inflation; the
            // disposable below replaces it with an empty listener.
            engine?.let { divaEngine ->
                findViewById<ConstraintLayout>(R.id.diva_ecommerce_notification_addtowishlist).setOnClickListener {
                    divaEngine.eCommerceService.open()
                    divaEngine.analyticService.trackEcommerceNotificationClick()
                }

                disposables += object: Disposable {
                    override fun dispose() {
                        findViewById<ConstraintLayout>(R.id.diva_ecommerce_notification_addtowishlist).setOnClickListener {}
                    }
                }
            }

        }
    }

    val notificationIsShown: Boolean
        get() = alpha > 0.9f

    fun refresh() {
        // While an animation runs, the call is deferred: the first true value disposes the
        // subscription and reruns refresh.
        if (!viewReady){
            viewReadySubs?.dispose()
            viewReadySubs = viewReadyChange.subscribe {
                if(it){
                    viewReadySubs?.dispose()
                    refresh()
                }
            }

            return
        }

        engine?.let {
            val item = it.eCommerceService.currentItem
            val phase = it.advService.isAdPhase

            // Shows only with an item outside an ad phase; any other case hides the view.
            if (item != null && !phase) {
                show(item)
            } else {
                hideDraggable()
            }
        }
    }

    fun rotateDeviceWarning(noItems : Boolean, isTablet : Boolean, isPortrait : Boolean, companionEnabled: Boolean) : WarningModel? {
        // Both early branches return null whenever there are no items, whatever the other flags.
        if(noItems && isPortrait && !isTablet && companionEnabled){
            return null
        }else if(noItems){
            return null
        }

        // With items, a warning is returned only for a phone in landscape with companion enabled;
        // for example isTablet false, isPortrait false and companionEnabled true give the
        // translated rotate-device warning.
        return if(isPortrait || isTablet || !companionEnabled) {
            null
        }else WarningModel(
                engine?.vocabularyService?.getTranslation("diva_ecommerce_rotate_device"),
                R.drawable.diva_rotate
        )
    }
}
