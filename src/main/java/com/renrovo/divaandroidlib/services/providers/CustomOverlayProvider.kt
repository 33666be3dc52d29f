/*
 * Loads the web page for custom overlay tabs into each tab's web view, either once or on a
 * repeating timer. A tab's position selects its menu item. The item's navigation link, resolved
 * and extended with a templateName parameter, becomes the URL. A nonzero pollingInterval on the
 * item starts a TimerEx whose ticks reload the page. At most one timer exists at a time, since
 * each start stops the previous one. Making a tab visible triggers onTabSelected and restarts
 * polling. init must run before dispose, which dereferences the settings, vocabulary and UI
 * services with non-null assertions.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsCustomOverlayModel
import com.renrovo.divaandroidlib.services.CustomOverlayService
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.ui.AdditionalInfo.AdditionalInfoWebViewFragment
import com.renrovo.divaandroidlib.utils.TimerEx

class CustomOverlayProvider : CustomOverlayService {

    private val onPoll = Event<MenuItem>()
    private val onStopPoll = Event0()
    private val onTabSelected = Event<AdditionalInfoWebViewFragment>()
    private val onTabsDataReady = Event<List<SettingsCustomOverlayModel.ItemModel>>()

    // if there's already posted request for tab, it gets cancelled when tab becomes visible
    private val postedRequests = HashMap<Int, Runnable>()
    /**
     * Bound to the main looper, so runnables removed here are ones queued for the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the single active polling timer. It is null when no tab is polling.
     */
    private var timerEventsUpdater: TimerEx? = null

    private var settingsService: SettingsService? = null
    private var vocabularyService: VocabularyService? = null
    private var uiService: UIService? = null
    private var menuService: MenuService? = null
    private var stringResolver: StringResolverService? = null

    override var disposables = listOf<Disposable>()

    override fun init(settingsService: SettingsService, vocabularyService: VocabularyService, uiService: UIService,
                      stringResolver: StringResolverService, menuService: MenuService) {
        this.settingsService = settingsService
        this.vocabularyService = vocabularyService
        this.uiService = uiService
        this.stringResolver = stringResolver
        this.menuService = menuService
    }

    /**
     * The timer is stopped before the events are disposed, so stopPollingTimer can still signal
     * onStopPoll.
     */
    override fun dispose() {
        super.dispose()
        stopPollingTimer()
        onPoll.dispose()
        onStopPoll.dispose()
        onTabSelected.dispose()
        onTabsDataReady.dispose()
        settingsService!!.settingsLoaded().unsubscribe(this)
        vocabularyService!!.dataLoaded().unsubscribe(this)
        uiService!!.rootChange.unsubscribe(this)
        stringResolver = null
        menuService = null
    }

    override fun onPoll(): Event<MenuItem> {
        return onPoll
    }

    override fun onStopPoll(): Event0 {
        return onStopPoll
    }

    override fun onTabSelected(): Event<AdditionalInfoWebViewFragment> {
        return onTabSelected
    }

    /**
     * Returns silently if there is no resolver, no tab, no menu item at the tab's position, or no
     * web view. A resolved link "page" becomes "page?templateName=…", while "page?a=1" becomes
     * "page?a=1&templateName=…".
     */
    fun request(item: AdditionalInfoWebViewFragment?, orientation: Int, isPolling: Boolean) {
        if (stringResolver == null || item == null) return
        val menuItem = menuService?.items?.getOrNull(item.position) ?: return
        val webView = item.customWebView?.webView ?: return
        var url = stringResolver?.resolve(menuItem.navigationLink)!!
        val hasParams = url.contains("?")
        url += "${if (hasParams) "&" else "?"}${stringResolver?.resolve("templateName={P.currentTemplate}")}"
        // the WebView must only be used from the UI thread
        Logger.debug("custom overlay ${if (isPolling) "polling" else "init request"} for: $url")
        webView.loadUrl(url)
    }

    /**
     * Ticks are skipped in landscape orientation. Otherwise the page is reloaded and onPoll fires
     * with the menu item.
     */
    private fun poll(tab: AdditionalInfoWebViewFragment?, orientation: Int) {
        if (tab == null) return
        val itemToLoad = menuService?.items?.getOrNull(tab.position)
        itemToLoad?.let {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) return@let
            request(tab, orientation, true)
            this.onPoll.trigger(itemToLoad)
        }
    }

    /**
     * Any running timer is stopped first, so switching tabs never leaves two timers. An interval
     * of 0 loads the page once without polling. Intervals below 1000 are raised to 1000, so 250
     * becomes 1000 while 5000 stays 5000.
     */
    override fun startPollingTimer(item: AdditionalInfoWebViewFragment?, orientation: Int) {
        stopPollingTimer()

        item?.let { tab ->
            val menuItem = menuService?.items?.getOrNull(tab.position)
            menuItem?.let {
                val pollingInterval = it.pollingInterval.toInt()
                if(pollingInterval != 0) {
                    val interval = if (pollingInterval < 1000) 1000 else pollingInterval
                    timerEventsUpdater = TimerEx(interval)
                    timerEventsUpdater?.let { timerEvents ->
                        timerEvents.timerTick.subscribeCompletion(this) {
                            poll(item, orientation)
                        }
                        timerEvents.start()
                    }
                } else {
                    request(item, orientation, false)
                }
            }
        }
    }

    /**
     * Does nothing when no timer exists. Otherwise the timer is stopped, disposed and cleared
     * before onStopPoll is completed.
     */
    override fun stopPollingTimer() {
        if (timerEventsUpdater == null) return
        timerEventsUpdater!!.let {
            it.stop()
            it.dispose()

        }
        timerEventsUpdater = null
        onStopPoll.complete()
    }

    override fun webviewFragmentBecomesVisible(menuItemId: Int, fragment: AdditionalInfoWebViewFragment?, orientation: Int) {
        // cancel the request posted for this tab, if any
        postedRequests[menuItemId]?.let { handler.removeCallbacks(it) }
        // A null fragment only cancels the posted request. A visible tab is announced first and
        // then has its polling restarted.
        fragment?.let { hubTab ->
            val selectedTab = hubTab
            onTabSelected.trigger(selectedTab)
            startPollingTimer(selectedTab, orientation)
        }
    }
}
