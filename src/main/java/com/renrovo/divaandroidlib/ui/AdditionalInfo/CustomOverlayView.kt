/*
 * Shows the overlay's menu items as pages of a ViewPager and keeps the pager, the menu service's
 * selected index and the visible item list in step. initialize finds the pager, takes the engine's
 * services, attaches a TabPagerAdapter and subscribes to menu, activity and UI events. Most of
 * those events lead to restartPollingIfNeeded, which picks either the menu items or an empty list
 * and passes it to populateWithItems. Page swipes go back through OnPageChangeListener into
 * menuService.indexSelected, and dispose unsubscribes and clears these references.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.CustomOverlayService
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.ui.UIView
import java.lang.ref.WeakReference

open class CustomOverlayView @JvmOverloads constructor(context : Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {
    var viewPager                               : ViewPager? = null
    private var onPageChangeListener            : OnPageChangeListener? = null
    private var tabPagerAdapter                 : TabPagerAdapter? = null

    /**
     * Assigned in initialize, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics     : AnalyticService

    var uiService              : UIService? = null
    var activityService        : ActivityService? = null
    var customOverlayService   : CustomOverlayService? = null
    var menuService            : MenuService? = null

    override fun dispose() {

        // PAGER
        onPageChangeListener?.let {viewPager?.removeOnPageChangeListener(it)}
        onPageChangeListener = null
        tabPagerAdapter?.dispose()
        tabPagerAdapter = null
        // This also drops any other listener attached to the same pager.
        viewPager?.clearOnPageChangeListeners()
        viewPager?.adapter = null
        viewPager = null
        // MENU SERVICE
        menuService?.indexSelectedChange?.unsubscribe(this)
        menuService?.itemsChange?.unsubscribe(this)
        menuService = null
        // UI SERVICE
        uiService?.customOverlaySelectedTabChange?.unsubscribe(this)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        uiService?.playerSizeChange?.unsubscribe(this)
        uiService = null
        // ACTIVITY SERVICE
        activityService?.onConfigurationChanged?.unsubscribe(this)
        activityService = null
        // CUSTOM OVERLAY SERVICE
        customOverlayService = null

        super.dispose()
    }

    override fun initialize(divaEngine: DivaEngine) {

        viewPager = findViewById(R.id.viewPager)

        // The services are stored before the null checks below, so dispose can still unsubscribe
        // from whichever ones were found if initialize returns early.
        uiService = divaEngine.uiService
        activityService = divaEngine.activityService
        customOverlayService = divaEngine.customOverlayService
        menuService = divaEngine.menuService
        analytics = divaEngine.analyticService

        // If any of these is missing, initialize stops here and sets up no adapter and no
        // subscriptions.
        val _viewPager = viewPager ?: return
        val _uiService = uiService ?: return
        val _customOverlayService = customOverlayService ?: return
        val _activityService = activityService ?: return
        val _menuService = menuService ?: return
        val _fragmentManger = _activityService.getChildFragmentManager()

        tabPagerAdapter = TabPagerAdapter(divaEngine, _fragmentManger)
        _viewPager.adapter = tabPagerAdapter
        // A null index is ignored. Setting currentItem fires onPageSelected when the page really
        // changes, and that writes the same position back to indexSelected.
        _menuService.indexSelectedChange.subscribe(this) { index ->
            index?.let { _viewPager.currentItem = it }
        }
        _menuService.itemsChange.subscribe(this) { restartPollingIfNeeded(resources.configuration) }
        disposables += _activityService.onConfigurationChanged.subscribe(this) { restartPollingIfNeeded(resources.configuration) }
        // On stop the pager is emptied, and onStart rebuilds it through the same check as a
        // configuration change.
        disposables += _activityService.onStop.subscribe(this) { populateWithItems(listOf()) }
        disposables += _activityService.onStart.subscribe(this) { restartPollingIfNeeded(resources.configuration) }
        // Hiding the tablet overlay only stops polling. Showing it rebuilds nothing here; that
        // happens when tabletOverlayAnimationEnd fires.
        _uiService.tabletOverlayActiveChange.subscribe(this) { if (!it) _customOverlayService.stopPollingTimer() }
        _uiService.tabletOverlayAnimationEnd.subscribe(this) { restartPollingIfNeeded(context.resources.configuration) }
        _uiService.playerSizeChange.subscribe(this) { restartPollingIfNeeded(context.resources.configuration) }
        // The pager holds the listener, so a weak reference keeps the listener from holding this
        // view strongly. Once the view is collected, get() returns null and each callback does
        // nothing.
        onPageChangeListener = OnPageChangeListener(WeakReference(this))
        _viewPager.addOnPageChangeListener(onPageChangeListener!!)
    }

    class OnPageChangeListener(internal var customOverlayWeakReference: WeakReference<CustomOverlayView>) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val overlayView = customOverlayWeakReference.get() ?: return
            overlayView.menuService?.indexSelected = position
        }
    }

    fun populateWithItems(items: List<MenuItem>) {

        // MENU SERVICE
        val _menuService = menuService ?: return
        // With no selection, index 0 is used. For example, indexSelected 2 with the pager on page
        // 0 moves the pager to page 2 after the items are set.
        val index = _menuService.indexSelected ?: 0

        // TABS ADJUSTMENT
        tabPagerAdapter?.setItems(ArrayList(items))

        // ACTIVE INDEX ADJUSTMENT
        val _viewPager = viewPager ?: return
        if (index != _viewPager.currentItem) _viewPager.currentItem = index
    }

    /**
     * Picks which items the pager shows and starts no polling itself. For example, a fullscreen
     * tablet with its overlay active gets all menu items, a landscape phone gets an empty list,
     * and any non-fullscreen player gets an empty list.
     */
    fun restartPollingIfNeeded(configuration: Configuration) {

        // ACTIVITY SERVICE
        val _activityService = activityService ?: return
        // Without an activity nothing changes, and the previous item list stays shown.
        val activity = _activityService.activity ?: return

        // UI SERVICE
        // NO TAB (size == 0) for NON FULLSCREEN
        uiService?.playerSize?.let {
            // If playerSize is null, this check is skipped and the device rules below decide.
            if (!it.isFullscreen()) {
                populateWithItems(listOf())
                return
            }
        }

        // phone shows the tabs only in portrait, tablet only while its overlay is active
        if (Commons.Android.isSmartPhone(activity))
        // SMARTPHONE TAB NUMBER
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Null menu items are treated as an empty list.
                val items = menuService?.items ?: listOf()
                populateWithItems(items)
            } else populateWithItems(listOf())
        else {
            // TABLET TAB NUMBER
            if (uiService?.tabletOverlayActive == true) {
                val items = menuService?.items ?: listOf()
                populateWithItems(items)
            } else populateWithItems(listOf())
        }
    }
}
